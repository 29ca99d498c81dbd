package app.system;

import android.os.Build;

import db.AppUtils;

/** What the terminal's system reports about itself. */
public final class SystemInfo {
    private SystemInfo() {
    }

    /** The firmware build number (the system's incremental version), 0 when it is not a number. */
    public static int getFirmwareVersion() {
        return AppUtils.parseIntSafe(Build.VERSION.INCREMENTAL);
    }
}
