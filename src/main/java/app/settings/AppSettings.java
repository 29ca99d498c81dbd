package app.settings;

import app.store.KeyValueStore;

/** Terminal settings: the virtual-test switch and the stored string settings. */
public final class AppSettings {
    /** Virtual test: the terminal poses as the UI-type client (keyType 3) and skips the template checks. */
    public static boolean testMode = false;

    /** Whether an update found by FOTA is offered to the user (the update file and its prompts). */
    public static boolean enabled = true;

    private AppSettings() {
    }

    public static String getString(String key) {
        return KeyValueStore.get(key);
    }

    public static void saveConfig(String key, String value) {
        KeyValueStore.put(key, value);
    }
}
