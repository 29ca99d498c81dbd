package app.update;

import app.data.AppConfig;

/** Whether the app starts for the first time on this terminal (kept in the stored settings). */
public final class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public boolean isFirstRun() {
        return !"0".equals(AppConfig.get("IsFirstRun"));
    }

    public void setFirstRun(boolean firstRun) {
        AppConfig.put("IsFirstRun", firstRun ? "1" : "0");
    }
}
