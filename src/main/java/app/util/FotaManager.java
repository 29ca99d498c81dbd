/*
 * Runs a firmware and app update task as a step machine. handleState is called again and again
 * with the same ProfileConfig; each call reads config.version through ArrayHelper.mapState, does
 * one step and usually stores the next value back into config.version. Across the steps it
 * announces the update and drops items whose server version is not newer. It then resumes any
 * partial local files and downloads each item, over HTTP through RequestSenderImpl or as
 * sub-packets through FileTransferManager. Finally it checks each file's SHA value and writes
 * update.txt and version.txt. The singleton holds the shared state: currentPart and partIndex are
 * set by the item-selection step and read by later steps, the HTTP callbacks and the notification
 * helpers. The notification builder is created only in showUpgradeStartNotification.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.CodeTables;

import app.chinese.FileUtil;
import app.settings.AppSettings;
import app.data.AppConfig;
import app.data.DeviceConfig;
import app.data.FotaHelper;
import app.protocol.ExtendedTask;
import app.protocol.ProfileConfig;
import app.helper.ArrayHelper;
import app.http.RequestSender;
import app.http.RequestSenderFactory;
import app.http.callback.RequestCallback;
import app.http.callback.RequestException;
import app.http.request.HttpRequest;
import app.http.request.RequestSenderImpl;
import app.invoice.net.FileTransferManager;
import app.invoice.net.PacketSender;
import app.log.AppLog;
import app.model.Packet;
import app.model.ParseResult;
import app.model.ProcessInfo;
import androidx.core.app.NotificationCompat;
import app.packet.ResendQueue;
import app.startup.UpdateListener;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.app.EInvoiceApplication;
import com.bellaza.einvoice.ui.activity.set.AboutActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Holds per-run state in plain public fields on one shared instance; handleState and the HTTP
 * callbacks both read and write currentPart, so only one update run is represented at a time.
 */
public final class FotaManager {

    /**
     * Set once by getInstance and never cleared in this class.
     */
    public static FotaManager instance = null;
    // 当前正在升级的固件
    public ExtendedTask currentPart;
    /**
     * One-based position of currentPart in config.items, set during the selection scan; for
     * example, if items 1 and 2 have isOver set and item 3 does not, the scan stops with partIndex
     * 3 and the notification shows (3/N).
     */
    public int partIndex = 0;
    // app升级监听器
    public UpdateCallback listener;
    /**
     * Application context taken in the constructor; it backs the NotificationCompat.Builder
     * created on the first start notification.
     */
    public Context context;
    /**
     * Used to look up the notification service lazily in showUpgradeStartNotification.
     */
    public Application application;
    // 系统通知栏管理器
    public NotificationManager notificationManager;
    // 下载通知栏构建器
    public NotificationCompat.Builder notificationBuilder;

    public FotaManager() {
        application = com.bellaza.q200.main.InvoiceApp.getsInstance(); // the app, as initNetComm later gives env.context
        // The builder is given this application context rather than an activity, so it stays valid
        // whatever screen is showing.
        context = application.getApplicationContext();
    }

    /**
     * 获取Fota管理器实例
     *
     * @return FotaManager 实例
     */
    public static FotaManager getInstance() {
        // The first check avoids taking the lock once the instance exists; the second check inside
        // the lock stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (FotaManager.class) {
                if (instance == null) {
                    instance = new FotaManager();
                }
            }
        }
        return instance;
    }

    /**
     * 写入更新文件（update.txt）
     *
     * <p>记录下载成功的固件文件名，文件名用分号分隔。</p>
     *
     * @param config 升级任务配置
     */
    public final void writeUpdateFile(ProfileConfig config) {

        // 写入前先删除旧文件
        try {
            // A failed delete is only logged, so the write below still runs and replaces whatever
            // content the old file had.
            String directPath = DeviceConfig.getUpdateDir();
            ProcessInfo session = DeviceConfig.session;
            FileUtil.deleteFile(directPath + "/" + "update.txt");
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }

        // 收集下载成功的文件名，用分号连接
        String fileNames = "";
        // Only items with isSuccess set add their serverAddress to the list; if none succeeded,
        // fileNames stays empty and an empty byte array is handed to writeFile.
        for (int i = 0; i < config.items.size(); i++) {
            ExtendedTask part = config.items.get(i);
            if (part.isSuccess) {
                // 追加文件名和分号
                fileNames = ArrayHelper
                        .join(new StringBuilder(fileNames), part.serverAddress, ";");
            }
        }
        AppLog.info("[Fota]5：Fota 下载完成，WriteUpdateFile:" + fileNames);
        try {
            String directPath = DeviceConfig.getUpdateDir();
            ProcessInfo session = DeviceConfig.session;
            // getBytes() uses the platform default charset, so non-ASCII file names are stored in
            // whatever encoding the device default is.
            FileUtil.writeFile(directPath, "update.txt", fileNames.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
    }

    /**
     * 写入版本记录文件（version.txt）
     *
     * <p>记录本次升级的版本信息，各项用@分隔。</p>
     *
     * @param config 升级任务配置
     */
    public final void writeVersionFile(ProfileConfig config) {
        try {
            String directPath = DeviceConfig.getUpdateDir();
            ProcessInfo session = DeviceConfig.session;
            // The old file is removed first so that a failed write below does not leave a stale
            // version record behind.
            FileUtil.deleteFile(directPath + "/version.txt");
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
        // 构建版本信息字符串
        String verContent = "" + config.pageSize + "@" + config.maxRows + "@" + config.level + "@" + config.profileName;
        // The record has the form pageSize@maxRows@level@profileName; for example, 1024, 7, 2 and
        // "v1" give "1024@7@2@v1".
        AppLog.info("[Fota]5：Fota 下载完成，VersionFile=" + verContent);
        try {
            String directPath = DeviceConfig.getUpdateDir();
            ProcessInfo session = DeviceConfig.session;
            // Like writeUpdateFile, any exception here is logged and swallowed, so the caller
            // cannot tell whether the file was written.
            FileUtil.writeFile(directPath, "version.txt", verContent.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
    }

    /**
     * 升级主入口，根据当前升级步骤执行对应的处理
     *
     * @param config 升级任务配置
     */
    public final void handleState(ProfileConfig config) {
        // This check sits outside the try, so a null config returns without the failure value
        // being stored anywhere.
        if (config == null) {
            return;
        }
        try {
            // Each call performs exactly one step, and the caller must call again to advance. Any
            // exception thrown inside the switch lands in the catch at the end, which sets
            // config.version to 13.
            switch (ArrayHelper.mapState(config.version)) {

                // Start of a run: send a frame with command 16 and the task's flowNum, show the
                // start notification, then reduce the item list to the items that need updating.
                case 5:
                    // 构建升级数据包
                    Packet.PacketSpec packet = new Packet.PacketSpec();
                    // 设置命令码
                    packet.cmdId = 16;
                    // The flowNum is narrowed to short, so a value above 32767 wraps to a negative
                    // number in the frame.
                    packet.flowNum = (short) config.flowNum;
                    PacketSender.getInstance().sendDataFrame(packet);
                    showUpgradeStartNotification(config);
                    ActionNotifier.getInstance().updateState(config);
                    // 没有需要升级的固件
                    if (config.items.size() == 0) {
                        // With no items offered, isEnabled (logged as IsLatestVersion in step 10)
                        // is set and the step value becomes 11 without any version comparison.
                        config.isEnabled = true;
                        config.version = 11;
                        return;
                    }
                    // 记录处理开始
                    AppLog.info("[Fota]2：AppUpdateNotify，获取需要升级的固件个数=" + config.items.size());

                    // 步骤1：比较每个固件的版本
                    for (int i = 0; i < config.items.size(); i++) {
                        // comparePartVersion sets isCompressed on every item, and the removal loop
                        // below keeps only the items where it is true.
                        comparePartVersion(config.items.get(i));
                    }

                    // 记录版本比较完成
                    AppLog.info("[Fota]2：AppUpdateNotify检测需要升级的固件后，获取需要升级的固件个数="
                            + config.items.size());

                    // 步骤2：删除无需升级的固件
                    for (int i = 0; i < config.items.size(); ) {
                        // 需要升级的固件保留
                        if (config.items.get(i).isCompressed == true) {
                            // The index only advances when an item is kept, because a removal
                            // shifts the next item into slot i. For example, flags
                            // [true,false,false,true] keep index 0, remove twice at index 1, then
                            // keep the last item, leaving two items.
                            i++;
                            continue;
                        }
                        ExtendedTask removed = config.items.get(i);
                        config.items.remove(i);
                    }
                    AppLog.info("[Fota]2：AppUpdateNotify删除需要升级的固件后，获取需要升级的固件个数="
                            + config.items.size());
                    // 删除后仍无固件，设置为最新版本
                    if (config.items.size() == 0) {
                        // Every offered item was already at or below the local version, so the
                        // task is treated the same as an empty offer.
                        config.isEnabled = true;
                        config.version = 11;
                        return;
                    }
                    // 步骤3：构建固件列表字符串（用于日志）
                    String msg = "";
                    // resumePartDownload runs before the log line is built, so the logged isOver
                    // and isSuccess values already reflect any complete local file it found.
                    for (int i = 0; i < config.items.size(); i++) {
                        // 获取需要升级的固件
                        ExtendedTask fota = config.items.get(i);
                        // 检查本地文件并更新断点信息
                        resumePartDownload(fota);
                        // 累加日志内容
                        msg = msg + "固件" + (i + 1) + ":FileId=" + fota.timeoutMillis
                                + ",FileType=" + fota.groupId + ",IsOver=" + fota.isOver
                                + ",issuccess=" + fota.isSuccess + ",FileVer=" + fota.fileVer
                                + ",FileFormat=" + fota.deviceType + ",FilePath=" + fota.serverName
                                + ",FileName=" + fota.serverAddress + ",FileSize=" + fota.retryCount
                                + ",FileSha256=" + fota.fragmentCount + ",TotalBagCount="
                                + fota.sendStatus + ",Url=" + fota.url + "；";
                    }
                    // 记录所有需要升级的固件信息
                    AppLog.info("[Fota]2：获取需要升级的固件，固件个数=" + config.items.size() + "；" + msg);
                    // Stores 10 as the next step value and returns; nothing is downloaded during
                    // this call.
                    config.version = 10;
                    return;
                // Both values send a request to the server through requestFota; config.version is
                // not changed here, so moving on depends on code outside this method.
                case 0:
                case 2:
                    ActionNotifier.getInstance()
                            .updateState(config);
                    // 向服务器发送文件请求
                    FileTransferManager.getInstance().requestFota(config);
                    return;
                // Nothing happens until checkTimeout reports that the wait has expired for the
                // current step value.
                case 4:
                    // 等待升级通知超时
                    if (ActionNotifier.getInstance().checkTimeout(config,
                            config.timeoutSeconds)) {
                        AppLog.info("[Fota]2：WaitingAppUpdateNotify,FailSendASMINCount："
                                + config.mode + ",AllowSendASMINCount："
                                + config.limit + ",IsActive="
                                + config.isDefault);
                        // 发送次数超过允许次数，设置为失败状态
                        if (config.mode > config.limit) {
                            // The comparison is strict. With limit 3 and mode starting at 0, the
                            // first four timeouts each resend (mode becomes 1 to 4), and only the
                            // fifth timeout sets 13.
                            config.version = 13;
                        } else {
                            // 增加重试次数
                            config.mode++;
                            // 被动模式：重发请求
                            if (config.isDefault == false) {
                                // In passive mode, after the retry counter is raised, the request
                                // is resent with the same flowNum.
                                ActionNotifier.getInstance()
                                        .updateState(config);
                                AppLog.info("[Fota]1：被动重发程序集,FlowNum="
                                        + config.flowNum);
                                FileTransferManager.getInstance()
                                        .requestFotaPassive(config.flowNum);
                                // Returning without touching config.version keeps the task in this
                                // waiting step, so the next timeout check runs again here.
                                return;
                            }
                            // 主动模式
                            config.version = 3;
                        }
                    }
                    // When checkTimeout reports no timeout, the step value stays as it is and the
                    // wait continues on the next call; when isDefault is true, a retry instead
                    // changes the step value to 3.
                    return;

                // 选择下一个需要下载的固件
                case 9:
                    // 更新升级任务状态信息
                    ActionNotifier.getInstance().updateState(config);
                    // 没有固件
                    if (config.items.size() == 0) {
                        // An empty list here finishes the same way as an empty offer in the first
                        // step.
                        config.version = 11;
                        return;
                    }

                    // 是否所有固件都已完成
                    boolean isAllOver = true;
                    // 遍历所有固件，寻找第一个未完成的固件
                    for (int i = 0; i < config.items.size(); i++) {
                        // partIndex is written on every pass, so when every item is over it is
                        // left equal to the list size.
                        partIndex = i + 1;
                        // 找到第一个未完成的固件
                        if (!config.items.get(i).isOver) {
                            // 设置为当前要升级的固件
                            currentPart = config.items.get(i);
                            // currentPart keeps pointing at this item for the later download
                            // steps, the HTTP callbacks and cancelPartTasks.
                            isAllOver = false;
                            break;
                        }
                    }

                    // 所有固件都已完成
                    if (isAllOver) {
                        // Every item has isOver set, whether it succeeded or failed, so selection
                        // ends with the step value 11.
                        config.version = 11;
                        return;
                    }

                    // 判断是否使用http下载方式
                    if (config.theme == 1
                            && currentPart.url != null && currentPart.url.length() > 0) {
                        // HTTP is used only when theme is 1 and the item has a non-empty url; the
                        // sub-packet counters are left untouched on this path.
                        config.version = 9;
                        return;
                    }

                    // 不续传时从第一个子包开始
                    if (currentPart.resumable == false) {
                        // Without resume data, the sub-packet counter resultCode restarts at 0.
                        // When resumePartDownload set resumable, resultCode keeps the packet index
                        // it derived from the local file size.
                        currentPart.resultCode = 0;
                    }
                    // 更新通知栏进度（显示总包数和当前子包进度）
                    updateProgressNotification(config, currentPart.sendStatus, currentPart.resultCode);
                    // 设置中间状态，等待下载完成 (before the requests go out: a fast reply may set Fail)
                    config.version = 7;
                    // 开始下载固件子包
                    FileTransferManager.getInstance().downloadFirmwareBags(currentPart);
                    // Completion is detected later by the sub-packet step, which compares
                    // resultCode with sendStatus after each finished batch.
                    return;

                // 固件版本下载完成
                case 10:
                    // 更新状态
                    ActionNotifier.getInstance().updateState(config);
                    // isEnabled decides which branch follows: false means new files were fetched
                    // and must be verified and recorded, true means nothing newer was offered.
                    AppLog.info("IsLatestVersion=" + config.isEnabled + "，IsGetVerList=" + false + ",Count=" + config.items.size());
                    // 情况1：有新版本需要下载
                    if (config.isEnabled == false) {
                        // 过滤重复固件文件
                        try {
                            // Items repeating a timeoutMillis are dropped before verification, so
                            // each file is checked and listed only once; a failure here is only
                            // logged.
                            removeDuplicateParts(config);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLog.error(e);
                        }
                        // 验证所有固件是否下载成功
                        if (!verifyAllParts(config)) {
                            // If any item fails verification, the step value becomes 13 before any
                            // record is written, so update.txt and version.txt are rewritten only
                            // when every item is verified.
                            config.version = 13;
                            return;
                        }
                        // 写入更新文件（写入分号分隔的文件名列表）
                        writeUpdateFile(config);
                        // 写入版本文件
                        writeVersionFile(config);
                        // 标记应用已安装
                        FotaHelper.markAppInstalled();
                        // 清除失败计数
                        FotaHelper.clearFotaFailCount();

                        // With AppSettings.enabled, only the first item is treated as the app
                        // package; its serverName/serverAddress path, fileVer and the task's
                        // profileName are stored and passed to the listener.
                        if (AppSettings.enabled) {
                            // 设置更新文件路径
                            FotaHelper.setAppUpdateFile(config.items.get(0).serverName +
                                    File.separator + config.items.get(0).serverAddress);
                            // 设置更新版本
                            FotaHelper.setAppUpdateVer(config.items.get(0).fileVer + "");
                            // 设置更新描述
                            FotaHelper.setAppUpdateDesc(config.profileName);
                            // 通知有新版本
                            if (listener != null) {
                                ((UpdateListener) listener).onNeedUpdate(config.items.get(0).serverName +
                                                File.separator + config.items.get(0).serverAddress,
                                        config.items.get(0).fileVer, config.profileName);
                            }
                        }

                        // 更新通知栏为成功
                        updateNotification(config, true, "版本下载成功");
                        // 如果需要显示帮助提示
                        if (config.showHelp) {
                            // 通知升级结果：成功
                            ActionNotifier.getInstance()
                                    .notifyResult(config, true, "");
                        }
                        // Completion is signalled through config.parent.status and the cleared
                        // active flag; the break leaves config.version as it was.
                        AppLog.info("[Fota]5：Fota 下载完成");
                        // 更新升级任务为完成
                        config.parent.status = 4;
                        // 清除激活状态
                        FotaHelper.setFotaActive(0);
                        AppLog.info("[Fota]5：Fota 下载完成,IsActiveFota="
                                + FotaHelper.isFotaActive() + ",IsAppInstall="
                                + FotaHelper.isAppInstalled());
                        break;
                    }
                    // 获取设备固件版本
                    int AsmVersion = DeviceConfig.getAsmVersion();
                    // 如果设备固件版本小于等于当前版本，记录最新版本
                    if (AsmVersion <= config.maxRows) {
                        // The stored value is only raised, never lowered: a device value of 5 with
                        // maxRows 7 records 7, while a device value of 8 leaves the store alone.
                        FotaHelper.setAsmVersion(config.maxRows);
                    }
                    // 情况2：已经是最新版本
                    // 清除apk升级提示标志
                    AppSettings.saveConfig("IsPromptApkUpdate", "0");
                    // The app-side listener hears about the no-new-version outcome only when
                    // AppSettings.enabled is set and a listener is registered.
                    if (AppSettings.enabled) {
                        if (listener != null) {
                            ((UpdateListener) listener).onNoNewVersion();
                        }
                    }

                    // 更新通知栏为已是最新版本
                    updateNotification(config, true, "已经是最新版本");
                    // 如果需要显示帮助提示
                    if (config.showHelp == true) {
                        // 通知升级结果：成功
                        ActionNotifier.getInstance().notifyResult(config, true, "");
                    }
                    // 记录升级成功完成
                    AppLog.info("[Fota]5：Fota 下载完成");
                    // 更新升级任务为完成
                    config.parent.status = 4;
                    // 清除激活状态
                    FotaHelper.setFotaActive(0);
                    AppLog.info("[Fota]5：Fota 下载完成,IsActiveFota="
                            + FotaHelper.isFotaActive() + ",IsAppInstall="
                            + FotaHelper.isAppInstalled());
                    // This branch ends like the success branch: status 4, active flag cleared, and
                    // the step value unchanged.
                    break;
                // Marks the task done with status 4, but sets the prompt flag to "1" and reports a
                // failure message; the no-update branch of step 10 sets the same flag to "0".
                case 11:
                    AppLog.info("[Fota]5：发现新版本，请至应用市场下载更新。");
                    // No files are written and no listener is called on this path; it only records
                    // the prompt flag and the finished state.
                    config.parent.status = 4;
                    // 清除激活状态
                    FotaHelper.setFotaActive(0);
                    // 设置需要apk升级的提示标志
                    AppSettings.saveConfig("IsPromptApkUpdate", "1");
                    // 如果需要显示帮助提示
                    if (config.showHelp) {
                        // 通知升级结果：失败
                        ActionNotifier.getInstance().notifyResult(config, false,
                                "发现新版本，请至应用市场下载更新。");
                    }
                    AppLog.info("[Fota]5：Fota 下载完成,IsActiveFota="
                            + FotaHelper.isFotaActive() + ",IsAppInstall="
                            + FotaHelper.isAppInstalled());
                    // Like the other terminal branches, this leaves config.version unchanged.
                    break;
                // 升级失败
                case 12:
                    // 更新状态
                    ActionNotifier.getInstance().updateState(config);
                    // 取消所有子包重发
                    cancelPartTasks();

                    // 更新通知栏为失败
                    updateNotification(config, false, "版本下载失败");
                    // cancelPartTasks has already taken currentPart's sub-packets off the resend
                    // queue before the user is told about the failure.
                    if (config.showHelp) {
                        ActionNotifier.getInstance().notifyResult(config, false, "版本下载失败");
                    }
                    AppLog.warn("[Fota]5：Fota 失败");
                    // 更新升级任务为失败
                    config.parent.status = 5;
                    // Status 5 marks the parent task as failed, as opposed to the 4 written on the
                    // finishing paths.
                    break;
                // http方式下载固件
                case 8:
                    // The overall timeout is checked first; when it fires, the task is marked
                    // failed and no request is issued.
                    if (handleVersionDownloadFailure(config)) {
                        return;
                    }
                    // 已在下载中
                    if (currentPart.isRetry) {
                        // isRetry is set when a request goes out. It is cleared only when a
                        // finished download fails verification with retries still left, so calls
                        // arriving while a request is active do nothing.
                        return;
                    }
                    if (AppSettings.enabled) {
                        // 通知发现新版本
                        if (listener != null) {
                            ((UpdateListener) listener).onNewVersionFound();
                        }
                    }
                    // Only the url is supplied to the request; the other three constructor
                    // arguments are null.
                    HttpRequest request = new HttpRequest(
                            currentPart.url, null,
                            null, null);
                    // 支持断点续传
                    request.resumable = true;
                    // 禁用缓存
                    request.cacheEnabled = false;
                    // Uses a 20 second timeout and three attempts; savePath is the same
                    // serverName/serverAddress path that validatePartFile later hashes.
                    request.timeoutMillis = 20 * 1000;
                    // 请求重试次数
                    request.retryCount = 3;
                    // 下载文件存储路径
                    request.savePath = currentPart.serverName + "/" + currentPart.serverAddress;
                    // Set before execute, so a call that arrives while this request is still
                    // running returns at the isRetry check.
                    currentPart.isRetry = true;

                    // 发送请求并接收响应
                    RequestSender client = RequestSenderFactory.create();
                    ((RequestSenderImpl) client).execute(1, request, new RequestCallback() {
                        @Override
                        public void onStart() {
                            // Every callback reads the currentPart field when it runs rather than
                            // a value captured now, so if currentPart changes first, the callback
                            // acts on the new item.
                            ActionNotifier.getInstance().updateState(currentPart.config);
                            AppLog.info("[Fota]3：下载固件，FileId="
                                    + currentPart.timeoutMillis + "，FileType="
                                    + currentPart.groupId + ",DownloadUrl=" + currentPart.url
                                    + "，开始下载");
                        }

                        @Override
                        public void onStop() {

                        }

                        @Override
                        public void onCancelled(RequestException cex) {

                        }

                        // The error path counts a failure and sets 13 on the item's config;
                        // isRetry stays set, so this item is not requested again over HTTP.
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // 增加升级失败次数
                            FotaHelper.incrementFotaFailCount();
                            // 记录失败日志，包含失败次数
                            AppLog.info("[Fota]3：下载固件失败，FileId="
                                    + currentPart.timeoutMillis + "，FileType="
                                    + currentPart.groupId + ",DownloadUrl=" + currentPart.url
                                    + ",FotaFailCount=" + FotaHelper.getFotaFailCount()
                                    + ",Err=" + ex.getMessage());
                            // 设置失败状态
                            currentPart.config.version = 13;
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            // The returned File is not used further; the check below hashes the
                            // path stored on currentPart.
                            File file = (File) obj;
                            ActionNotifier.getInstance().updateState(currentPart.config);
                            // 处理下载结果
                            if (!handlePartDownloadResult(currentPart.config)) {
                                // Clearing isRetry lets the next call to the HTTP step request the
                                // file again; on success or final failure it stays set.
                                currentPart.isRetry = false;
                            }
                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onProgress(long total, long current) {
                            // 计算下载比例，保留两位小数，四舍五入
                            BigDecimal b = new BigDecimal((float)current / total);
                            // The ratio is rounded half up to two places; for example, current
                            // 1234 of total 5000 gives 0.2468, then 0.25, and a percentage of 25.
                            float baifenbi = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (AppSettings.enabled && listener != null) {
                                int i = (int) (baifenbi * 100);
                                Activity activity = EInvoiceApplication.currentActivity.get();
                                // Only an AboutActivity in front gets its progress bar and button
                                // updated; at 100 percent the bar is hidden and the button is
                                // re-enabled.
                                if (activity instanceof AboutActivity) {
                                    AboutActivity aboutActivity = (AboutActivity) activity;
                                    if (i == 100) {
                                        aboutActivity.binding.progressBar.setProgress(i);
                                        aboutActivity.binding.progressBar.setVisibility(View.GONE);
                                        aboutActivity.binding.updateButton.setText("检查版本升级");
                                        aboutActivity.binding.updateButton.setEnabled(true);
                                    } else {
                                        aboutActivity.binding.progressBar.setProgress(i);
                                        aboutActivity.binding.progressBar.setVisibility(View.VISIBLE);
                                        aboutActivity.binding.updateButton.setText("下载新版本...");
                                        aboutActivity.binding.updateButton.setEnabled(false);
                                    }
                                }
                            }
                            // 更新通知栏进度
                            updateProgressNotification(currentPart.config, 100, (int) (baifenbi * 100));
                            // The notification uses a fixed maximum of 100 here, unlike the
                            // sub-packet path, which uses sendStatus as the maximum.
                            ActionNotifier.getInstance().updateState(currentPart.config);
                            AppLog.info("[Fota]3：下载固件，FileId="
                                    + currentPart.timeoutMillis + "，FileType="
                                    + currentPart.groupId + ",DownloadUrl=" + currentPart.url
                                    + "，Total=" + total + "，Current=" + current);
                        }
                    });
                    // config.version is not changed here; the callbacks set it to 13 on error, or
                    // to 10 through handlePartDownloadResult on a verified success.
                    break;
                // 子包下载处理
                case 6:
                    // This step is polled: it does nothing further until the outstanding
                    // sub-packets are complete.
                    ActionNotifier.getInstance().updateState(
                            config);
                    // 检查所有子包是否下载完成
                    if (!ActionNotifier.getInstance()
                            .checkSubPackets(currentPart.subPackets)) {
                        // Returns with the step unchanged while checkSubPackets reports the
                        // current batch unfinished.
                        return;
                    }

                    // A false result from sendPart fails the whole task rather than just this
                    // item.
                    if (!ActionNotifier.getInstance().sendPart(currentPart)) {
                        // 失败，设置错误状态
                        config.version = 13;
                        return;
                    }
                    // 更新子包计数
                    currentPart.resultCode += currentPart.subPackets.size();
                    // 更新通知栏进度（显示总包数和当前子包进度）
                    updateProgressNotification(config, currentPart.sendStatus, currentPart.resultCode);

                    // 检查是否所有子包都已完成
                    if (currentPart.resultCode < currentPart.sendStatus) {
                        // 还有子包未完成，继续下载其他子包
                        FileTransferManager.getInstance()
                                .downloadFirmwareBags(currentPart);
                        // resultCode grows by the size of each finished batch. For example, with
                        // sendStatus 10 and batches of 4 it becomes 4, then 8, then 12, and only
                        // the third batch falls through to verification.
                        return;
                    }

                    // 所有子包都已完成，检查固件下载结果
                    if (!handlePartDownloadResult(config)) {
                        // 重置当前包索引，从头开始重新下载
                        currentPart.resultCode = 0;
                        // Verification failed with retries left, so the whole file is fetched
                        // again from packet 0. A true result means the item either verified (step
                        // value 10) or failed for good (13).
                        FileTransferManager.getInstance()
                                .downloadFirmwareBags(currentPart);
                    }
                    break;
                default:
                    // Any other step value only checks for the overall timeout and, if it has
                    // expired, marks the task failed.
                    handleVersionDownloadFailure(config);
                    break;

            }
        } catch (Exception e) {
            // Any exception in a step is logged and turns into the failure value 13, so the next
            // call takes the failure branch.
            e.printStackTrace();
            AppLog.error(e);
            config.version = 13;
        }
    }

    // 开始弹出下载提示
    public final void showUpgradeStartNotification(ProfileConfig config) {
        // autoSave gates every notification in this class; without it, the builder and manager are
        // never created.
        if (!config.autoSave) {
            return;
        }
        if (notificationManager == null) {
            // The manager and builder are created on the first start notification and reused for
            // the rest of the run.
            notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(context);
        }
        notificationBuilder.setContentTitle("远程升级");
        notificationBuilder.setContentText("下载" +
                "..." );
        notificationBuilder.setSmallIcon(R.drawable.update_online);
        notificationBuilder.setProgress(100, 0, false);
        // Every notification uses id 1, so each update replaces the same entry rather than adding
        // new ones.
        notificationManager.notify(1, notificationBuilder.build());
    }

    /**
     * 检查所有固件是否下载完成且校验通过
     *
     * @param config 升级任务配置
     * @return 全部成功返回true
     */
    public final boolean verifyAllParts(ProfileConfig config) {
        // 遍历所有固件
        for (int i = 0; i < config.items.size(); i++) {
            ExtendedTask fota = config.items.get(i);

            // File validation runs before the status flags are checked, and the loop returns at
            // the first failing item; an empty list returns true.
            ParseResult res = validatePartFile(fota);
            if (!res.isSuccess) {
                AppLog.warn("[Fota]5：CheckFielAllOk固件下载完毕，校验失败，FileId="
                        + fota.timeoutMillis + "，FileType=" + fota.groupId + ",ErrMsg=" + res.errMsg);
                return false;
            }
            // 检查当前固件是否已经完成且成功
            if (!fota.isOver || !fota.isSuccess) {
                AppLog.warn("[Fota]5：CheckFielAllOk固件下载失败，FileId="
                        + fota.timeoutMillis + "，FileType=" + fota.groupId + ",IsOver="
                                + fota.isOver + ",isSuccess=" + fota.isSuccess);
                return false;
            }

        }
        // Reached only when every item's file hashes to its fragmentCount and the item has both
        // isOver and isSuccess set.
        AppLog.info("[Fota]5:Fota固件全部下载成功");
        return true;
    }

    // 处理版本下载超时失败
    public final boolean handleVersionDownloadFailure(ProfileConfig config) {
        // Returns true only when checkTimeout reports expiry; config.version is not changed, and
        // the failure is signalled through parent.status 5.
        if (ActionNotifier.getInstance().checkTimeout(config,
                config.timeoutSeconds)) {
            // 更新通知栏为失败
            updateNotification(config, false, "版本下载失败");
            if (config.showHelp == true) {
                ActionNotifier.getInstance().notifyResult(config, false,
                        "版本下载失败，一直无响应，任务失败！");
            }
            // The step name in the log comes from CodeTables.fotaStepName applied to the current
            // step value.
            AppLog.warn("[Fota]5:Fota失败，，一直无响应，任务失败，Step="
                    + CodeTables.fotaStepName(config.version));
            // 更新升级任务为失败
            config.parent.status = 5;
            return true;
        }
        return false;
    }

    // 处理固件下载结果
    public final boolean handlePartDownloadResult(ProfileConfig config) {
        // ActionNotifier.cancel runs before validation on both the success and the failure path.
        ActionNotifier.getInstance().cancel();

        // 验证下载的固件文件
        ParseResult result = validatePartFile(currentPart);
        if (result.isSuccess) {
            // 固件校验成功，标记为完成状态
            currentPart.isOver = true;
            currentPart.isSuccess = true;

            // 记录校验成功日志
            AppLog.info("[Fota]4：下载固件完成，并校验成功，FileId="
                    + currentPart.timeoutMillis + ",FileType=" + currentPart.groupId);

            // A verified item sends the task back to step value 10 so that the next item can be
            // chosen.
            config.version = 10;
            return true;
        } else {
            // 记录校验失败日志
            AppLog.warn("[Fota]4：固件下载完毕，校验失败，,FileId="
                    + currentPart.timeoutMillis + "，FileType="
                    + currentPart.groupId + ",ErrMsg=" + result.errMsg);
            // The failure is reported to ActionNotifier before the count is raised.
            ActionNotifier.getInstance().onPartFailed(currentPart);
            // 失败次数加1
            currentPart.failCount++;
            // 检查是否超过允许的最大失败次数
            if (currentPart.failCount > currentPart.allowFailCount) {
                // 失败次数过多，设置最终失败
                com.brirara.apiservice.aidl.dock.FailureHelpers.logWarning(new StringBuilder("[Fota]4：固件下载完毕，校验失败，FileId=")
                        .append(currentPart.timeoutMillis).append("，FileType=").append(currentPart.groupId)
                        .append(",FailCount=").append(currentPart.failCount).append(",AllwoFailCount=")
                        .append(currentPart.allowFailCount).append(",ErrMsg="), result.errMsg);
                // failCount is compared strictly, so with allowFailCount 2 the first two failures
                // return false and trigger a re-download, and the third failure ends the item as
                // failed.
                currentPart.isOver = true;
                currentPart.isSuccess = false;
                config.version = 13;
                FotaHelper.incrementFotaFailCount();
                // True means the item reached a final state, either verified or failed for good,
                // and the caller must not fetch it again.
                return true;
            }
        }

        // False means verification failed but retries remain, and the caller is expected to fetch
        // the file again.
        return false;
    }

    // 检查本地已有固件，用于断点续传
    public final void resumePartDownload(ExtendedTask part) {
        // retryCount holds the expected file size, and fragmentCount the expected hash, in every
        // comparison below.
        long fileLen = 0;
        int fileSHA = 0;
        try {
            AppLog.info("[Fota]2：固件续传文件路径" + part.serverName + "/" + part.serverAddress);
            // 获取本地文件大小
            fileLen = FileUtil.getFileLength(part.serverName + "/" + part.serverAddress);
        } catch (Exception err) {
            err.printStackTrace();
            AppLog.error(err);
        }
        // 本地文件不存在，直接返回
        if (fileLen == 0) {
            // A missing file, an empty file or a failed length lookup all leave fileLen at 0, so
            // the item keeps its current fields and is downloaded from the start.
            return;
        }

        // 计算本地文件的SHA值
        try {
            // The hash is computed before the size comparison but is only used when the sizes are
            // equal.
            fileSHA = DateUtil.sha256(part.serverName + "/" + part.serverAddress);
        } catch (Exception err) {
            err.printStackTrace();
            AppLog.error(err);
        }
        // Size mismatch: the local file is either too big, which means it is deleted, or a partial
        // file that may be resumed.
        if (part.retryCount != fileLen) {
            // 本地文件大于需要升级的固件，删除本地文件
            if (part.retryCount < fileLen) {
                try {
                    AppLog.warn("[Fota]2：固件断点续传,本地固件大于需要升级的固件，删除本地固件");
                    FileUtil.deleteFile(part.serverName + "/" + part.serverAddress);
                } catch (Exception err) {
                    err.printStackTrace();
                    AppLog.error(err);
                }
                // After this delete, resultCode and resumable are not set here, so the item is
                // downloaded from packet 0.
                return;
            }

            //不是FILE_BAGSIZE的倍数也删除
            if (fileLen % AppConfig.getDeviceRevUdpPacketMaxLen() > 0) {
                // A partial file is resumable only if it holds whole packets; with a packet length
                // of 1024, a 5000 byte file leaves a remainder of 904 and is deleted.
                try {
                    FileUtil.deleteFile(part.serverName + "/" + part.serverAddress);
                    AppLog.warn("[Fota]2：固件断点续传,本地固件不是FILE_BAGSIZE的倍数，删除本地固件,FileId="
                            + part.timeoutMillis + ",FileType="
                            + part.groupId + ",本地固件大小="
                            + fileLen + "，升级固件大小="
                            + part.retryCount);
                } catch (Exception err) {
                    err.printStackTrace();
                    AppLog.error(err);
                }
                return;
            }
            //本地文件可以续传
            int curBagIdx = (int) (fileLen / AppConfig.getDeviceRevUdpPacketMaxLen());
            // Whole packets give the resume index; with a packet length of 1024, a 5120 byte file
            // resumes at packet 5.
            part.resultCode = curBagIdx;
            AppLog.info("[Fota]2：固件断点续传,FileId="
                    + part.timeoutMillis + ",FileType="
                    + part.groupId + ",本地固件大小="
                    + fileLen + "，升级固件大小="
                    + part.retryCount + ",CurBagIndex="
                    + part.resultCode);
            part.resumable = true;
            return;
        }
        // 大小一致时校验SHA值
        AppLog.info("[Fota]2:part.FileSha256=" + part.fragmentCount + ",Sha=" + fileSHA);
        // A full-size file with a matching hash is marked complete, so the selection step skips it
        // and nothing is downloaded for it.
        if (fileSHA == part.fragmentCount) {
            part.isOver = true;
            part.isSuccess = true;
            return;
        }
        AppLog.warn("[Fota]2：sha256验证有误，删除本地固件,FildId="
                + part.timeoutMillis + ",FileType=" + part.groupId);
        try {
            // Deleting the mismatched file leaves the item's flags unchanged, so it is downloaded
            // again from the start.
            FileUtil.deleteFile(part.serverName + "/" + part.serverAddress);
        } catch (Exception err) {
            err.printStackTrace();
            AppLog.error(err);
        }
    }

    // 比较文件版本
    public final void comparePartVersion(ExtendedTask part) {
        // 当前固件类型对应的本地版本号
        int version = 0;
        // 遍历固件类型表，找到当前固件类型对应的本地版本号
        for (int i = 0; i < DeviceConfig.commandIds.length; i++) {
            // commandIds and configValues are parallel arrays searched in order. An unknown
            // groupId leaves the local version at 0, so any fileVer above 0 counts as newer.
            if (part.groupId == DeviceConfig.commandIds[i]) {
                version = DeviceConfig.configValues[i];
                break;
            }
        }
        AppLog.info("FileType=" + part.groupId + ",服务器版本="
                + part.fileVer + ",本地版本=" + version);
        // 比较版本号，如果服务器版本号大于本地版本号，则需要升级
        if (part.fileVer > version) {
            // 需要升级
            part.isCompressed = true;
            // 有下载地址时记录http方式
            if (part.url != null && part.url.length()
                    > 0) {
                // An item with a url is only logged here; whether HTTP is actually used is decided
                // later by theme in the selection step.
                AppLog.info("[Fota]2:固件支持http，不支持UDP下载方式:FileId="
                        + part.timeoutMillis
                        + ",服务器版本=" + part.fileVer
                        + ",本地版本=" + version + ",FileType="
                        + part.groupId + ",FileName="
                        + part.serverAddress + ",FileSize=" + part.retryCount + ",Url" + part.url);
            }
        } else {
            // The test is strict, so equal versions are not updated; for example, server 3 against
            // local 3 sets isCompressed to false.
            AppLog.info("[Fota]2:固件版本小于服务器版本，无需升级：FileId="
                    + part.timeoutMillis
                    + ",服务器版本=" + part.fileVer
                    + ",本地版本=" + version + ",FileType="
                    + part.groupId + ",IsOver="
                    + part.serverAddress + ",FileSize=" + part.retryCount);
            // 不需要升级
            part.isCompressed = false;
        }
    }

    /**
     * 验证固件文件完整性
     * 1.文件存在
     * 2.SHA-256 校验符合
     *
     * @param fota 固件信息
     * @return 验证结果
     */
    public final ParseResult validatePartFile(ExtendedTask fota) {
        // isSuccess is set to true only at the end, after both the existence check and the hash
        // check pass, so every early return reports failure.
        ParseResult res = new ParseResult();
        res.sha256 = 0;

        // A null item returns a result carrying only an error message.
        if (fota == null) {
            res.errMsg = "partStru未初始化";
            return res;
        }
        AppLog.info("FilePath=" + fota.serverName + "/" + fota.serverAddress);
        // 验证文件存在
        if (!FileUtil.fileExists(fota.serverName + "/" + fota.serverAddress)) {
            // A missing file fails before any hashing is tried.
            res.errMsg = "文件不存在";
            return res;
        }

        // 计算文件 SHA-256
        int sha256 = 0;
        try {
            // A hashing exception is only logged, and the comparison below then runs with sha256
            // at its initial value.
            sha256 = DateUtil.sha256(fota.serverName + "/" + fota.serverAddress);
        } catch (Exception err) {
            err.printStackTrace();
            AppLog.error(err);
        }
        res.sha256 = sha256;

        // 校验 SHA-256
        if (sha256 != fota.fragmentCount) {
            // The message records both the local and the expected value for the warning logs in
            // the callers.
            res.errMsg = "校验和不一致，本地Sha256=" + sha256
                    + ",服务端Sha256=" + fota.fragmentCount;
            return res;
        }

        res.isSuccess = true;
        return res;
    }

    /**
     * 更新通知栏状态
     *
     * @param config 升级任务配置
     */
    public final void updateNotification(ProfileConfig config, boolean isSuccess, String msg) {
        // Same autoSave gate as the start notification.
        if (!config.autoSave) {
            return;
        }
        // If the start notification was never shown, the manager and builder are still null and
        // this update is skipped.
        if (notificationBuilder == null || notificationManager == null) {
            return;
        }
        notificationBuilder.setContentText(msg);
        // The bar gets a maximum of 1, so success shows it full and failure shows it empty.
        notificationBuilder.setProgress(1, isSuccess ? 1 : 0, false);
        notificationManager.notify(1, notificationBuilder.build());
    }

    public final void updateProgressNotification(ProfileConfig config, int max, int current) {
        // Unlike updateNotification, this method does not check whether the builder and manager
        // exist; it relies on the start notification having created them.
        if (!config.autoSave) {
            return;
        }
        // Progress text names the current item, so there is nothing to show before one has been
        // selected.
        if (currentPart == null) {
            return;
        }
        // 取文件名中@之前的部分
        String fstIp = "";
        if (currentPart.serverAddress != null) {
            String[] array = currentPart.serverAddress.split("@");
            if (array.length > 0) {
                fstIp = array[0];
            }
        }
        // For example, the second of three items named "fw" gives "下载fw——(2/3)".
        String subText = "下载" + fstIp + "——(" + partIndex + "/" + config.items.size() + ")";
        notificationBuilder.setContentText(subText);
        notificationBuilder.setProgress(max, current, false);
        notificationManager.notify(1, notificationBuilder.build());
    }

    /**
     * 取消当前固件所有子包的重发
     */
    public final void cancelPartTasks() {
        // Nothing is cancelled if no item has been selected yet.
        if (currentPart == null) {
            return;
        }
        // 遍历所有子包，移出重发队列
        for (int i = 0; i < currentPart.subPackets.size(); i++) {
            // Each sub-packet of the current item is removed from ResendQueue by its flowNum.
            ResendQueue.getInstance().removeFlow(currentPart.subPackets.get(i).flowNum);
        }
    }

    // 过滤FileId重复的固件
    public final void removeDuplicateParts(ProfileConfig config) {

        // An empty list is returned as is, with items not replaced.
        if (config.items.size() == 0) {
            return;
        }
        // A new Vector is built so that the original list is not changed while it is being
        // scanned; the first item with each timeoutMillis is kept, in original order.
        Vector<ExtendedTask> list = new Vector<>();
        // 过滤重复，只保留第一个
        for (int i = 0; i < config.items.size(); i++) {
            int fileId = config.items.get(i).timeoutMillis;
            // 检查当前FileId是否已经在列表中
            boolean isPresent = false;
            for (int j = 0; j < list.size(); j++) {
                // A linear scan over the kept items, so the cost grows with the square of the item
                // count.
                if (list.get(j).timeoutMillis == fileId) {
                    isPresent = true;
                    break;
                }
            }
            // 如果当前FileId不在列表中，则添加到列表中
            if (isPresent) {
                // Later repeats are only logged and dropped.
                com.brirara.apiservice.aidl.dock.FailureHelpers.logWarning(new StringBuilder("[Fota]5：FilterRepeat，文件出现重复，,FileId=")
                        .append(config.items.get(i).timeoutMillis).append("，FileType=")
                        .append(config.items.get(i).groupId).append(",FileName="),
                        config.items.get(i).serverAddress);
            } else {
                list.add(config.items.get(i));
            }
        }
        // The filtered list replaces config.items; for example, timeoutMillis values [7,9,7] leave
        // the items for 7 and 9.
        config.items = list;
    }
}
