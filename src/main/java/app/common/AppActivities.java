package app.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities created so far, in creation order.
 */
public final class AppActivities {
    public static final List<Activity> activities = new ArrayList<>();

    public static void register(Activity activity) {
        activities.add(activity);
    }
}
