/*
 * Shows a dialog-style screen that scans for nearby Bluetooth devices and lists them for
 * selection. onCreate builds the list and registers two broadcast receivers. startSearch blocks
 * while it switches the radio on and starts discovery. If discovery cannot start, it lists bonded
 * devices instead. It then waits until discovery ends or the screen is destroyed. Found-device
 * broadcasts update the shared devices list, and the discovery-finished broadcast sets
 * discoveryFinished, which ends the countdown in startSearch. onDestroy sets destroyed and
 * unregisters both receivers.
 */
package com.bellaza.einvoice.ui.activity.set;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.invoice.adapter.BluDeviceAdapter;
import app.ui.base.BaseActivity;
import app.bluetooth.DeviceInfo;
import app.click.ActionClickListener;
import app.click.ActivityTaskRunnable;
import app.common.LogUtils;
import app.common.ThreadPools;
import androidx.core.content.ContextCompat;
import app.invoice.ViewEventHandler;
import app.oil.listener.BluDiscoveryClickListener;
import app.oil.listener.BluDiscoveryCloseRunnable;
import app.oil.listener.BluDiscoveryUpdateRunnable;
import app.startup.DeferredStartupTask;
import app.startup.MultiTask;
import app.startup.StartupTask;
import app.printer.ArgChecker;

import com.bellaza.einvoice.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BluDiscoveryActivity extends BaseActivity
{
  public static final int REQUEST_CODE;
  public static final int DEFAULT_MODE = 0;
  public TextView titleView;
  /**
   * Set by startSearch from startDiscovery's result; the finished receiver uses it to choose which
   * UI task to post.
   */
  public boolean discoveryStarted = false;
  /**
   * Starts true, and startSearch sets it false just before discovery; only the finished receiver
   * sets it true again.
   */
  public boolean discoveryFinished = true;
  public BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
  public RecyclerView deviceList = null;
  public BluDeviceAdapter adapter;
  /**
   * Holds DeviceInfo entries; onCreate hands this same list to the adapter, and both the receiver
   * and startSearch add to it.
   */
  public final ArrayList devices = new ArrayList();
  /**
   * Set only in onDestroy; it is the only exit from startSearch's wait loop once discovery has
   * finished.
   */
  public boolean destroyed = false;
  public boolean cancelled = false;
  public TextView emptyView;
  public final DeviceFoundReceiver foundReceiver;
  public final DiscoveryFinishedReceiver finishedReceiver;
  public ImageButton scanButton;
  public ImageButton removeButton;

  /**
   * The receivers are built here so they exist before onCreate registers them and onDestroy
   * unregisters the same instances.
   */
  public BluDiscoveryActivity()
  {
    this.foundReceiver = new DeviceFoundReceiver();
    this.finishedReceiver = new DiscoveryFinishedReceiver();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    this.immersionEnabled = false;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_blu_discovery);
    // Together with onKeyDown consuming every key, this keeps the dialog from being dismissed by a
    // tap outside it or the back key.
    setFinishOnTouchOutside(false);
    getIntent();
    this.scanButton = ((ImageButton)findViewById(R.id.scan_btn));
    this.removeButton = ((ImageButton)findViewById(R.id.remove_btn));
    this.titleView = ((TextView)findViewById(R.id.titleText));
    this.deviceList = ((RecyclerView)findViewById(R.id.actDiscovery_lv));
    this.emptyView = ((TextView)findViewById(R.id.textNoDevice));
    this.emptyView.setVisibility(View.VISIBLE);
    this.adapter = new BluDeviceAdapter(this, this.devices, new ViewEventHandler(this, 7));
    LinearLayoutManager manager = new LinearLayoutManager(this);
    // 1 is LinearLayoutManager.VERTICAL; the divider below uses the same vertical orientation.
    manager.setOrientation(1);
    this.deviceList.setLayoutManager(manager);
    this.deviceList.setAdapter(this.adapter);
    DividerItemDecoration divider = new DividerItemDecoration(this, 1);
    divider.setDrawable(new android.graphics.drawable.ColorDrawable(ContextCompat.getColor(this, R.color.color_light_gray)));
    this.deviceList.addItemDecoration(divider);
    // Both receivers are registered here and unregistered in onDestroy, so the two calls must stay
    // paired.
    IntentFilter filterFinished = new IntentFilter("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
    registerReceiver(this.finishedReceiver, filterFinished);
    IntentFilter filter = new IntentFilter("android.bluetooth.device.action.FOUND");
    registerReceiver(this.foundReceiver, filter);

    scanButton.setOnClickListener(new BluDiscoveryClickListener(this, 0));
    removeButton.setOnClickListener(new ActionClickListener(this, 4));
    this.titleView.setText("请选择蓝牙打印设备(扫描中...)");
    ThreadPools.submit(new BluDiscoveryCloseRunnable(this, 0));
  }

  /**
   * Blocks with sleeps of up to several seconds and posts UI work through runOnUiThread, so
   * calling it on the main thread would freeze the UI.
   */
  public final void startSearch()
  {
    if (this.bluetoothAdapter == null)
      return;
    // try up to three times to switch Bluetooth on
    int reTry = 3;
    boolean enabled;
    do
    {
      // The check runs before the decrement, so reTry goes 3, 2, 1 and the fourth check breaks.
      // Each try waits 1.5 s, about 4.5 s at most.
      if (reTry-- <= 0)
        break;
      if (this.bluetoothAdapter == null){
        enabled = false;
      }
      else{
        if (!this.bluetoothAdapter.isEnabled()){
          this.bluetoothAdapter.enable();
          try {
            Thread.sleep(1500L);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        enabled = this.bluetoothAdapter.isEnabled();
      }
    } while (!enabled);
    // If the radio is still off after the retries, a UI task is posted and the method returns
    // before any scan or wait.
    if (!this.bluetoothAdapter.isEnabled()){
      runOnUiThread(new BluDiscoveryUpdateRunnable(this, 0));
      return;
    }

    if ((this.bluetoothAdapter.isEnabled()) && (this.bluetoothAdapter != null))
    {
      // Cleared before discovery starts so the wait loop below counts down until the finished
      // broadcast sets it again.
      this.discoveryFinished = false;

      LogUtils.logDebug("startSearch");
      // An ongoing scan is cancelled first so startDiscovery begins a fresh one.
      if ((this.bluetoothAdapter != null) && (this.bluetoothAdapter.isDiscovering()))
      {
        this.bluetoothAdapter.cancelDiscovery();
      }
      this.discoveryStarted = this.bluetoothAdapter.startDiscovery();
      LogUtils.logDebug("startDiscovery:" + this.discoveryStarted);
      if (this.discoveryStarted){
        runOnUiThread(new BluDiscoveryUpdateRunnable(this, 1));
      }
      else
      {
        // Fallback when discovery fails: the list is rebuilt from bonded devices only. Bond status
        // goes in devicePin here, while the found receiver stores it in serial.
        this.bluetoothAdapter.cancelDiscovery();
        runOnUiThread(new BluDiscoveryCloseRunnable(this, 1));
        this.devices.clear();
        Set deviceSet = this.bluetoothAdapter.getBondedDevices();
        for (Object obj : deviceSet)
        {
          BluetoothDevice bluDevice = (BluetoothDevice)obj;
          DeviceInfo entry = new DeviceInfo();
          entry.setSecret(bluDevice.getAddress());
          entry.setDeviceName(bluDevice.getName());
          entry.deviceModel = "";
          entry.firmware = "未知设备";
          entry.serial = "--";
          // 12 is BluetoothDevice.BOND_BONDED.
          if (bluDevice.getBondState() == 12)
            entry.devicePin = "已配对";
          else {
            entry.devicePin = "未配对";
          }

          this.devices.add(entry);
        }

        // No UI update is posted when there are no bonded devices.
        if (this.devices.size() != 0){
          runOnUiThread(new BluDiscoveryUpdateRunnable(this, 1));
        }
      }
    }

    // keep discovery alive for up to 30 seconds of scanning, or until the activity is destroyed
    int i = 30000;
    // i drops by 150 only while discovery is unfinished, so 30000 allows 200 ticks. Once finished,
    // the count stops and each tick cancels any discovery still running, until destroyed is set.
    do
    {
      if (i <= 0) {
        break;
      }
      if (this.destroyed) {
        break;
      }
      if (this.discoveryFinished){
        if (this.bluetoothAdapter.isDiscovering()){
          this.bluetoothAdapter.cancelDiscovery();
        }
      }
      else{
        i -= 150;
      }
      SystemClock.sleep(150L);
    }
    while (true);
  }

  /**
   * Maps a numeric device-type string to a label. For example, "2" gives the BLE string, "0" or
   * "-5" fall to the default BR/EDR string, and "abc" is returned unchanged. A digit string too
   * large for int makes Integer.valueOf throw.
   */
  public final String deviceTypeName(String param)
  {
    String regex = "^[-\\+]?[\\d]+$";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(param);
    boolean isNumber = matcher.matches();
    if (isNumber) {
      int type = Integer.valueOf(param).intValue();
      switch (type)
      {
        case 1:
          param = getString(R.string.device_type_bredr);
          break;
        case 2:
          param = getString(R.string.device_type_ble);
          break;
        case 3:
          param = getString(R.string.device_type_dumo);
          break;
        default:
          param = getString(R.string.device_type_bredr);
      }

    }

    return param;
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    this.destroyed = true;
    // Cancelling here stops the radio scan; destroyed, set just above, ends the wait loop in
    // startSearch.
    if ((this.bluetoothAdapter != null) && (this.bluetoothAdapter.isDiscovering()))
    {
      this.bluetoothAdapter.cancelDiscovery();
    }

    unregisterReceiver(this.foundReceiver);
    unregisterReceiver(this.finishedReceiver);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Returns true for every key, the back key included, so no key reaches the default handling.
    return true;
  }

  @Override
  public final void onPause()
  {
    super.onPause();
    LogUtils.logDebug("onPause:" + this);
  }

  /**
   * REQUEST_CODE is a blank final, so it gets its value here.
   */
  static
  {
    REQUEST_CODE = 0;
  }

  public class DeviceFoundReceiver extends BroadcastReceiver
  {
    public final BluDiscoveryActivity activity = BluDiscoveryActivity.this;
    private DeviceFoundReceiver()
    {
    }

    /**
     * Matches by address with a linear search. A device seen again has its existing entry updated
     * in place; a new one is appended. Any exception, such as a missing device extra, is logged
     * and the broadcast is dropped.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
      LogUtils.logDebug("Scan get Bluetooth devices");
      try {
        BluetoothDevice device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
        Bundle b = intent.getExtras();
        String address = device.getAddress();
        boolean isAdd = true;
        DeviceInfo entry = null;
        Iterator iterator = BluDiscoveryActivity.this.devices.iterator();
        while (iterator.hasNext()) {
          DeviceInfo item = (DeviceInfo)iterator.next();
          if (item.secret.equals(address)) {
            entry = item;
            isAdd = false;
            break;
          }
        }
        if (entry == null) {
          entry = new DeviceInfo();
        }
        entry.setSecret(address);
        entry.devicePin = "信号";
        // String.valueOf on a missing extra yields the text "null", not a null reference.
        entry.deviceModel = String.valueOf(b.get("android.bluetooth.device.extra.RSSI"));
        String name = "未知设备";
        if (device.getName() != null) {
          name = device.getName();
        }
        // The device whose address equals ArgChecker.getBluetoothAddress() gets a marker suffix on
        // its name.
        if ((!TextUtils.isEmpty(ArgChecker.getBluetoothAddress())) && (ArgChecker.getBluetoothAddress().equals(address))) {
          entry.setDeviceName(name + "(当前配置)");
        } else {
          entry.setDeviceName(name);
        }
        entry.firmware = String.valueOf(b.get("android.bluetooth.device.extra.CLASS"));
        if (device.getBondState() == 12) {
          entry.serial = "已配对";
        } else {
          entry.serial = "未配对";
        }
        String deviceType = String.valueOf(b.get("android.bluetooth.device.extra.DEVICE_TYPE"));
        // Compares with the text "null" because String.valueOf turns a missing DEVICE_TYPE extra
        // into that string. Such entries get token "-1".
        if (!deviceType.equals("null")) {
          entry.setToken(BluDiscoveryActivity.this.deviceTypeName(deviceType));
        } else {
          entry.token = "-1";
        }
        if (isAdd) {
          BluDiscoveryActivity.this.devices.add(entry);
        }
        LogUtils.logDebug("getAddress:" + device.getAddress() + " getName:" + device.getName() + " getType:" + device.getType() + " getBondState:" + device.getBondState());
        BluDiscoveryActivity.this.runOnUiThread(new MultiTask(this, 3));
      } catch (Exception e) {
        LogUtils.logDebug(e.getLocalizedMessage());
        LogUtils.logException(e);
      }
    }
  }

  public class DiscoveryFinishedReceiver extends BroadcastReceiver
  {
    public final BluDiscoveryActivity activity = BluDiscoveryActivity.this;
    private DiscoveryFinishedReceiver()
    {
    }

    /**
     * Case trace: scan started with 0 devices posts two tasks; started with some devices posts
     * one; not started and empty posts StartupTask; not started with bonded entries posts nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
      LogUtils.logDebug("Bluetooth scanning is finished");
      BluDiscoveryActivity.this.discoveryFinished = true;
      if ((BluDiscoveryActivity.this.discoveryStarted) && (BluDiscoveryActivity.this.devices.size() == 0)) {
        BluDiscoveryActivity.this.runOnUiThread(new ActivityTaskRunnable(this, 4));

      }

      if (BluDiscoveryActivity.this.discoveryStarted)
        BluDiscoveryActivity.this.runOnUiThread(new DeferredStartupTask(this, 3));
      else if (BluDiscoveryActivity.this.devices.size() == 0)
        BluDiscoveryActivity.this.runOnUiThread(new StartupTask(this, 4));
    }
  }
}
