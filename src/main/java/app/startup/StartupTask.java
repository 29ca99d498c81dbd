/*
 * Runs one job chosen by kind, each casting target to the type that job expects: service startup,
 * an upgrade-wait dialog, a Bluetooth read loop, invoice printing, a scan-failure title, or a
 * plain Kotlin function. A target of the wrong type fails with ClassCastException at the cast. The
 * cases that touch views need the UI thread, while START and INPUT do long or looping work meant
 * for a worker thread.
 */
package app.startup;

import android.content.IntentFilter;
import android.view.View;

import androidx.annotation.IntDef;

import com.bellaza.einvoice.app.EInvoiceApplication;
import com.bellaza.einvoice.main.MainService;
import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.bellaza.einvoice.net.bean.OrderItemBean;
import com.bellaza.einvoice.net.bean.TradeResultBean;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;
import com.bellaza.einvoice.ui.activity.set.BluDiscoveryActivity;
import com.bellaza.lib.baseclass.ResObj;
import com.bellaza.logger.LogFileUploadAdapter;
import com.bellaza.logger.Logger;
import com.bellaza.q200.init.LibVerInfo;

import app.bluetooth.BluetoothConnection;
import app.build.BuildFlags;
import app.common.LogUtils;
import app.dao.DaoManager;
import app.data.AppConfig;
import app.data.DataLoader;
import app.data.DeviceConfig;
import app.dialog.ConfirmDialog;
import paths.AppPaths;
import app.state.AppState;
import app.invoice.print.InvoicePrinter;
import kotlin.jvm.functions.Function0;
import app.receiver.NetworkChangeReceiver;
import app.session.SessionManager;
import app.support.DbInitializer;
import app.log.AppLog;
import app.system.SpbmTaxLoader;
import app.update.UpdateCheckTask;
import app.update.UpdateManager;
import app.util.FotaManager;
import db.DataSyncManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 按 kind 分派执行的任务（开机初始化等）
 */
public final class StartupTask implements Runnable {
    /**
     * Selects the case in run; any value outside Kind falls through to the Function0 branch.
     */
    public final int kind;
    /**
     * Its type depends on kind: MainService, UpgradeHelper, BluetoothConnection,
     * OrderDetailActivity, a DiscoveryFinishedReceiver, or Function0.
     */
    public final Object target;

    public StartupTask(Object target, @Kind int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case Kind.START:
                // Startup is a chain: database, local data, receiver and managers each run only if
                // the step before succeeded, and any failure logs and calls stopSelfDelayed. The
                // devMode FOTA listener, session and logger setup further down run even when the
                // chain failed.
                MainService ms = (MainService) target;

                // 初始化目录
                try {
                    // mkdir creates only the last directory level, and the permissions below, with
                    // ownerOnly false, open read, write and execute to all users only when the
                    // directory is first created.
                    File dir = new File(AppPaths.ROOT_DIR);
                    if (!dir.exists()) {
                        dir.mkdir();
                        dir.setReadable(true, false);
                        dir.setExecutable(true, false);
                        dir.setWritable(true, false);
                    }
                } catch (Exception e) {
                    // 目录创建失败时忽略，继续后续初始化
                }

                // 初始化数据库
                boolean success;
                try {
                    DaoManager.init(ms.getApplication());
                    DbInitializer.init();
                    LogUtils.logDebug("initdb suc");
                    success = true;
                } catch (Exception e) {
                    success = false;
                }
                if (!success) {
                    LogUtils.logDebug("initdb fail");
                    ms.stopSelfDelayed();
                } else {
                    // 初始化本地数据
                    try {
                        LibVerInfo.getinstance(ms);
                        SpbmTaxLoader.initSpbmData();
                        LogUtils.logDebug("initLocalData suc");
                        success = true;
                    } catch (Exception e) {
                        // On failure the shared AppState.lastError has its code and message
                        // cleared before the service is stopped.
                        ResObj lastError = AppState.lastError;
                        lastError.errorCode = "";
                        lastError.error = "";
                        success = false;
                    }
                    if (!success) {
                        LogUtils.logDebug("initLocalData fail");
                        ms.stopSelfDelayed();
                    } else {
                        // 初始化广播接收
                        success = false;
                        try {
                            // An existing receiver is reused, so a repeated START does not create
                            // a second instance.
                            if (ms.receiver == null) {
                                ms.receiver = new NetworkChangeReceiver();
                            }
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                            filter.addAction("android.net.wifi.STATE_CHANGE");
                            filter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
                            filter.addAction("android.intent.action.TIMEZONE_CHANGED");
                            filter.addAction("android.intent.action.DATE_CHANGED");
                            filter.addAction("android.intent.action.TIME_SET");
                            filter.addAction("com.bellaza.restart");
                            filter.addAction("crv.reset.data");
                            filter.addAction("crv.reset.net");
                            filter.addAction("com.bellaza.invoice.skp.dis");
                            filter.addAction("com.bellaza.invoice.skp.init");
                            // The filter covers connectivity, Wi-Fi, time-zone, date and time-set
                            // changes plus the custom actions listed above.
                            ms.registerReceiver(ms.receiver, filter);
                            LogUtils.logDebug("initReceiver suc");
                            success = true;
                        } catch (Exception e) {
                        }
                        if (!success) {
                            LogUtils.logDebug("initReceiver fail");
                            ms.stopSelfDelayed();
                        } else {
                            // 初始化管理器
                            try {
                                DataLoader.load();
                                DataSyncManager.start();
                                UpdateManager updateManager = UpdateManager.getInstance();
                                // Any earlier periodic check is cancelled first, so rerunning
                                // START never leaves two update schedules alive.
                                Future<?> future = updateManager.checkFuture;
                                if (future != null) {
                                    future.cancel(true);
                                    updateManager.checkFuture = null;
                                }
                                if (!BuildFlags.skipUpdateCheck) {
                                    // The first check runs after 1 minute, then 1 minute after
                                    // each check ends, because scheduleWithFixedDelay waits
                                    // between runs rather than keeping a fixed rate.
                                    updateManager.checkFuture = AppState.scheduler.scheduleWithFixedDelay(new UpdateCheckTask(updateManager), 1L, 1L, TimeUnit.MINUTES);
                                    AppLog.log("[AppUpdate] init ok");
                                }
                                // Assigned whether or not the periodic check was scheduled.
                                UpdateManager.getInstance().listener = new UpgradeHelper(ms);
                                LogUtils.logDebug("initManager suc");
                                success = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                success = false;
                            }
                            if (!success) {
                                LogUtils.logDebug("initManager fail");
                                ms.stopSelfDelayed();
                            }
                        }
                    }
                }

                if (AppState.devMode) {
                    try {
                        // FotaManager reports to UpdateListener only in devMode; that listener
                        // posts the toasts and DownloadTask.
                        FotaManager.getInstance().listener = new UpdateListener();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 会话管理
                if (SessionManager.instance == null) {
                    // Created lazily and then reused, while start is called on every run.
                    SessionManager.instance = new SessionManager();
                }
                SessionManager.instance.start();

                // 初始化日志上传相关
                int upLoad = AppConfig.readIntConfig(1, "IsLogUplod", false);
                Logger.getInstance().setTotalLimitSize(
                        upLoad == 0 ? 20 : AppConfig.readIntConfig(200, "MaxDeviceLogFileTotalSizeMb", false)
                );
                // The upload endpoint is the configured DeviceServiceUrl with
                // /api/DeviceService/UploadLog appended.
                LogFileUploadAdapter adapter = new LogFileUploadAdapter(new String(DeviceConfig.session.deviceId),
                        AppConfig.readStringConfig("https://test001.service.example", "DeviceServiceUrl") + "/api/DeviceService/UploadLog",
                        DeviceConfig.getLogTmpUploadDir(),
                        DeviceConfig.getHttpUploadDir(),
                        AppConfig.getLogUploadIntervalS());
                Logger.getInstance().setUploadAdapter(adapter);
                // Upload is enabled only when IsLogUplod is above 0; the value is read again
                // rather than taken from upLoad.
                Logger.getInstance().setUploadEnable(AppConfig.readIntConfig(1, "IsLogUplod", false) > 0);

                break;

            case Kind.DOWNLOAD:
                UpgradeHelper self = (UpgradeHelper) target;

                // Builds a dialog the user cannot dismiss: not cancelable, no cancel on an outside
                // touch, and its buttons hidden. It is kept on self.service.dialog, and nothing in
                // this case closes it.
                self.service.dialog = new ConfirmDialog(EInvoiceApplication.currentActivity.get());
                self.service.dialog.setCancelable(false);
                self.service.dialog.setCanceledOnTouchOutside(false);
                self.service.dialog.hideButtons();
                self.service.dialog.cancelView.setVisibility(View.GONE);
                self.service.dialog.okView.setVisibility(View.GONE);
                self.service.dialog.setTitle("升级提示");
                self.service.dialog.setMessage("应用升级中，请稍等");
                self.service.dialog.show();
                break;

            case Kind.INPUT:
                BluetoothConnection conn = (BluetoothConnection) target;

                // The reading thread runs at maximum priority for the whole loop and keeps that
                // priority after the task returns.
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                LogUtils.logDebug("bt recvCall run");
                // 循环读取蓝牙输入流，直到连接断开或读取出错
                while (true) {
                    // closing is set back to true on every pass and is cleared on each exit path
                    // before returning.
                    conn.closing = true;
                    try {
                        InputStream in = conn.is;
                        if (in != null && conn.connected) {
                            // A fresh 5120-byte buffer is used for each read, and copyOf trims it
                            // to the bytes read, e.g. 37 bytes become a 37-element array, so
                            // queued chunks never share storage.
                            byte[] buffer = new byte[5120];
                            int read = in.read(buffer);
                            // A read result of 0 or less queues nothing, and the loop goes
                            // straight back to reading.
                            if (read > 0) {
                                conn.queue.add(Arrays.copyOf(buffer, read));
                            }
                            continue;
                        }
                        // Reached when the stream is null or the connection is no longer marked
                        // connected.
                        LogUtils.logDebug("recvCall return1");
                        conn.closing = false;
                    } catch (IOException e) {
                        LogUtils.logDebug("----recvCall IOException:-----" + e);
                        LogUtils.logException(e);
                        conn.closing = false;
                    }
                    // Both the disconnected path and an IOException end the task here; the loop
                    // only repeats through continue.
                    return;
                }

            case Kind.CALLBACK:
                OrderDetailActivity activity = (OrderDetailActivity) target;
                try {
                    InvoiceRequestParam para = new InvoiceRequestParam(); // 开票请求参数
                    OrderDetailBean orderInfo = activity.orderDetail;
                    TradeResultBean result = new TradeResultBean();
                    // A null orderDetail, Tradedetail or item list throws inside this try, and
                    // that error is caught below, so the close step still runs.
                    result.OwnOrderID = orderInfo.OwnOrderid;
                    result.QrCode = orderInfo.QrCode;
                    result.TradeIssueId = activity.tradeIssueId;
                    para.ItemList = new ArrayList<>();
                    // Each order item is copied field by field into an OrderItemBean;
                    // DiscountAmount goes into DiscountAmountWithTax.
                    for (OrderDetailBean.ItemListModel m : orderInfo.Tradedetail.ItemList) {
                        OrderItemBean bean = new OrderItemBean();
                        bean.TaxFreeType = m.TaxFreeType;
                        bean.PreferentialPolicy = m.PreferentialPolicy;
                        bean.CatalogCode = m.CatalogCode;
                        bean.CatalogName = m.CatalogName;
                        bean.CatalogShortName = m.CatalogShortName;
                        bean.ItemName = m.ItemName;
                        bean.Specifications = m.Specifications;
                        bean.Unit = m.Unit;
                        bean.TaxRate = m.TaxRate;
                        bean.Quantity = m.Quantity;
                        bean.UnitPrice = m.UnitPrice;
                        bean.Amount = m.Amount;
                        bean.Tax = m.Tax;
                        bean.AmountTaxExcluded = m.AmountTaxExcluded;
                        bean.UnitPriceTaxExcluded = m.UnitPriceTaxExcluded;
                        bean.DiscountTax = m.DiscountTax;
                        bean.DiscountAmountTaxExcluded = m.DiscountAmountTaxExcluded;
                        bean.DiscountAmountWithTax = m.DiscountAmount;
                        para.ItemList.add(bean);
                    }
                    InvoicePrinter invoicePrinter = new InvoicePrinter();
                    // The QR code, own order id and creation time come from the order; an
                    // exception here only prints its stack trace before the close step.
                    invoicePrinter.printInvoice(activity, para, result.QrCode, result.OwnOrderID, orderInfo.Createtime, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //打印失败也会走关闭逻辑；
                activity.runOnUiThread(new MultiTask(activity, 2));

                break;

            // Sets the scan-failure title on the receiver's activity, so this case must run on the
            // UI thread.
            case Kind.PARSE:
                ((BluDiscoveryActivity.DiscoveryFinishedReceiver) target).activity.titleView.setText("扫描失败");
                break;

            // REQ and any unknown kind run target as a Kotlin Function0 and ignore its return
            // value.
            case Kind.REQ:
            default:
                Function0 task = ((Function0) target);
                task.invoke();
                break;
        }
    }

    /**
     * With source retention the annotation only guides lint, so kinds are plain ints at runtime.
     */
    @IntDef({Kind.START, Kind.DOWNLOAD, Kind.INPUT, Kind.CALLBACK, Kind.PARSE, Kind.REQ})
    @Retention(RetentionPolicy.SOURCE)
    @interface Kind {

        int START = 0;
        int DOWNLOAD = 1;
        int INPUT = 2;
        int CALLBACK = 3;
        int PARSE = 4;
        int REQ = 5;
    }
}
