/*
 * Handles a tap on a Bluetooth device row by saving that device as the printer and closing the
 * discovery screen. The adapter's listener must be a ViewEventHandler whose target is a
 * BluDiscoveryActivity, or the casts throw.
 */
package app.invoice.adapter;

import android.view.View;

import app.bluetooth.DeviceInfo;
import app.common.LogUtils;
import app.invoice.ViewEventHandler;
import app.printer.ArgChecker;
import app.session.LoginStorage;
import com.bellaza.einvoice.ui.activity.set.BluDiscoveryActivity;

public final class BluDeviceClickListener implements View.OnClickListener {
   public final BluDeviceAdapter adapter;
   public final int position;

   public BluDeviceClickListener(BluDeviceAdapter bluDeviceAdapter, int i) {
      this.adapter = bluDeviceAdapter;
      this.position = i;
   }

   @Override
   public void onClick(View view) {
      BluDeviceAdapter.BluDeviceCallback listener = this.adapter.listener;
      if (listener != null) {
         DeviceInfo device = this.adapter.devices.get(this.position);
         BluDiscoveryActivity activity = (BluDiscoveryActivity) ((ViewEventHandler) listener).target;
         LogUtils.log("name:" + device.deviceName + " mac:" + device.secret);
         String mac = device.secret;
         ArgChecker.printerMac.equals(mac);
         // The MAC goes to ArgChecker.printerMac, which BluDeviceAdapter compares rows against. It
         // is also stored in LoginStorage, together with the name, firmware and token, under
         // blu_printer_* keys.
         ArgChecker.printerMac = mac;
         LoginStorage.put("blu_printer_mac", mac);
         LoginStorage.put("blu_printer_name", device.deviceName);
         LoginStorage.put("blu_printer_cod", device.firmware);
         LoginStorage.put("blu_printer_deviceType", device.token);
         LogUtils.log("choice finish");
         activity.destroyed = true;
         // -1 is Activity.RESULT_OK, which is what the calling screen receives.
         activity.setResult(-1);
         activity.finish();
      }
   }
}
