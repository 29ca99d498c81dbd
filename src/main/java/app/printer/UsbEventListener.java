/*
 * Routes USB attach and detach events by product and vendor ID to the matching printer singleton;
 * permission results are only logged.
 */
package app.printer;

import android.hardware.usb.UsbDevice;

import db.AppUtils;
import app.usb.comm.CommBase;

import java.io.IOException;

public final class UsbEventListener implements app.usb.comm.UsbEventListener {

	@Override
	public void onDeviceDetached(UsbDevice device) {
		AppUtils.logDebug("onUsbDettach device:" + device);
		// On detach of this device the CsnUsbPrinter port is closed and cleared even if close
		// throws, so its open reports false afterwards.
		if (device.getProductId() == 0x811E && device.getVendorId() == 0x0fe6) {
			CsnUsbPrinter printer = CsnUsbPrinter.instance;
			AppUtils.logDebug("onUsbDettach device:" + device);
			if (device.getProductId() == 0x811E && device.getVendorId() == 0x0fe6) {
				CommBase port = printer.port;
				if (port != null) {
					try {
						port.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					printer.port = null;
				}
			}
		} else if (device.getProductId() == 0x2015 && device.getVendorId() == 0x0519 || device.getProductId() == 0x80AC && device.getVendorId() == 0x2F63) {
			Pos58UsbPrinter.instance.handleDetach(device);
		}

	}

	@Override
	public void onDeviceAttached(UsbDevice device) {
		AppUtils.logDebug("onUsbAttach device:" + device);
		if (device.getProductId() == 0x811E && device.getVendorId() == 0x0fe6) {
			CsnUsbPrinter printer = CsnUsbPrinter.instance;
			AppUtils.logDebug("onUsbAttach device:" + device);
			if (device.getProductId() == 0x811E && device.getVendorId() == 0x0fe6) {
				// Opening runs on the thread that delivers the event and blocks on a 1000 ms read
				// for the printer's reply.
				printer.openUsbPrinter();
			}
		} else if (device.getProductId() == 0x2015 && device.getVendorId() == 0x0519 || device.getProductId() == 0x80AC && device.getVendorId() == 0x2F63) {
			Pos58UsbPrinter.instance.handleAttach(device);
		}
	}

	@Override
	public void onPermissionResult(UsbDevice device, boolean permissionGranted) {
		AppUtils.logDebug("onUsbPermission device:" + device + " granted:" + permissionGranted);
	}

}
