package app.data;

import app.monitor2.DeviceConfigSync;

/** Loads the stored device config before the service's managers start. */
public final class DataLoader {
    private DataLoader() {
    }

    public static void load() {
        DeviceConfigSync.getInstance().loadConfig();
    }
}
