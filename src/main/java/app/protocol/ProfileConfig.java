/*
 * Profile settings message holding ExtendedTask items plus paging, theme and timeout options. Its
 * defaults are version 1, disabled, marked default, mode 0, limit 2, auto-save and help on, theme
 * 1, and timeoutSeconds 60.
 */
package app.protocol;

import java.util.Vector;

public final class ProfileConfig extends BaseMessage {
    public Vector<ExtendedTask> items;
    public int version;
    public int maxRows;
    public boolean isEnabled;
    public boolean isDefault;
    public int mode;
    public int limit;
    public String profileName;
    public int level;
    public int pageSize;
    public int pageIndex;
    public boolean autoSave;
    public boolean showHelp;
    public int theme;
    public int timeoutSeconds;

    public ProfileConfig() {
        items = new Vector<>();
        version = 1;
        isEnabled = false;
        isDefault = true;
        mode = 0;
        limit = 2;
        autoSave = true;
        showHelp = true;
        theme = 1;
        timeoutSeconds = 60;
    }
}
