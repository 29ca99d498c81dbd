package ui.input;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Intents for the permission screens that PermissionSettingsListener opens. */
public final class PermissionIntents {
    /** The phone's brand as the system reports it. */
    public static final String BRAND = Build.BRAND;

    private PermissionIntents() {
    }

    /** True when some activity on the phone can handle the intent. */
    public static boolean canResolve(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** The system's settings screen for this app. */
    public static Intent settingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
