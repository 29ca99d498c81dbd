package config;

import app.data.AppConfig;
import app.data.DeviceConfig;
import app.state.AppState;
import app.update.UpdateCheckTask;
import app.update.UpdateManager;

/** Switches the management server between formal and test and starts an update check on demand. */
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

    /** Runs one update check now, off the main thread. */
    public final void checkUpdate() {
        AppState.executor.execute(new UpdateCheckTask(UpdateManager.getInstance()));
    }
}
