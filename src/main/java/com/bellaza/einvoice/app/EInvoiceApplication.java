/*
 * Boots the app process: onCreate first fixes the global run flags in AppState, then decides from
 * the device name whether this is a POS terminal and derives the printer flags from that. It then
 * sets up logging, the request senders, activity tracking, USB printer events, the API manager,
 * the background MainService and, on a POS, its SDK. Later steps read the flags set first, so the
 * order matters; instance is published before the logging block that reads it. onTerminate undoes
 * only the POS SDK start.
 */
package com.bellaza.einvoice.app;

import android.app.Activity;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import app.bootstrap.AppBootstrap;
import app.common.LogUtils;
import app.common.ThreadPools;
import app.data.AppConfig;
import app.data.DeviceConfig;
import app.einvoice.ApiManager;
import text.MessageFormatter;
import app.invoice.SessionState;
import app.pos.PosSdk;
import app.http.RequestSenderFactory;
import app.session.ActivityLifecycleTracker;
import app.session.MainApplication;
import app.state.AppState;
import app.usb.comm.DriverManager;

import com.bellaza.logger.Logger;
import com.bellaza.q200.main.InvoiceApp;

import java.lang.ref.WeakReference;

public class EInvoiceApplication extends MainApplication {
    public static EInvoiceApplication instance;
    public static WeakReference<Activity> currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Debug is forced on at every start.
        AppConfig.isDebug = true;
        AppState.devMode = AppConfig.isDebug; // read as devMode by the start (update listener) and the time sync
        AppState.isRealDevice = false;
        AppState.isRealDevice = false;
        // Virtual mode is on and real-device mode is off. Together they decide the logger's
        // virtual mode below, and MainService skips its foreground and shutdown work while virtual
        // mode is on.
        AppState.isVirtualMode = true;
        AppState.serverPort = 5200;
        AppState.nativeLib = new com.bellaza.jni.UsbHelperJni();
        DeviceConfig.setPhoneType();
        String str = android.os.Build.DEVICE;
        // Any device whose Build.DEVICE contains "a8" in any letter case counts as a POS terminal;
        // for example "A8-xyz" lowercases to "a8-xyz" and matches.
        if (str.toLowerCase().contains("a8")) {
            AppState.isPosDevice = true;
            LogUtils.logDebug("set pos device");
        } else {
            AppState.isPosDevice = false;
        }
        // The POS prints on its built-in printer; elsewhere on the Bluetooth printer the home page's icon picks
        AppState.builtInPrinter = AppState.isPosDevice;
        // Chained assignment: off a POS all three flags become true, and on a POS all three become
        // false.
        AppState.printEnabled = AppState.bluetoothPrint = AppState.adjustTopBar = !AppState.isPosDevice;
        SessionState.clearSession();

        new InvoiceApp(this, MessageFormatter.defaultFormat);


        RequestSenderFactory.Holder.init(this);

        // Published here, after the setup calls above and before the try block, whose logger
        // database init and pool task both read instance.
        instance = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        // Any exception in this block skips the block's remaining steps, is logged under the tag
        // bw and is swallowed, so the rest of startup still runs.
        try {

            Logger.initDB(instance);

            String str2 = AppConfig.getConfig("IsPrintEnable");
            // Printing is enabled only when the stored value is exactly "1"; a null or any other
            // value disables it.
            Logger.setbPrintEnable(str2 != null && str2.equals("1"));

            if (AppState.isVirtualMode && !AppState.isRealDevice) {
                Logger.getInstance().setVirtualMode();
            }

            // Repeats the sender initialisation on a pool thread, off the main thread.
            ThreadPools.submit(() -> RequestSenderFactory.Holder.init(instance));


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }

        } catch (Exception e) {
            String stackTraceStr = Log.getStackTraceString(e);
            Log.e("bw", stackTraceStr);
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        AppBootstrap.register(this);

        // USB printers: the driver manager opens devices with this context, and its receiver hands
        // plug-in, removal and permission results to the printers' listener
        DriverManager usbDrivers = DriverManager.getInstance();
        usbDrivers.context = this;
        usbDrivers.delegates.add(new app.printer.UsbEventListener());
        // The filter takes the app's own permission-result action plus the system attach and
        // detach actions, so all three reach the driver manager's receiver.
        IntentFilter usbFilter = new IntentFilter("com.crestv.invoice.USB_PERMISSION");
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        if (Build.VERSION.SDK_INT >= 33) {
            // from Android 14 on, a receiver of an app's own action must say whether it is exported
            registerReceiver(usbDrivers.usbReceiver, usbFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(usbDrivers.usbReceiver, usbFilter);
        }

        ApiManager.getInstance().init(this);

        // The background service: startup tasks, then the device-management comm and its monitor
        startService(new android.content.Intent(this, com.bellaza.einvoice.main.MainService.class));


        // The POS SDK starts only on a POS; an init or start failure is printed and swallowed so
        // the app still comes up.
        if (AppState.isPosDevice) {
            try {
                PosSdk posSdk = PosSdk.INSTANCE;
                posSdk.init(this);
                posSdk.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();

        // Stops the SDK only where onCreate started it, using the same isPosDevice test.
        if (AppState.isPosDevice) {
            PosSdk.INSTANCE.stop();
        }

    }


}
