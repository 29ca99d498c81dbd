/*
 * Loads printer speed settings. Three built-in SpeedCfg presets are replaced by the JSON array
 * stored under PrinterSettingValues when it parses to at least three entries. One preset, chosen
 * by index, then supplies the low and high speed and time strings, which otherwise keep their
 * field defaults.
 */
package app.printer;

import com.bellaza.einvoice.periphalDevice.device.SpeedCfg;
import com.google.gson.Gson;

import app.data.AppConfig;

public final class SpeedConfig {
    public SpeedCfg[] defaultConfigs;
    public SpeedCfg[] configs;
    public String lowSpeed = "150";
    public String highSpeed = "1000";
    public String lowTime = "1000";
    public String highTime = "250";

    public SpeedConfig() {
        SpeedCfg speedCfg = new SpeedCfg("150", "1000", "1000", "190");
        SpeedCfg speedCfg2 = new SpeedCfg("150", "1000", "1000", "250");
        SpeedCfg speedCfg3 = new SpeedCfg("150", "1000", "1000", "310");
        this.defaultConfigs = new SpeedCfg[]{speedCfg, speedCfg2, speedCfg3};
        SpeedCfg[] speedCfgs = (SpeedCfg[]) new Gson().fromJson(AppConfig.readStringConfig("", "PrinterSettingValues"), new SpeedCfgListType().getType());
        // A null result or fewer than three entries falls back to the defaults, so indexes up to 2
        // always exist.
        if (speedCfgs == null || speedCfgs.length < 3) {
            speedCfgs = this.defaultConfigs;
        }
        this.configs = speedCfgs;
        int index = 1;
        // The parsed value is used only if it is at most 2. Here it is 1, which picks the middle
        // preset; among the defaults, that is the one with a high time of 250.
        int parsed = Integer.parseInt("1");
        if (parsed <= 2) {
            index = parsed;
        }
        if (index <= 2 && this.configs.length >= 3) {
            SpeedCfg selected = this.configs[index];
            this.lowSpeed = selected.getLowSpd();
            this.highSpeed = selected.getHighSpd();
            this.lowTime = selected.getLowTime();
            this.highTime = selected.getHighTime();
        }
    }
}
