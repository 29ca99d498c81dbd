/*
 * Fetches the device configuration from the server and applies it. sendHeartBeat drives the cycle:
 * every 8 hours it clears the sync state, and while unsynced it queues a configuration request
 * through requestConfig at most once per 25 seconds. onSyncResult marks the state synced and
 * stores the configuration held in AppConfig.deviceConfig. On success it also resets cached
 * parameters, reads the tax server settings and notifies listeners. loadConfig restores a
 * previously stored configuration.
 */
package app.monitor2;

import com.bellaza.logger.Logger;
import com.bellaza.netcomm.stru.func.DeviceConfigStru;

import java.util.Date;
import java.util.Objects;

import app.util.ActionNotifier;
import app.util.DateUtil;
import app.data.AppConfig;
import app.data.CommService;
import app.data.DeviceConfig;
import app.data.FotaHelper;
import app.model.ParseResult;
import app.model.ProcessInfo;
import app.protocol.CommandArgs;
import app.log.AppLog;
import app.update.SettingsManager;
import com.google.gson.Gson;
import app.data.AppConfig;

public final class DeviceConfigSync {
    public static DeviceConfigSync instance;
    /**
     * Requests sent since the last reset, counted per attempt rather than per failure.
     */
    public int failCount = 0;
    /**
     * Time of the last request; null makes the next heartbeat request at once.
     */
    public Date lastHeartBeatTime = null;
    /**
     * Start of the current 8-hour window, first set when the instance is created.
     */
    public Date lastUpdateTime = new Date();
    /**
     * While true, heartbeats send no requests; it is set by a result or by the attempt cap and
     * cleared only by reset.
     */
    public boolean synced = false;

    public final void requestConfig() {
        // The cap applies only once a configuration is loaded: with one present, the fourth call
        // (failCount already 3) marks the state synced instead of requesting; with none, requests
        // continue without limit.
        if (AppConfig.deviceConfig != null && this.failCount >= 3) {
            this.synced = true;
            AppLog.warn("DeviceConfig,超过最大的获取次数，取消获取,FailCount=" + this.failCount + ",LimitCount=3,IsSync=" + this.synced);
            return;
        }
        this.failCount++;
        ProcessInfo commContext = DeviceConfig.session;
        String[] configKeys = AppConfig.CONFIG_KEYS;
        String keys = String.valueOf(configKeys);
        DeviceConfig.checkEnvConfig();
        AppLog.info("发起终端配置请求,bTaxInit=false,Key=" + keys + ",区域代码=,FailCount=" + this.failCount);
        ParseResult result = new ParseResult();
        try {
            CommandArgs args = new CommandArgs();
            args.code = 9;
            args.payload = configKeys;
            // Success here only means the command, code 9 with the config key array as payload,
            // was added to the task queue; a failure to queue or an exception is only logged, and
            // the next request waits for a later heartbeat.
            if (!(result.isSuccess = TaskQueue.getInstance().addTask(args, 1))) {
                result.errMsg = "添加任务失败";
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
            result.errMsg = "异常错误";
        }
        if (!result.isSuccess) {
            AppLog.info(result.errMsg);
        }
    }

    /**
     * Restores AppConfig.deviceConfig from the stored JSON and reapplies log and feature settings.
     * With nothing stored it only warns and leaves the current configuration as is, and parse
     * errors are logged rather than thrown.
     */
    public final void loadConfig() {
        try {
            Gson gsonUtil = new Gson();
            String json = AppConfig.getValue("DeviceConfig");
            if (json == null) {
                AppLog.warn("加载DeviceConfig失败");
            } else {
                AppConfig.deviceConfig = gsonUtil.fromJson(json, DeviceConfigStru.DeviceConfigSet.class);
                applyLogConfig();
                checkCustomFeature();
                if (DeviceConfig.env.listener == null) {
                    AppLog.warn("setDeclareTaxBBH GlbDef.getNetCommListener()==null");
                }
                AppConfig.readStringConfig("", "PayType");
                if (DeviceConfig.env.listener == null) {
                    AppLog.warn("setPayType GlbDef.getNetCommListener()==null");
                }
                AppLog.info("加载DeviceConfig成功,Json=" + json);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
    }

    /**
     * Pushes the AppLogSettingDefault and AppLogSetting values to the logger; errors are logged
     * and not thrown, so callers continue.
     */
    public final void applyLogConfig() {
        try {
            Logger.getInstance().setLogConfig(AppConfig.readIntConfig(1, "AppLogSettingDefault", false), AppConfig.readStringConfig("", "AppLogSetting"));
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
    }

    public final void logDeviceInfo() {
        AppLog.info("devModelId=" + DeviceConfig.getAssemblyTypeId());
        AppLog.info("versionMain=" + DeviceConfig.getAsmVersion());
    }

    /**
     * Any result marks the state synced, so even a failed result stops requests until the 8-hour
     * reset.
     */
    public final void onSyncResult(int result) {
        this.synced = true;
        ShortIntervalChecker.getInstance().nextRunTime = null;
        AppLog.info("DeviceConfig，SetIsSync，Result=" + result);
        // Results 0 and 1 both store and apply the configuration, but only 0 goes on past the
        // failure check below: result 1 saves the configuration yet still sends the failure
        // notification.
        if (result == 0 || result == 1) {
            try {
                AppConfig.setValue("DeviceConfig", new Gson().toJson(AppConfig.deviceConfig));
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error(e);
            }
            logDeviceInfo();
            applyLogConfig();
            try {
                if (DeviceConfig.env.listener == null) {
                    AppLog.warn("SetItemCatalogVersion,GlbDef.getNetCommListener()==null");
                } else {
                    AppConfig.getItemCatalogVersion();
                    AppLog.info("SetItemCatalogVersion成功,ItemCatalogVersion=" + AppConfig.getItemCatalogVersion());
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error(e);
            }
            AppLog.info("DeviceConfig重置参数");
            AppConfig.cachedDeviceSendUdpPacketMaxLen = -1;
            AppConfig.cachedDeviceRevUdpPacketMaxLen = -1;
            AppConfig.cachedHeartBeatIntervalS = -1;
            AppConfig.cachedDataUploadIntervalS = -1;
            AppConfig.cachedLogUploadIntervalS = -1;
            checkCustomFeature();
            if (DeviceConfig.env.listener == null) {
                AppLog.warn("setDeclareTaxBBH GlbDef.getNetCommListener()==null");
            }
            AppConfig.readStringConfig("", "PayType");
            if (DeviceConfig.env.listener == null) {
                AppLog.warn("setPayType GlbDef.getNetCommListener()==null");
            }
            if (DeviceConfig.env.listener == null) {
                AppLog.warn("setInitRegionDB GlbDef.getNetCommListener()==null");
            }
        }
        // Any nonzero result, including 1, broadcasts a failure with the result code and returns
        // before tax server setup and the success notification.
        if (result != 0) {
            AppLog.warn("SetIsSync，获取配置文件返回失败，Result=" + result);
            ActionNotifier.getInstance().sendNotify("action.intent.crv.manage.DeviceConfig", false, "获取配置文件返回失败，Result=" + result);
            return;
        }
        int authorization = AppConfig.readIntConfig(-1, "UdiskTypeAuthorization", true);
        AppLog.info("SetUdiskTypeAuthorization,UdiskTypeAuthorization=" + authorization);
        // A value of -1 skips this step; 1 enables skp, 2 enables jsp and 3 enables both, and the
        // flags are only logged here.
        if (authorization != -1) {
            boolean skpEnabled = authorization == 1 || authorization == 3;
            boolean jspEnabled = authorization == 2 || authorization == 3;
            try {
                if (DeviceConfig.env.listener == null) {
                    AppLog.warn("SetUdiskTypeAuthorization,GlbDef.getNetCommListener()==null");
                } else {
                    AppLog.info("AB盘设置成功，IsJspEnable_Servcie=" + jspEnabled + ",IsSkpEnable_Servcie=" + skpEnabled + ",重启apk");
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error(e);
            }
        }
        try {
            DeviceConfig.initServiceCLoader();
            AppConfig.readStringConfig("", "TaxServerAddrHx");
            AppConfig.readStringConfig("", "TaxServerPortHx");
            AppConfig.readStringConfig("acceptFramework/UniAcceptService", "TaxServicePostfixHx");
            // A null serviceHolder throws here, and the catch below skips the rest of the tax
            // server setup while the success notification still follows.
            Objects.requireNonNull(DeviceConfig.serviceHolder);
            DeviceConfig.initServiceCLoader();
            String serverAddr = AppConfig.readStringConfig("", "TaxServerAddrHx");
            String serverPort = AppConfig.readStringConfig("", "TaxServerPortHx");
            String servicePostfix = AppConfig.readStringConfig("acceptFramework/UniAcceptService", "TaxServicePostfixHx");
            // Address, port and postfix must all be non-empty; otherwise the values are logged as
            // a failure with the empty ones visible.
            if (serverAddr.length() > 0 && serverPort.length() > 0 && servicePostfix.length() > 0) {
                if (DeviceConfig.env.listener == null) {
                    AppLog.warn("SetUdiskTypeAuthorization,GlbDef.getNetCommListener()==null");
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("设置抄报地址成功：isSkp=");
                    DeviceConfig.initServiceCLoader();
                    builder.append(false);
                    builder.append(",TaxServerAddr=");
                    builder.append(serverAddr);
                    builder.append(",TaxServerPort=");
                    builder.append(serverPort);
                    builder.append(",TaxServicePostfix=");
                    builder.append(servicePostfix);
                    AppLog.info(builder.toString());
                }
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("设置抄报地址失败 必填参数有空值：isSkp=");
                DeviceConfig.initServiceCLoader();
                builder.append(false);
                builder.append(",TaxServerAddr=");
                builder.append(serverAddr);
                builder.append(",TaxServerPort=");
                builder.append(serverPort);
                builder.append(",TaxServicePostfix=");
                builder.append(servicePostfix);
                AppLog.info(builder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
        // Reached only for result 0, after which the config listeners and the update notifier
        // learn that a configuration arrived.
        ActionNotifier.getInstance().sendNotify("action.intent.crv.manage.DeviceConfig", true, "");
        FotaHelper.notifier.notifyConfigGet();
        // the first run's update request that initNetComm could not send before the config gave the assembly type
        if (SettingsManager.getInstance().isFirstRun()) {
            // The first-run flag is cleared only when the request reports success, so a failed
            // send is tried again after the next successful sync.
            SettingsManager.getInstance().setFirstRun(!CommService.request(1));
        }
    }

    public final void checkCustomFeature() {
        String featureType = AppConfig.readStringConfig("", "CustomFeatureType");
        // A null CustomFeatureType makes this throw NullPointerException, which loadConfig catches
        // but onSyncResult does not.
        Objects.requireNonNull(featureType);
        if (!featureType.equals("") && featureType.equals("RONGJIN")) {
        }
    }

    public static DeviceConfigSync getInstance() {
        if (DeviceConfigSync.instance == null) {
            synchronized (DeviceConfigSync.class) {
                if (DeviceConfigSync.instance == null) {
                    DeviceConfigSync.instance = new DeviceConfigSync();
                }
            }
        }
        return DeviceConfigSync.instance;
    }

    /**
     * Every 8 hours clears the sync state so the configuration is requested again.
     */
    public final void checkServerUpdate() {
        // 28800 seconds is 8 hours; once that has passed since lastUpdateTime, reset clears the
        // synced flag and attempt count, so the next heartbeats request the configuration again
        // with a fresh three-attempt cap.
        Date addSeconds = DateUtil.addSeconds(this.lastUpdateTime, 28800);
        Date date = new Date();
        if (addSeconds.getTime() <= date.getTime()) {
            reset();
            AppLog.info("检测服务器配置是否更新,LastUpdateTime=" + this.lastUpdateTime + ",NowTime=" + date + ",UpdateTimeSpan=28800,IsSync=" + this.synced);
            // The window restarts from now, not from the old deadline, so a late call pushes later
            // windows back.
            this.lastUpdateTime = new Date();
        }
    }

    /**
     * Runs the 8-hour check first so that a reset takes effect in the same call. The first request
     * goes out at once, and later ones only after 25 seconds: after a request at t=0, a call at
     * t=20 does nothing and a call at t=25 requests again.
     */
    public final void sendHeartBeat() {
        try {
            checkServerUpdate();
            if (this.synced) {
                return;
            }
            Date date = this.lastHeartBeatTime;
            if (date == null) {
                requestConfig();
                AppLog.info("DeviceConfig,LastHeartBeatTime=" + this.lastHeartBeatTime + ",HeartBeatTime=25,IsSync=" + this.synced);
                this.lastHeartBeatTime = new Date();
                return;
            }
            Date addSeconds = DateUtil.addSeconds(date, 25);
            Date now = new Date();
            if (addSeconds.getTime() <= now.getTime()) {
                requestConfig();
                AppLog.info("DeviceConfig,LastHeartBeatTime=" + this.lastHeartBeatTime + ",NowTime=" + now + ",HeartBeatTime=25,IsSync=" + this.synced);
                this.lastHeartBeatTime = new Date();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
    }

    /**
     * Leaves lastUpdateTime untouched, so calling it does not move the 8-hour window.
     */
    public final void reset() {
        this.synced = false;
        this.lastHeartBeatTime = null;
        this.failCount = 0;
    }
}
