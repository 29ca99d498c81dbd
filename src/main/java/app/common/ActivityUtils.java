package app.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Activity helpers: the soft keyboard of an activity's window and the activity list of AppActivities.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Hides the soft keyboard of the activity's focused view, if any. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    /** Closes the activity's soft keyboard; the activity stays (its callers go on using its views). */
    public static void closeActivity(Activity activity) {
        hideKeyboard(activity);
    }

    /** Takes the activity off the AppActivities list, before it finishes. */
    public static void removeFromStack(Activity activity) {
        AppActivities.activities.remove(activity);
    }

    public static void beforeFinish(Activity activity) {
        removeFromStack(activity);
    }
}
