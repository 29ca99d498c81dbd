package app.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities (filled by AppActivities.register) and the keyboard helpers the
 * screens call before they close.
 */
public final class ActivityUtils {

    public static final List<Activity> activities = new ArrayList<>();

    /** Hides the soft keyboard of the activity's focused view (or its window). */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    /** Runs before an activity finishes: its keyboard is hidden and it leaves the stack. */
    public static void beforeFinish(Activity activity) {
        hideKeyboard(activity);
        removeFromStack(activity);
    }

    /** Closes the activity. */
    public static void closeActivity(Activity activity) {
        beforeFinish(activity);
        activity.finish();
    }

    public static void removeFromStack(Activity activity) {
        activities.remove(activity);
    }
}
