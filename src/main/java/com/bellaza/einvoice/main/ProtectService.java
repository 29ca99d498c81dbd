/*
 * Watchdog for MainService: after a 4-second delay and then every 10 seconds, a scheduler thread
 * checks whether MainService is among the running services and whether its process still exists.
 * When the check fails, or when the reset broadcast from MainService.onDestroy arrives, it queues
 * a RestartTask on the main-thread handler to run 3 seconds later. Each new request first clears
 * the handler's queue, so requests that come close together collapse into one restart.
 */
package com.bellaza.einvoice.main;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.util.Log;

import app.startup.RestartTask;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ProtectService extends NotificationListenerService {
    public ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Created with the service on the main thread, so the restart work runs there rather than on
     * the scheduler thread.
     */
    public Handler handler = new Handler();

    @Override
    public final void onCreate() {
        super.onCreate();
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Context context = ProtectService.this;
                String serviceName = MainService.class.getName();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                boolean isServiceRunning = false;
                if (activityManager != null) {
                    // Only the first 100 running services are scanned; a MainService beyond that
                    // count would read as not running.
                    Iterator<ActivityManager.RunningServiceInfo> iterator = activityManager.getRunningServices(100)
                            .iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            Log.d("bw", "find serviceName:" + serviceName + " fail");
                            break;
                        }
                        ActivityManager.RunningServiceInfo info = iterator.next();
                        if (!info.service.getClassName().equals(serviceName)) {
                            continue;
                        }
                        // the service only counts as running while its process still exists
                        if (new File("/proc/" + info.pid + "/status").exists()) {
                            isServiceRunning = true;
                        } else {
                            Log.d("bw", "find serviceName:" + serviceName + " fail1");
                        }
                        // Stops at the first entry with MainService's class name, whether or not
                        // its process was found.
                        break;
                    }
                }
                if (!isServiceRunning) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first drops any restart still pending. For example, a
                            // failed check at 4 s queues a restart for about 7 s, and a reset
                            // broadcast at 5 s replaces it with one at about 8 s.
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(new RestartTask(ProtectService.this), 3000);
                        }
                    });
                }
            }
        }, 4, 10, TimeUnit.SECONDS);
        registerReceiver(resetReceiver, new IntentFilter("CRV_RESET"));
    }

    @Override
    public final void onDestroy() {
        Log.i("bw","ProtectService onDestroy");
        super.onDestroy();
        // Matches the registration in onCreate; unregistering a receiver that was never registered
        // throws.
        unregisterReceiver(resetReceiver);
    }

    public BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("CRV_RESET")) {
                // Uses the same clear-then-queue step as the watchdog, so a reset and a failed
                // check close together still give a single restart.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new RestartTask(ProtectService.this), 3000);
            }
        }


    };

}
