package config;

import app.data.AppConfig;
import app.data.CommService;
import app.data.DeviceConfig;

/** Switches the management server between formal and test and asks it for an update on demand. */
public final class ConfigManager {
    public static ConfigManager instance;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /** Drops the instance; the next getInstance makes a new one. */
    public static synchronized void reset() {
        instance = null;
    }

    /** Stores IsFormal ("1" formal, "0" test) and reloads the server address from it. */
    public final void setFormal(boolean formal) {
        AppConfig.setValue("IsFormal", formal ? "1" : "0");
        DeviceConfig.formal = formal;
        DeviceConfig.loadServerUrl();
    }

    /** Asks the management server for the terminal's update now (the About page's check). */
    public final void checkUpdate() {
        CommService.request(1);
    }
}
