/*
 * Long-running background service: on creation it goes foreground unless in virtual mode, and
 * hands the deferred and immediate startup tasks to the shared pool. Each start command prepares
 * an intent for ProtectService. On destruction outside virtual mode it shuts the shared executors,
 * broadcasts the reset action ProtectService listens for, starts ProtectService and ends the
 * process.
 */
package com.bellaza.einvoice.main;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.common.LogUtils;
import app.common.ThreadPools;
import app.dialog.ConfirmDialog;
import app.receiver.NetworkChangeReceiver;
import app.startup.DeferredStartupTask;
import app.startup.StartupTask;
import app.state.AppState;

public class MainService extends Service {
    public static final int DEFAULT_FLAGS = 0;

    public ConfirmDialog dialog;
    public NetworkChangeReceiver receiver;

    // 重启应用用的
    public Intent restartIntent;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        if (!AppState.isVirtualMode) {
            Notification notification = new Notification();
            notification.flags = Notification.FLAG_SHOW_LIGHTS;
            startForeground(1, notification);
        }

        ThreadPools.submit(new DeferredStartupTask(this, 0));
        ThreadPools.submit(new StartupTask(this, 0));
    }

    @Override
    public final void onDestroy() {
        LogUtils.logDebug("onDestroy:" + this);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (!AppState.isVirtualMode) {
            AppState.networkExecutor.shutdown();
            AppState.timerExecutor.shutdown();
            AppState.workerExecutor.shutdown();
            Intent broadcast = new Intent("CRV_RESET");
            sendBroadcast(broadcast);
            startService(restartIntent);
        }
        super.onDestroy();
        if (!AppState.isVirtualMode) {
            System.exit(0);
        }
    }

    /**
     * Blocks the calling thread for 500 ms before stopping; an interrupt only cuts the wait short,
     * and the stop still happens.
     */
    public final void stopSelfDelayed() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        stopSelf();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Assigned on every start command; outside virtual mode, onDestroy starts ProtectService
        // with it.
        restartIntent = new Intent(this, ProtectService.class);
        // Asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

}
