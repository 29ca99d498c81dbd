/*
 * Runnable whose mode picks one of two jobs for the home fragment. Mode 0 blocks its thread,
 * checking once a second until the device key manager reports a serial number made only of ASCII
 * digits. It then stores that number as SessionState.serialNumber and posts PollTask mode 1 to the
 * main thread; because of this blocking wait it must not run on the main thread. Any other mode
 * asks the view model to check merchant authorization for the selected account and
 * SessionState.pendingAction. PollTask posts modes 1 and 4 here, and both take this path.
 */
package app.einvoice.flow;

import app.common.MainThreadPoster;
import hardware.gpio.DeviceKeyManager;
import app.state.AppState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import app.invoice.SessionState;

public final class ActivationTask implements Runnable {

    public final int mode;
    public final HomeFragment owner;

    public ActivationTask(HomeFragment paramHomeFragment, int paramInt) {
        this.mode = paramInt;
        this.owner = paramHomeFragment;
    }

    @Override
    public final void run() {
        try {
            switch (mode) {
                case 0: {
                    HomeFragment fragment = owner;
                    int state = HomeFragment.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // With skipSerialNumber set, the wait is skipped and PollTask still runs with
                    // whatever serialNumber already holds.
                    if (!AppState.skipSerialNumber) {
                        // 等待设备序列号读取完成且全部为数字
                        while (true) {
                            if (DeviceKeyManager.getInstance().sn != null
                                    && (!(DeviceKeyManager.getInstance().sn.length == 0))
                                    && DeviceKeyManager.getInstance().sn != null) {
                                boolean allDigits = true;
                                for (byte b : DeviceKeyManager.getInstance().sn) {
                                    // 48 to 57 are ASCII '0' to '9'. Any other byte restarts the
                                    // one-second wait, so a serial number that never becomes all
                                    // digits keeps this thread looping.
                                    if (b < 48 || b > 57) {
                                        allDigits = false;
                                        break;
                                    }
                                }
                                if (allDigits) {
                                    byte[] snBytes =
                                        DeviceKeyManager.getInstance().sn;
                                    Intrinsics.checkNotNullExpressionValue(
                                        snBytes,
                                        "getInstance().sn");
                                    // Decoded as UTF-8, which for pure ASCII digits gives the same
                                    // characters.
                                    SessionState.serialNumber =
                                        new String(snBytes, Charsets.UTF_8);
                                    break;
                                }
                            }
                            Thread.sleep(1000L);
                        }
                    }
                    MainThreadPoster.getInstance()
                        .post(new PollTask(fragment, 1));
                    break;
                }
                default:
                    HomeFragment fragment = owner;
                    int state = HomeFragment.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.getViewModel()
                        .checkMerchantAuth(SessionState.selectedFullEleAccount, SessionState.pendingAction);
                    break;
            }
        } catch (InterruptedException interrupted) {
            // Runnable.run cannot declare InterruptedException, so an interrupt during the sleep
            // escapes as the original exception.
            throw sneakyThrow(interrupted);
        }
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception object is thrown unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
