/*
 * Provides shared handlers picked by type. Types 0 to 2 print a Throwable's stack trace, and every
 * other type logs it as a reLogin debug message. Item clicks are accepted and ignored, so an
 * instance can be passed where an ItemClickListener is required.
 */
package app.invoice;

import android.view.View;

import app.common.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.listener.ItemClickListener;
import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer, ItemClickListener {
    public static final ErrorLogger printStackTraceOne = new ErrorLogger(0);
    public static final ErrorLogger printStackTraceTwo = new ErrorLogger(1);
    public static final ErrorLogger printStackTraceThree = new ErrorLogger(2);
    public static final ErrorLogger printStackTraceFour = new ErrorLogger(3);
    /**
     * Type 4 falls to the default branch of accept, as would any type above 2.
     */
    public static final ErrorLogger logReLoginError = new ErrorLogger(4);

    public final int type;

    public ErrorLogger(int type) {
        this.type = type;
    }

    @Override
    public final void accept(final Object o) {
        // The value must be a Throwable for every type, otherwise the cast throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                ((Throwable) o).printStackTrace();
                break;
            case 1:
                ((Throwable) o).printStackTrace();
                break;
            case 2:
                ((Throwable) o).printStackTrace();
                break;
            default:
                LogUtils.logDebug("reLogin throwable:" + (Throwable) o);
                break;
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemProvider, View view, int position) {
        // Item clicks are ignored.
    }
}
