package login;

import android.widget.CompoundButton;

import app.data.AppConfig;

/**
 * The login screen's test-network box: checked stores "IsFormal" "0" (test platform), unchecked
 * "1" (production); the address is chosen at the next ApiManager.init.
 */
public final class FormalCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final FormalCheckListener INSTANCE = new FormalCheckListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppConfig.put("IsFormal", isChecked ? "0" : "1");
    }
}
