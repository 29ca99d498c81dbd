/*
 * Four shared callback instances differ only by kind, and one object can serve as an RxJava
 * Consumer, a LiveData Observer and a calculation listener. As a Consumer, kind 0 prints the stack
 * trace of the Throwable it receives. Every other kind checks connectivity instead: when offline
 * it posts a network-error status task to the main thread and throws. The Observer and listener
 * callbacks change no state.
 */
package app.invoice;

import androidx.lifecycle.Observer;
import app.calculator.GoodsCalculator;
import com.bellaza.einvoice.ui.activity.MainActivity;
import app.common.MainThreadPoster;
import app.common.NetworkUtils;
import app.session.MainApplication;
import app.startup.UpdateStatusTask;
import io.reactivex.functions.Consumer;

public final class CommonCallbacks implements Consumer, Observer, GoodsCalculator.OnCalculatedListener {

    public static final CommonCallbacks ERROR_LOGGER = new CommonCallbacks(0);
    public static final CommonCallbacks NETWORK_CHECKER = new CommonCallbacks(1);
    public static final CommonCallbacks TOKEN_RECEIVER = new CommonCallbacks(2);
    public static final CommonCallbacks IDLE_CALLBACK = new CommonCallbacks(3);

    public final int kind;

    public CommonCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCalculated() {}

    @Override
    public final void onChanged(Object o) {
        final boolean initialized = MainActivity.initialized;
    }

    @Override
    public final void accept(Object o) {
        // Only kind 0 casts its argument to Throwable; kinds 1 to 3 ignore the argument and only
        // run the connectivity check.
        switch (kind) {
            case 0:
                ((Throwable) o).printStackTrace();
                break;

            default:
                // 无网络时提示并中止
                if (!NetworkUtils.isConnected(MainApplication.appContext)) {
                    MainThreadPoster.getInstance().post(UpdateStatusTask.networkError);
                    throw new IllegalArgumentException("net work is unconnected!");
                }
                break;
        }
    }
}
