/*
 * Runnable for the discovery screen that either prompts the user to turn Bluetooth on (type 0) or
 * refreshes the device list (any other type). While discovery is running, the refresh clears
 * devices and re-adds the configured printer, built from ArgChecker's saved address and the
 * blu_printer_name preference. Once discovery has stopped, it only resets the title. In both
 * refresh paths it toggles the empty view and notifies the adapter, so it has to run on the main
 * thread because it touches views.
 */
package app.oil.listener;

import android.text.TextUtils;
import android.view.View;

import app.bluetooth.DeviceInfo;
import app.click.ActivityClickListener;
import app.dialog.ConfirmDialog;
import app.session.LoginStorage;

import com.bellaza.einvoice.ui.activity.set.BluDiscoveryActivity;

import app.printer.ArgChecker;

public final class BluDiscoveryUpdateRunnable implements Runnable {

    public final int type;

    public final BluDiscoveryActivity activity;

    public BluDiscoveryUpdateRunnable(BluDiscoveryActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                BluDiscoveryActivity activity = this.activity;
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setMessage("蓝牙设备启动");
                dialog.setTitle("蓝牙未开启");
                dialog.setOkText("确定");
                // The OK button hands the activity to ActivityClickListener with code 8; the
                // dialog adds no other handling.
                dialog.okClickListener = new ActivityClickListener(activity, 8);
                dialog.show();
                break;
            default:
                BluDiscoveryActivity activity1 = this.activity;
                // While discovery is active the list is rebuilt from empty, so any entries found
                // earlier are dropped here.
                if (activity1.discoveryStarted) {
                    activity1.devices.clear();

                    // list the configured printer first
                    if (!TextUtils.isEmpty(ArgChecker.getBluetoothAddress())) {
                        // Nothing is added when the saved address is null or empty, which leaves
                        // devices empty and makes the empty view visible below.
                        DeviceInfo blueDevice = new DeviceInfo();
                        blueDevice.setSecret(ArgChecker.getBluetoothAddress());
                        blueDevice.setDeviceName(LoginStorage.getPreference("blu_printer_name"));
                        blueDevice.firmware = "";
                        blueDevice.token = "未知设备";
                        blueDevice.deviceModel = ""; // no signal: the list shows a number or nothing
                        blueDevice.devicePin = "当前配置";
                        blueDevice.serial = "已配对"; // the configured printer is a paired one
                        activity1.devices.add(blueDevice);
                    }
                } else {
                    // Once discovery has stopped the list is left as it is, and only the title
                    // loses its scanning suffix.
                    activity1.titleView.setText("请选择蓝牙打印设备");
                }

                // The empty view follows the list size; for example, with no saved printer during
                // discovery the size is 0 and the view becomes VISIBLE.
                if (activity1.devices.size() != 0) {
                    activity1.emptyView.setVisibility(View.GONE);
                } else {
                    activity1.emptyView.setVisibility(View.VISIBLE);
                }

                activity1.adapter.notifyDataSetChanged();
                break;
        }
    }
}
