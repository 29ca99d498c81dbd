package app.build;

/** Build-time switches: skipUpdateCheck leaves the one-minute update check unscheduled. */
public final class BuildFlags {
    public static boolean skipUpdateCheck = false;

    private BuildFlags() {
    }
}
