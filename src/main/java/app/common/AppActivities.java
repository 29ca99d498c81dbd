package app.common;

import android.app.Activity;

/** Registers a started activity on the ActivityUtils stack. */
public final class AppActivities {

    public static void register(Activity activity) {
        if (!ActivityUtils.activities.contains(activity)) {
            ActivityUtils.activities.add(activity);
        }
    }
}
