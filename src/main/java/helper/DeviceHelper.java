package helper;

import app.device.DeviceServiceBinder;

/** Holds the listener type that DeviceServiceBinder reports its binding to. */
public final class DeviceHelper {
    private DeviceHelper() {
    }

    public static final class BindCallback implements DeviceServiceBinder.BindListener {
    }
}
