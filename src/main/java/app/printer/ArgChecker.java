package app.printer;

import android.text.TextUtils;

import app.session.LoginStorage;

/**
 * Holds the MAC address of the chosen Bluetooth printer. The discovery screen sets printerMac and
 * stores it as "blu_printer_mac"; until then it is read back from that preference.
 */
public final class ArgChecker {
    public static String printerMac = "";

    public static String getPrinterMac() {
        if (TextUtils.isEmpty(printerMac)) {
            String stored = LoginStorage.getPreference("blu_printer_mac");
            if (stored != null) {
                printerMac = stored;
            }
        }
        return printerMac;
    }

    public static String getPrinterAddress() {
        return getPrinterMac();
    }

    public static String getBluetoothAddress() {
        return getPrinterMac();
    }

    public static String getConfiguredBluetoothAddress() {
        return getPrinterMac();
    }

    public static String getDeviceId() {
        return getPrinterMac();
    }
}
