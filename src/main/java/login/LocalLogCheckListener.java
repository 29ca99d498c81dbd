package login;

import android.widget.CompoundButton;

import app.data.AppConfig;

/**
 * The login screen's log box: stores "openLocalLog" as "true" or "false".
 */
public final class LocalLogCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final LocalLogCheckListener INSTANCE = new LocalLogCheckListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppConfig.put("openLocalLog", String.valueOf(isChecked));
    }
}
