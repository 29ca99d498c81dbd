package sysinfo;

import android.content.Context;
import android.content.pm.PackageManager;

/** The version of the POS vendor's device service installed on this terminal. */
public final class SystemVersion {
    private static final String SERVICE_PACKAGE = "com.brirara.apiservice";

    private SystemVersion() {
    }

    /** The service package's version code, or 0 where it is not installed. */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
