/*
 * Callbacks that DriverManager's USB receiver makes for permission results, device attach and
 * device detach.
 */
package app.usb.comm;

import android.hardware.usb.UsbDevice;

/**
 * 监听接口
 */
public interface UsbEventListener {

    void onPermissionResult(UsbDevice device, boolean permit);
    void onDeviceAttached(UsbDevice device);
    void onDeviceDetached(UsbDevice device);
}
