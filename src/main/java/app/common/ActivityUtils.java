package app.common;

import android.app.Activity;
import android.view.View;

/**
 * Keyboard handling around a screen's own actions.
 */
public final class ActivityUtils {

    /** Hides the soft keyboard of the activity's focused view, or of its window when none has focus. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        KeyboardUtils.hideKeyboard(view);
    }

    /** Runs before the activity finishes, while it is still alive: the keyboard is closed. */
    public static void beforeFinish(Activity activity) {
        hideKeyboard(activity);
    }
}
