/*
 * Runnable for the home fragment with two modes. Mode 0 is a background loop that runs while the
 * fragment's activity exists and is not destroyed. Whenever a merchant is selected, the loop posts
 * an ActivationTask to re-check merchant authorization. After a post it waits 30 minutes when a
 * last login date exists and one minute otherwise. Any other mode runs on the main thread after
 * ActivationTask has read the serial number; it either loads merchant bank data or marks the
 * serial number unavailable.
 */
package app.einvoice.flow;

import android.app.Activity;
import android.text.TextUtils;

import app.common.MainThreadPoster;
import app.state.AppState;
import kotlin.jvm.internal.Intrinsics;
import app.invoice.SessionState;

public final class PollTask implements Runnable {

    public final int mode;
    public final HomeFragment owner;

    public PollTask(HomeFragment paramHomeFragment, int paramInt) {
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
                    // 页面存活期间循环检查数电登录状态
                    while (true) {
                        Activity activity = fragment.getActivity();
                        boolean active = false;
                        if (activity != null && !activity.isDestroyed()) {
                            active = true;
                        }
                        // The activity is checked once per pass, so the loop can end up to one
                        // full sleep after the activity is destroyed.
                        if (!active) {
                            return;
                        }
                        if (SessionState.isMerchantSelected()) {
                            // Modes 1 and 4 both reach ActivationTask's default branch, so this
                            // choice only changes the wait. 1,800,000 ms is 30 minutes, while
                            // 60,000 ms is one minute.
                            if (SessionState.lastLoginDate != null) {
                                MainThreadPoster.getInstance()
                                    .post(new ActivationTask(fragment, 1));
                                Thread.sleep(1800000L);
                                continue;
                            } else {
                                MainThreadPoster.getInstance()
                                    .post(new ActivationTask(fragment, 4));
                            }
                        }
                        // Also reached when no merchant is selected, so the selection is rechecked
                        // every minute.
                        Thread.sleep(60000L);
                    }
                }
                // Case 0 never falls through here, because its loop exits only by return or by an
                // exception.
                default:
                    HomeFragment fragment = owner;
                    int state = HomeFragment.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // TextUtils.isEmpty treats null like an empty string, so a serial number that
                    // was never set turns the availability flag off.
                    if (!TextUtils.isEmpty(SessionState.serialNumber)) {
                        boolean debugMode = AppState.debugMode;
                        fragment.getViewModel().loadMerchantBank(SessionState.serialNumber);
                    } else {
                        fragment.getViewModel().setSnAvailable(false);
                    }
                    break;
            }
        } catch (InterruptedException interrupted) {
            throw sneakyThrow(interrupted);
        }
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
