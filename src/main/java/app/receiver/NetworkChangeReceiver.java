/*
 * Reacts to system and custom broadcasts about connectivity, Wi-Fi, clock changes, resets and the
 * tax device, and updates shared app state to match. Connectivity changes set the flags
 * ArgChecker.netState and NetComm.networkAvailable, notify SessionManager and copy fresh details
 * into AppState.netInfo. Wi-Fi state changes schedule a delayed check on AppState.scheduler,
 * tracked in pendingTask so that a newer event cancels an older one. Reset actions delete native
 * libraries and app data, or forget saved Wi-Fi networks. Time changes clear or restamp the
 * timestamps that monitors, client tasks and the resend queue measure intervals from.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.util.Log;

import com.bellaza.lib.baseclass.ResObj;
import com.bellaza.q200.main.InvoiceApp;

import app.monitor.TerminalMonitor;
import app.monitor2.DataUploadManager;
import app.monitor2.DeviceConfigSync;
import app.monitor2.DeviceIdManager;
import app.monitor2.ExpiryChecker;
import app.monitor2.InvoiceTemplateManager;
import app.invoice.ManageClient;
import app.monitor2.ProcMonitor;
import app.monitor2.ShortIntervalChecker;
import app.packet.ResendQueue;
import app.chinese.FileUtil;
import app.log.AppLog;
import app.system.NetConfigReader;

import java.io.File;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import paths.AppPaths;
import app.state.AppState;
import checker.ArgChecker;
import config.ConfigManager;
import com.google.gson.Gson;
import app.log.AppLog;
import netcomm.NetComm;
import network.NetInfo;
import app.session.SessionManager;

/** ===========================================================================================================
 * 监听手机网络连接变化
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Handle of the delayed Wi-Fi check. At most one is kept: each new Wi-Fi event cancels it
     * before scheduling another, and the task sets it back to null when it finishes.
     */
    public Future pendingTask;

    @Override
    public final void onReceive(Context context, final Intent intent) {
        String action = intent.getAction();
        // The switch below would throw on a null string, so intents without an action are dropped
        // here.
        if (action == null) return;
        switch (action) {
            case ConnectivityManager.CONNECTIVITY_ACTION:
                try {
                    NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    // 0 means usable (extra present, available and connected) and 1 means anything
                    // else, including a missing extra; NetComm.networkAvailable is derived from
                    // this same value so the two flags always agree.
                    ArgChecker.netState = (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) ? 0 : 1;
                    ConfigManager.getInstance();
                    new ResObj();
                    NetComm.networkAvailable = ArgChecker.netState == 0;
                    // Without a NetworkInfo extra there is nothing to log or copy, so handling
                    // stops once the network is marked unusable.
                    if(networkInfo==null){
                        State.DISCONNECTED.name();
                        return;
                    }
                    AppLog.logInfo("net state change: type=" + networkInfo.getTypeName() + " state=" + networkInfo.getState() + " exterainfo:"  + networkInfo.getExtraInfo() +  " isAvailable=" + networkInfo.isAvailable() + " netState:" + ArgChecker.netState);
                    networkInfo.getType();	// 0-移动数据 1-WIFI
                    networkInfo.getState().name();
                    NetConfigReader.stripQuotes(networkInfo.getExtraInfo());
                    networkInfo.getType();
                    // Only a CONNECTED state refreshes the session and the global network info;
                    // other states just log whatever AppState.netInfo already holds.
                    if (networkInfo.getState() == State.CONNECTED) {
                        // SessionManager.instance is created here if nothing has created it yet,
                        // so onNetworkConnected always has an object to run on.
                        if(SessionManager.instance==null){
                            SessionManager.instance=new SessionManager();
                        }
                        SessionManager.instance.onNetworkConnected();

                        NetConfigReader netConfigReader = new NetConfigReader(context);
                        // Details are read for the reported network type (mobile or Wi-Fi, per the
                        // comment above); a null result clears the global info instead of leaving
                        // stale values.
                        NetInfo netInfo = netConfigReader.getNetworkInfo(networkInfo.getType());
                        if(netInfo!=null){
                            // 把新取到的网络信息复制到全局网络信息中
                            NetInfo current = AppState.netInfo;
                            // On first use the new object itself becomes the global one, and the
                            // copies below then write onto itself; later events update the
                            // existing object in place, so code holding AppState.netInfo sees the
                            // new values.
                            if (current == null) {
                                current = AppState.netInfo = netInfo;
                            }
                            current.type = netInfo.type;
                            current.state = netInfo.state;
                            current.ssid = netInfo.ssid;
                            current.ipAddress = netInfo.ipAddress;
                            current.mac = netInfo.mac;
                            current.gateway = netInfo.gateway;
                        }else{
                            AppState.netInfo = null;
                        }
                    }
                    // Runs for every event that carried NetworkInfo and serializes the global info
                    // with Gson; it prints null when nothing has been stored or the info was
                    // cleared.
                    AppLog.logInfo("networkInfo:"+new Gson().toJson(AppState.netInfo));

                } catch (Exception e) {
                    // Any failure is only printed; flags set before the failure keep their new
                    // values.
                    e.printStackTrace();
                }
                break;
            case WifiManager.NETWORK_STATE_CHANGED_ACTION: {
                final NetworkInfo na = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if(na!=null){
                    // Bursts of Wi-Fi broadcasts are debounced: the previous pending check is
                    // cancelled, interrupting it if it is running, and a new one is scheduled two
                    // seconds later. Only an event followed by two quiet seconds gets its check
                    // run.
                    if (this.pendingTask != null) {
                        this.pendingTask.cancel(true);
                        this.pendingTask = null;
                    }

                    this.pendingTask = AppState.scheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            WifiManager wifiManager = (WifiManager)InvoiceApp.getsInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            AppLog.logDebug("NETWORK_STATE_CHANGED_ACTION info:" + na.toString() + "isWifiEnabled:" + wifiManager.isWifiEnabled());
                            // When Wi-Fi has dropped and the screen is off, a wake lock with the
                            // given flags is acquired and released at once; this is logged as the
                            // screen-on step.
                            if (na.getState() == State.DISCONNECTED && na.getType() == ConnectivityManager.TYPE_WIFI) {
                                PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
                                if(!pm.isScreenOn()){
                                    AppLog.logDebug("begin screenOn");
                                    PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
                                    if(powerManager!=null){
                                        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(805306374, "wake");
                                        wakeLock.acquire();
                                        wakeLock.release();
                                    }
                                }
                            }

                            boolean enable = wifiManager.isWifiEnabled();
                            // Clears the shared handle so the next event does not cancel a task
                            // that has already finished.
                            pendingTask = null;
                        }
                    }, 2L, TimeUnit.SECONDS);
                    if (na.getState() == State.CONNECTING || na.getState() == State.DISCONNECTING) {
                        na.getType();	// 0-移动数据 1-WIFI
                        na.getState().name();
                        NetConfigReader.stripQuotes(na.getExtraInfo());
                        na.getType();
                    }
                }
                break;
            }
            // 取出Wi-Fi错误码并记录日志
            case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION: {
                // If the intent has no error extra, getIntExtra returns the default given here,
                // and that value is logged as is.
                int e = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 123);
                AppLog.logInfo("wifi pwd err:" + Integer.toString(e));
                break;
            }
            case "crv.reset.data":
                AppLog.logInfo("receive reset data");
                try {
                    // Factory reset order: native library files and the version file in
                    // AppPaths.libDir, then the inform directory, then the whole app data
                    // directory, then a restart broadcast. An exception stops the sequence at that
                    // step and is logged, so the later deletions and the restart are skipped.
                    FileUtil.deleteFile(AppPaths.libDir + "/lib0.so");
                    FileUtil.deleteFile(AppPaths.libDir + "/lib2.so");
                    FileUtil.deleteFile(AppPaths.libDir + "/lib3.so");
                    FileUtil.deleteFile(AppPaths.libDir + "/lib5.so");
                    FileUtil.deleteFile(AppPaths.libDir + "/libdev.so");
                    FileUtil.deleteFile(AppPaths.libDir + "/libinvoicejni.so");
                    FileUtil.deleteFile(AppPaths.libDir + "/libver");
                    AppLog.logInfo("delete so suc");

                    //删除inform目录
                    FileUtil.deleteDir(new File(AppPaths.informDir));
                    AppLog.logInfo("delete inform suc");

                    //删除应用数据目录
                    FileUtil.deleteDir(new File(context.getFilesDir().getParent()));
                    AppLog.logInfo("delete data suc");

                    //发送重启广播
                    Intent restartIntent = new Intent("com.bellaza.restart");
                    // Sends the restart action that is also handled further down in this switch,
                    // where it is forwarded as a second restart broadcast.
                    context.sendBroadcast(restartIntent);
                } catch (Exception ex) {
                    AppLog.logError("恢复出产设置失败。\n" + Log.getStackTraceString(ex));
                }
                break;
            case "crv.reset.net":
                AppLog.logInfo("receive reset net");
                try {
                    // Every saved Wi-Fi configuration is removed by its network id before
                    // disconnecting, so the device has no known network to rejoin. A failure at
                    // any step is logged and leaves the remaining networks in place.
                    NetConfigReader netConfigReader = new NetConfigReader(context);
                    List<WifiConfiguration> configurations = netConfigReader.wifiManager.getConfiguredNetworks();
                    Iterator it = configurations.iterator();
                    while (it.hasNext()) {
                        WifiConfiguration config = (WifiConfiguration) it.next();
                        netConfigReader.wifiManager.removeNetwork(config.networkId);
                    }
                    netConfigReader.wifiManager.disconnect();
                } catch (Exception ex) {
                    AppLog.logError("清除网络设置失败。\n" + Log.getStackTraceString(ex));
                }
                break;
            //当系统时间被改变时
            case Intent.ACTION_DATE_CHANGED:
            case Intent.ACTION_TIMEZONE_CHANGED:
            case Intent.ACTION_TIME_CHANGED:
               // Timestamps taken under the old clock are discarded: some are cleared to null and
               // others restamped with the current time, so later interval comparisons start from
               // the new clock.
               AppLog.logInfo("[InvoiceReceiver]time change");
               ConfigManager.getInstance();
               // The monitor is created here if it does not exist yet, so its heartbeat time can
               // always be cleared.
               if (TerminalMonitor.instance == null) {
                   TerminalMonitor.instance = new TerminalMonitor();
               }
                TerminalMonitor.instance.lastHeartBeatTime = null;
                ShortIntervalChecker.getInstance().nextRunTime = null;
                ExpiryChecker.getInstance().nextRunTime = null;

                DataUploadManager dataUploadManager = DataUploadManager.getInstance();
                new Date();
                dataUploadManager.lastUploadTime = new Date();

                InvoiceTemplateManager.getInstance();
                new Date();

                DeviceConfigSync deviceConfigSync = DeviceConfigSync.getInstance();
                deviceConfigSync.lastUpdateTime = new Date();
               deviceConfigSync.lastHeartBeatTime = null;

               ProcMonitor procMonitor = ProcMonitor.getInstance();
                procMonitor.lastCheckTime = new Date();

               DeviceIdManager.getInstance().lastRunTime = null;

               // 重置所有任务的响应时间
               ManageClient manageClient = ManageClient.getInstance();
               // Each queued client task gets its packet's response time restamped, so any age
               // computed from it restarts under the new clock.
               for (int i = 0; i < manageClient.tasks.size(); i++) {
                   manageClient.tasks.get(i).packet.respondTime = new Date();
               }

               // 重置重发队列中各项的时间
               ResendQueue resendQueue = ResendQueue.getInstance();
               // The queue's own lock is held while pendingSends is walked and is released in
               // finally, so the restamping does not overlap other holders of that lock. An
               // exception part-way is logged and leaves the remaining entries unchanged.
               resendQueue.lock.lock();
               try {
                   Enumeration<Integer> keys = resendQueue.pendingSends.keys();
                   while (keys.hasMoreElements()) {
                       int key = keys.nextElement().intValue();
                       resendQueue.pendingSends.get(key).sendTime = new Date();
                   }
               } catch (Exception e) {
                   e.printStackTrace();
                   AppLog.logException(e);
               } finally {
                   resendQueue.lock.unlock();
               }

               AppLog.logMessage("Time ResetTime:" + new Date());
               break;
            case "com.bellaza.restart":
                AppLog.logDebug("receive restart app");
                // Forwards the restart request as a second broadcast; the restart itself is left
                // to whatever receives that action.
                Intent restartIntent2 = new Intent("com.bellaza.restart.kd66");
                context.sendBroadcast(restartIntent2);
                break;
            case "com.bellaza.invoice.skp.init":
                AppLog.logInfo("[InvoiceReceiver]skp attach init");
                break;
            case "com.bellaza.invoice.skp.dis":
                ConfigManager.getInstance();
                new ResObj();
                // The detach action marks the tax connection offline; the attach action above is
                // only logged and changes no state.
                NetComm.taxOnline = false;
                AppLog.logInfo("NetComm setTaxOnline=false");
                break;
            default:
                break;
        }
    }
}
