/*
 * Keeps a local invoice template file up to date by reacting to two broadcasts: a template-info
 * reply and a file-download result. The info reply is parsed into an InvoiceTblStru, checked, and
 * turned into a version string and a file name. If the stored version matches and the local file
 * passes verifyTemplateFile, success is reported at once; otherwise a download command goes to
 * ManageClient. The later download broadcast stores the version in AppConfig and reports success.
 * Each outcome ends in an ActionNotifier notification on the InvoiceTbl action, except download
 * failures, which are only logged.
 */
package app.monitor2;

import app.invoice.ManageClient;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.chinese.FileUtil;
import app.data.AppConfig;
import app.data.DeviceConfig;
import app.data.FotaHelper;
import com.google.gson.Gson;
import app.log.AppLog;
import app.model.ParseResult;
import app.protocol.ConnectTask;
import app.log.AppLog;
import app.util.ActionNotifier;
import app.util.DateUtil;
import com.bellaza.netcomm.stru.func.InvoiceTblStru;

import java.io.File;
import java.io.Serializable;

public final class InvoiceTemplateManager {
    /**
     * Filled lazily by getInstance; the constructor registers the receiver, so one receiver exists
     * per instance created.
     */
    public static InvoiceTemplateManager instance;
    /**
     * Shared state between the two broadcast branches: set from each template reply that parses
     * and reports success, and later written to AppConfig by the download branch. Until such a
     * reply arrives it is null.
     */
    public String templateVersion;
    /**
     * Read once from DeviceConfig.env.dataPath when the instance is built; every template path is
     * resolved against it.
     */
    public final String templateDir = DeviceConfig.env.dataPath;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                AppLog.logInfo("InvoiceTblProc onReceive intent:" + intent);
                // Any other Serializable type in this extra makes the cast below throw
                // ClassCastException, which the outer catch logs.
                Serializable s = intent.getSerializableExtra("action.intent.crv.manage.result");
                if (s == null) {
                    AppLog.logError("InvoiceTblProc action.intent.crv.manage.result 获取失败");
                    return;
                }
                ParseResult r = (ParseResult) s;
                // A broadcast with no action makes this string switch throw NullPointerException,
                // which the outer catch also handles.
                switch (action) {
                    case "action.intent.crv.manage.InvoicetplReq": {
                        if (!r.isSuccess) {
                            AppLog.logError("发票模板获取失败," + r.errMsg);
                            ActionNotifier.getInstance().sendNotify("action.intent.crv.manage.InvoiceTbl", false, "发票模板获取失败," + r.errMsg);
                            return;
                        }

                        Gson tokenParser = new Gson();
                        InvoiceTblStru tblStru;
                        try {
                            tblStru = tokenParser.fromJson(r.data.toString(), InvoiceTblStru.class);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppLog.logException(ex);
                            ActionNotifier.getInstance().sendNotify("action.intent.crv.manage.InvoiceTbl", false, "发票模板获取失败，模板数据解析失败");
                            return;
                        }

                        if (tblStru == null) {
                            AppLog.logError("发票模板获取失败，错误信息：tblStru=null");
                            ActionNotifier.getInstance().sendNotify("action.intent.crv.manage.InvoiceTbl", false, "发票模板获取失败，错误信息：tblStru=null");
                            return;
                        }
                        if (!tblStru.isSuccess) {
                            AppLog.logError("发票模板获取失败，错误信息：" + tblStru.errMsg);
                            ActionNotifier.getInstance().sendNotify("action.intent.crv.manage.InvoiceTbl", false, "发票模板获取失败，错误信息：" + tblStru.errMsg);
                            return;
                        }

                        // Example: Des "A", timeoutMillis 30, Type 1, Ver "2", fragmentCount 5
                        // give "A@30@1@2@5", while the file name below is "A@2". It is assigned
                        // before the file-name check, so it changes even if that check rejects the
                        // reply.
                        templateVersion = tblStru.Des + "@" + tblStru.fileStru.timeoutMillis + "@" + tblStru.Type + "@" + tblStru.Ver + "@" + tblStru.fileStru.fragmentCount;
                        String templateFile = tblStru.Des + "@" + tblStru.Ver;
                        if (!isInTemplateDir(templateFile)) {
                            AppLog.logError("发票模板获取失败，模板文件名无效：" + templateFile);
                            ActionNotifier.getInstance().sendNotify("action.intent.crv.manage.InvoiceTbl", false, "发票模板获取失败，模板文件名无效");
                            return;
                        }

                        String invoiceTemplateVersion = AppConfig.getString("invoiceTemplateVersion");
                        AppLog.logInfo("invoiceTemplateVersion=" + invoiceTemplateVersion);
                        // A download is skipped only when all three hold. verifyTemplateFile
                        // deletes a local file that fails its check, so a mismatch also clears the
                        // stale file before the download.
                        if ((invoiceTemplateVersion != null) && invoiceTemplateVersion.equals(templateVersion) && verifyTemplateFile(tblStru.Des + "@" + tblStru.Ver, tblStru.fileStru.fragmentCount)) {
                            AppLog.logInfo("最新发票模板已经存在，无需下载,Version=" + templateVersion + ",文件路径=" + templateDir + "/" + templateFile);
                            ActionNotifier.getInstance().sendNotify("action.intent.crv.manage.InvoiceTbl", true, "");
                            return;
                        }

                        // Reuses the parsed fileStru as the download task. serverName and
                        // serverAddress become the directory and file name, and the download
                        // branch rebuilds the path from these same two fields.
                        ConnectTask connectTaskUp = tblStru.fileStru;
                        connectTaskUp.serverName = templateDir;
                        connectTaskUp.serverAddress = templateFile;
                        connectTaskUp.isFinished = true;
                        // sendStatus gets the value FotaHelper.ceilDiv returns for retryCount and
                        // the device's maximum UDP receive packet length.
                        connectTaskUp.sendStatus = FotaHelper.ceilDiv(connectTaskUp.retryCount, AppConfig.getDeviceRevUdpPacketMaxLen());
                        connectTaskUp.state = 3;
                        connectTaskUp.isSent = true;
                        ManageClient.getInstance().sendCommand(connectTaskUp, 1);
                        break;
                    }

                    case "action.intent.crv.manage.FileDownload": {
                        if (!r.isSuccess) {
                            AppLog.logError("文件下载失败");
                            return;
                        }

                        Gson tokenParser = new Gson();
                        ConnectTask connectTaskUp;
                        try {
                            // Parse failures return without any notification, unlike the
                            // template-reply branch.
                            connectTaskUp = tokenParser.fromJson(r.data.toString(), ConnectTask.class);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppLog.logException(ex);
                            return;
                        }

                        String path = connectTaskUp.serverName + "/" + connectTaskUp.serverAddress;
                        // This branch affects only logging; in both cases the version is stored
                        // and success is sent.
                        if (DeviceConfig.env.listener != null) {
                            AppLog.logInfo("RemoteCtrlImp setInvoiceTmplatePath=" + path);
                            AppLog.logInfo("InvoiceTblProc 设置启用发票模板成功");
                        } else {
                            AppLog.logInfo("InvoiceTblProc 设置启用发票模板失败 GlbDef.getNetCommListener()==null");
                        }
                        AppConfig.setString("invoiceTemplateVersion", templateVersion);
                        AppLog.logInfo("文件下载:" + path + ",Version=" + templateVersion);
                        ActionNotifier.getInstance().sendNotify("action.intent.crv.manage.InvoiceTbl", true, "");
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                AppLog.logException(ex);
            }
        }
    };

    /**
     * Builds the filter for both actions and registers the receiver on the application context. If
     * DeviceConfig.env.context is null nothing is registered, and neither broadcast is handled.
     */
    public InvoiceTemplateManager() {
        IntentFilter filter = new IntentFilter();
        // Runs before DeviceConfig.env.context is read.
        DeviceConfig.initServiceB();
        filter.addAction("action.intent.crv.manage.FileDownload");
        filter.addAction("action.intent.crv.manage.InvoicetplReq");
        Context context = DeviceConfig.env.context;
        if (context != null) {
            // not exported, as SyncManager's: only this app's own FileDownload and InvoicetplReq arrive
            if (Build.VERSION.SDK_INT >= 33) {
                context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                // Before API 33 no export flag exists, so delivery is limited to senders holding
                // the package-named permission.
                context.getApplicationContext().registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
    }

    /**
     * Returns true only when the name resolves inside templateDir and the int from
     * DateUtil.getFileSha256 equals fileSha256. The caller passes the template file name as
     * templateDir and fragmentCount as fileSha256.
     */
    public final boolean verifyTemplateFile(String templateDir, int fileSha256) {
        String filePath = this.templateDir + "/" + templateDir;
        if (!isInTemplateDir(templateDir)) {
            AppLog.logError("[InvoiceTblProc]模板文件路径无效,filePath=" + filePath);
            return false;
        }
        // Stays 0 if hashing throws, so the check then passes only when fileSha256 is also 0.
        int iSha256 = 0;
        try {
            iSha256 = DateUtil.getFileSha256(filePath);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logException(ex);
        }
        AppLog.logError("[InvoiceTblProc]校验，本地FileSha256=" + iSha256 + ",服务端FileSha256=" + fileSha256);
        // On a mismatch the local file is removed and a warning is logged, so the next template
        // reply downloads it again.
        if (fileSha256 != iSha256) {
            try {
                FileUtil.deleteFile(filePath);
            } catch (Exception ex) {
                ex.printStackTrace();
                AppLog.logException(ex);
            }
            com.brirara.apiservice.aidl.dock.FailureHelpers.logWarning(new StringBuilder()
                    .append("[InvoiceTblProc]校验和不一致，本地FileSha256=")
                    .append(iSha256).append(",服务端FileSha256=").append(fileSha256)
                    .append(",删除本地文件filePath="), filePath);
            return false;
        }
        return true;
    }

    /**
     * Rejects names that canonicalize outside the template directory. For example, with dataPath
     * "/data", the name "../x" resolves to "/x", which does not start with "/data/", so the result
     * is false.
     */
    private boolean isInTemplateDir(String fileName) {
        try {
            String basePath = new File(this.templateDir + "/").getCanonicalPath();
            // The trailing separator stops a sibling such as "/data2/f" from matching the base
            // "/data".
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            String filePath = new File(this.templateDir + "/" + fileName).getCanonicalPath();
            return filePath.startsWith(basePath);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logException(ex);
            return false;
        }
    }

    /**
     * Double-checked creation: only the first caller that finds instance null under the class lock
     * constructs it, and later calls return that same object.
     */
    public static InvoiceTemplateManager getInstance() {
        if (instance == null) {
            synchronized (InvoiceTemplateManager.class) {
                if (instance == null) {
                    instance = new InvoiceTemplateManager();
                }
            }
        }
        return instance;
    }
}
