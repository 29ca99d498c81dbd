package config;

import app.data.AppConfig;
import app.data.DeviceConfig;

/**
 * The terminal's server choice: formal (production) or test device-management server, stored as
 * "IsFormal" and applied through DeviceConfig.loadServerUrl.
 */
public final class ConfigManager {
    private static ConfigManager instance;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /** Drops the instance, so the next getInstance starts fresh. */
    public static synchronized void reset() {
        instance = null;
    }

    public void setFormal(boolean formal) {
        AppConfig.put("IsFormal", formal ? "1" : "0");
        DeviceConfig.formal = formal;
        DeviceConfig.loadServerUrl();
    }
}
