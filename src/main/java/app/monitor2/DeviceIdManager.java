/*
 * Decides when the terminal must request its identifiers and sends those requests. It also
 * restores and clears the identifiers it keeps. runPeriodically is the timed entry point: at most
 * every 30 s it calls processIdRequest. processIdRequest reads DeviceConfig and PhoneParam.AesKey
 * to choose between a device-ID request through ManageClient and a phone registration through
 * PhoneManageInterface. loadInitDeviceIds fills the same DeviceConfig fields from the JSON stored
 * under "DeviceIds", and reset empties both the store and those fields.
 */
package app.monitor2;

import app.invoice.ManageClient;
import app.helper.ArrayHelper;
import app.data.DeviceConfig;
import com.google.gson.Gson;
import app.log.AppLog;
import app.model.ParseResult;
import app.store.KeyValueStore;
import app.protocol.CommandArgs;
import app.util.DateUtil;
import com.bellaza.netcomm.phone.PhoneManageInterface;
import com.bellaza.netcomm.phone.PhoneParam;
import com.bellaza.netcomm.stru.func.DeviceIdsStru;

import java.util.Date;
import java.util.Hashtable;

public final class DeviceIdManager {
    public static DeviceIdManager instance;
    /**
     * Null means "run now": the next runPeriodically call requests at once instead of waiting 30
     * s.
     */
    public Date lastRunTime = null;
    /**
     * Each counter caps its kind of request at three attempts. Only reset() sets them back to 0.
     */
    public int deviceIdReqCount;
    public int phoneIdReqCount;


    // 构造
    public DeviceIdManager() {
        deviceIdReqCount = 0;
        phoneIdReqCount = 0;
    }


    // 重置终端信息
    public final void reset() {
        // Clears the stored JSON and every identifier field that loadInitDeviceIds fills, and
        // restores the counters and timer. Afterwards the next runPeriodically call can request
        // identifiers again immediately.
        try {
            KeyValueStore.put("DeviceIds", "");
            DeviceConfig.retryCount = 0;
            DeviceConfig.uploadPath = "";
            DeviceConfig.heartbeatCount = 0;
            DeviceConfig.logPath = "";
            DeviceConfig.lastStatus = 0;
            deviceIdReqCount = 0;
            phoneIdReqCount = 0;
            lastRunTime = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logException(e);
        }
    }

    // 请求终端标识
    public final void processIdRequest() {
        boolean shouldRequest = false;
        // 按终端类型判断是否需要申请ID
        switch (ArrayHelper.ordinal(DeviceConfig.keyType)) {
            case 1: {
                if (DeviceConfig.configLoaded) {
                    // retryCount holds the Id of the stored "DeviceId" entry, so 0 here means no
                    // device ID has been loaded yet.
                    if (DeviceConfig.retryCount == 0) {
                        shouldRequest = true;
                        break;
                    }
                    // uploadPath holds the serial number stored with the device ID. A mismatch
                    // with the current app key discards that ID so that a new one is requested.
                    if (!DeviceConfig.getAppKeyString().equals(DeviceConfig.uploadPath)) {
                        AppLog.logInfo("本地SN与打印机保存的SN不一致，重新申请，DeviceSn=" + DeviceConfig.uploadPath + ",SN=" + DeviceConfig.getAppKeyString());
                        DeviceConfig.retryCount = 0;
                        DeviceConfig.uploadPath = "";
                        shouldRequest = true;
                        break;
                    }
                }
                // Reached when the config is not loaded or both checks above passed. Terminals
                // whose session deviceType is "NP" never request here; others request while no
                // PhoneId (lastStatus) or no AES key is known.
                if (!"NP".equals(DeviceConfig.session.deviceType) && (DeviceConfig.lastStatus == 0 || PhoneParam.AesKey == null)) {
                    shouldRequest = true;
                }
                break;
            }
            case 2: {
                if (DeviceConfig.lastStatus == 0 || PhoneParam.AesKey == null) {
                    shouldRequest = true;
                }
                break;
            }
        }

        if (shouldRequest) {
            switch (DeviceConfig.keyType) {
                case 2: {
                    try {
                        // 序列号申请
                        if (DeviceConfig.configLoaded && DeviceConfig.retryCount == 0) {
                            // With the limit of 3, requests are sent while the counter is 0, 1 and
                            // 2. The fourth and later calls only log an error until reset() runs.
                            if (deviceIdReqCount >= 3) {
                                AppLog.logError("DeviceIdReqCount超过3");
                            } else {
                                AppLog.logInfo("发起DeviceIdReq请求,DeviceIdReqCount=" + deviceIdReqCount);
                                // The counter rises whatever requestDeviceId returns. Three calls
                                // made while useAes is false therefore use up all attempts without
                                // anything being sent.
                                this.requestDeviceId();
                                deviceIdReqCount++;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (DeviceConfig.keyType == 2 && !DeviceConfig.configLoaded) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 3: {
                    try {
                        // 终端申请
                        if (!DeviceConfig.debugFlag) {
                            AppLog.logError("DeviceIdReqProc No Permission");
                        } else if (DeviceConfig.lastStatus == 0 || PhoneParam.AesKey == null) {
                            if (phoneIdReqCount < 3) {
                                AppLog.logInfo("发起PhoneIdReq请求,PhoneIdReqCount=" + phoneIdReqCount);
                                // Phone info is loaded before the registration request is sent,
                                // and the same three-attempt cap applies through phoneIdReqCount.
                                PhoneManageInterface.getInstance().loadPhoneInfo();
                                PhoneManageInterface.getInstance().deviceRegReq();
                                phoneIdReqCount++;
                            } else {
                                AppLog.logError("PhoneIdReqCount超过3");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (DeviceConfig.lastStatus == 0 || PhoneParam.AesKey == null) {
                            return;
                        }
                        if ((DeviceConfig.keyType == 2) && (DeviceConfig.configLoaded == false)) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    // 请求设备Id
    public final ParseResult requestDeviceId() {
        CommandArgs commandArgs = null;
        ParseResult result = new ParseResult();

        try {
            // Without useAes no command is sent, and the result carries a local error message.
            if(!DeviceConfig.useAes) {
                result.errMsg = "网络连接失败";
                AppLog.logError("网络连接失败");
                return result;
            }

            commandArgs = new CommandArgs();
            commandArgs.code = 7;
            ManageClient.getInstance().sendCommand(commandArgs, 3);
            // After sending command code 7, the untouched result is returned. Only local failures
            // are ever reported through ParseResult here.
            return result;
        }
        catch(Exception e) {
            e.printStackTrace();
            AppLog.logException(e);
            result.errMsg = "异常错误";
        }

        return result;

    }

    // 加载初始化终端Id
    public final void loadInitDeviceIds() {
        DeviceIdsStru.DeviceIdListStru deviceIdListStru;
        try {
            String deviceIds = KeyValueStore.get("DeviceIds");
            AppLog.logInfo("InitDeviceId=" + deviceIds);
            // A missing key and an empty value are both treated as "nothing saved" and leave
            // DeviceConfig unchanged.
            if (deviceIds == null) {
                AppLog.logError("InitDeviceId 值为空");
                return;
            }
            if (deviceIds.equals("")) {
                AppLog.logError("InitDeviceId 值为空");
                return;
            }
            Gson parser = new Gson();
            deviceIdListStru = null;
            try {
                // Malformed JSON leaves deviceIdListStru null and ends the load at the check
                // below.
                deviceIdListStru = parser.fromJson(deviceIds, DeviceIdsStru.DeviceIdListStru.class);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.logException(e);
            }
            if (deviceIdListStru == null) {
                AppLog.logError("DeviceIdStru 转化失败");
                return;
            }
            Hashtable<String, DeviceIdsStru.DeviceIdStru> ids2 = deviceIdListStru.Ids;
            // Each of the three entries is optional. A missing entry leaves the matching
            // DeviceConfig fields with whatever values they already had.
            if (ids2 != null && ids2.get("DeviceId") != null) {
                DeviceConfig.retryCount = deviceIdListStru.Ids.get("DeviceId").Id;
                DeviceConfig.uploadPath = deviceIdListStru.Ids.get("DeviceId").SerialNo;
            }
            Hashtable<String, DeviceIdsStru.DeviceIdStru> ids3 = deviceIdListStru.Ids;
            if (ids3 != null && ids3.get("TaxDiskId") != null) {
                DeviceConfig.heartbeatCount = deviceIdListStru.Ids.get("TaxDiskId").Id;
                DeviceConfig.logPath = deviceIdListStru.Ids.get("TaxDiskId").SerialNo;
            }
            Hashtable<String, DeviceIdsStru.DeviceIdStru> ids4 = deviceIdListStru.Ids;
            if (ids4 != null && ids4.get("PhoneId") != null) {
                DeviceConfig.lastStatus = deviceIdListStru.Ids.get("PhoneId").Id;
                // Only the Id of the PhoneId entry is kept. The phone details are then reloaded
                // through PhoneManageInterface.
                PhoneManageInterface.getInstance().loadPhoneInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logException(e);
        }
    }

    // 定时设备Id
    public final void runPeriodically() {
        try {
            if (this.lastRunTime == null) {
                AppLog.logInfo("获取终端ID,DeviceId=" + DeviceConfig.retryCount + ",TaxDiskId=" + DeviceConfig.heartbeatCount + ",PhoneId=" + DeviceConfig.lastStatus + ",LastRunTime=" + this.lastRunTime + ",NowTime=" +  new Date() + ",RunTime=30");
                this.processIdRequest();
                this.lastRunTime = new Date();
                return;
            }
            Date nextRunTime = DateUtil.addSeconds(this.lastRunTime, 30);
            Date now = new Date();
            // With a last run at 10:00:00, calls up to 10:00:29 do nothing, and the call at
            // 10:00:30 runs. The new stamp is taken after processIdRequest returns.
            if (nextRunTime.getTime() <= now.getTime()) {
                AppLog.logInfo("获取终端ID,DeviceId=" + DeviceConfig.retryCount + ",TaxDiskId=" + DeviceConfig.heartbeatCount + ",PhoneId=" + DeviceConfig.lastStatus + ",LastFotaRunTime=" + this.lastRunTime + ",NowTime=" + now + ",FotaRunTime=30");
                this.processIdRequest();
                this.lastRunTime = new Date();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logException(e);
        }
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

}
