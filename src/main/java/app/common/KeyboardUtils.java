/*
 * Hides the soft keyboard of the window that holds a given view; the static block builds a Handler
 * that no field keeps.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    public static final int DEFAULT_FLAGS = 0;

    static {
        // The handler is created but never kept; handling a message always ends in a NullPointerException
        new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                View v = (View) msg.obj;
                int flags = DEFAULT_FLAGS;
                throw null;
            }
        };
    }

    /*
     * 仅仅关闭键盘，不销毁InputConnection
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The call is skipped when no input method is active; the application window token targets
        // the view's window, and flag 0 adds no hide restrictions.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}
