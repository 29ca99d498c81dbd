/*
 * Holds the device's process-wide settings in static fields: server host and port, the current
 * session, heartbeat state, merchant ids, the AES key source and per-command config values. A
 * static block fills defaults at class load. setProcessInfo then swaps in the session, copies its
 * command config and calls loadServerUrl, which picks the server and hands it to setServerUrl.
 * Heartbeat methods record the time of each answered heartbeat, persist it through AppConfig, and
 * raise events on FotaHelper.notifier. Upload and update directories are all derived from
 * env.basePath.
 */
package app.data;

import com.bellaza.netcomm.phone.PhoneParam;

import app.data.AppConfig;
import app.helper.ArrayHelper;
import app.log.AppLog;
import app.model.EnvConfig;
import app.model.ProcessInfo;
import app.service.ServiceHolder;
import app.util.DateUtil;
import db.AppUtils;

import java.util.Date;
import java.util.Objects;

public final class DeviceConfig {
    public static String uploadPath;
    public static int serverPort;
    public static int retryCount;
    public static boolean debugFlag;
    public static ProcessInfo session;
    public static EnvConfig env;
    public static int keyType;
    public static boolean heartBeatOk = false;
    public static int merchantStoreId = 0;
    public static int merchantId = 0;
    public static int commandTotal;
    public static int lastStatus = 0;
    /**
     * Parallel to commandIds: configValues[i] holds the configured value for command
     * commandIds[i], so both arrays must keep the same length and order.
     */
    public static int[] configValues;
    /**
     * Null means no heartbeat has been recorded yet, so isHeartBeatAlive answers false and the
     * next updateHeartBeat always sends the refresh event.
     */
    public static Date lastHeartBeat = null;
    public static int heartbeatCount = 0;
    public static int[] commandIds;
    public static String serverHost;
    public static boolean useAes;
    public static String logPath;
    public static ServiceHolder serviceHolder;
    public static boolean configLoaded = false;
    public static boolean formal = false;
    /** The session id a phone-type header carries. */
    public static int sessionId;

    static {
        session = new ProcessInfo();
        env = new EnvConfig();
        serviceHolder = new ServiceHolder();
        useAes = false;
        keyType = 2;
        serverPort = 32292;
        serverHost = "cmp-device-test1.server.example";
        retryCount = 0;
        merchantId = 0;
        merchantStoreId = 0;
        heartbeatCount = 0;
        lastStatus = 0;
        lastHeartBeat = null;
        heartBeatOk = false;
        // commandTotal must equal the length of this list (17 entries), because configValues is
        // sized by commandTotal but indexed by the positions of commandIds in setProcessInfo.
        commandIds = new int[]{1, 4, 5, 6, 7, 8, 9, 10, 12, 11, 15, 16, 17, 18, 19, 20, 21};
        commandTotal = 17;
        configValues = new int[commandTotal];
        configLoaded = false;
    }

    public static void setServerUrl(String host, int port) {
        serverHost = host;
        serverPort = port;
        AppLog.info("setServerUrl,Url=" + serverHost + ",Port=" + serverPort);
    }

    /**
     * A new array is built on every call, so a caller that changes its copy does not affect later
     * callers.
     */
    public static int[] getRetryTimeouts() {
        return new int[]{5000, 10000, 15000, 30000, 30000};
    }

    public static int getAsmVersion() {
        // A nonzero AsmVer stored in config wins; when it reads as zero, the version from the
        // current session is used instead.
        return FotaHelper.getAsmVersion() == 0 ? session.asmVersion : FotaHelper.getAsmVersion();
    }

    public static int getAssemblyTypeId() {
        return AppConfig.readIntConfig(0, "AssemblyTypeId", true) == 0 ? session.assemblyTypeId : AppConfig.readIntConfig(0, "AssemblyTypeId", true);
    }

    public static int getMerchantId() {
        // Zero doubles as "not loaded", so a stored value that parses to 0 is never cached and is
        // read again from AppConfig on every call.
        if (merchantId == 0) {
            String str = AppConfig.get("MerchantId");
            merchantId = AppUtils.parseIntSafe(str);
        }
        return merchantId;
    }

    public static int getMerchantStoreId() {
        if (merchantStoreId == 0) {
            String str = AppConfig.get("MerchantStoreId");
            merchantStoreId = AppUtils.parseIntSafe(str);
        }
        return merchantStoreId;
    }

    public static String getAppKeyString() {
        // Returns an empty string rather than null when the session has no device id.
        if (session.deviceId == null) {
            return "";
        }
        String str = new String(session.deviceId);
        return str;
    }

    public static String getLogTmpUploadDir() {
        // All derived paths hang off env.basePath, so env must carry its base path before any of
        // these are used.
        return env.basePath + "/upload/logtmp";
    }

    public static String getUploadDir() {
        return env.basePath + "/upload";
    }

    public static String getCheckTmpUploadDir() {
        return env.basePath + "/upload/checktmp";
    }

    public static String getUpdateDir() {
        return env.basePath + "/update";
    }

    public static String getHttpUploadDir() {
        return env.basePath + "/httpupload";
    }


    // copy the configured value of each known command id
    public static void setProcessInfo(ProcessInfo processInfo) {
        // Only ids that have an entry in commandConfig overwrite their slot; the others keep
        // whatever configValues held before, which is 0 after class load.
        session = processInfo;
        configLoaded = true;
        for (int i = 0; i < commandIds.length; i++) {
            if (session.commandConfig != null && session.commandConfig.get(commandIds[i]) != null)
                configValues[i] = session.commandConfig.get(commandIds[i]);
        }
        // Runs last so that a newly loaded session always ends with the server chosen from the
        // current IsFormal setting and the system property.
        loadServerUrl();
    }


    public static void setPhoneType() {
        session.deviceType = "PHONE";
    }

    public static void updateHeartBeat(boolean ok) {
        long time = 2000;
        // The refresh event is rate-limited to one per 2000 ms: heartbeats at 0 ms and 1500 ms
        // send it once, but a third at 2500 ms sends it again.
        if (lastHeartBeat == null || System.currentTimeMillis() - lastHeartBeat.getTime() > time) {
            FotaHelper.notifier.notifyHeartTimeRefresh();
        }
        // The unknown-command event fires only when the flag actually flips, not on every
        // heartbeat.
        if (heartBeatOk != ok) {
            FotaHelper.notifier.notifyUnknownCmd(ok);
        }
        heartBeatOk = ok;
        lastHeartBeat = new Date();
        // The time is stored as formatted text in AppConfig under LastHeartBeatTime, so it is
        // available outside this process.
        AppConfig.put("LastHeartBeatTime", DateUtil.format(lastHeartBeat));
    }

    /**
     * A heartbeat ack clears the pending state: the heartbeat counts as answered now. The flag of
     * updateHeartBeat is PacketReceiver's unknown-command flag, so it stays as it is.
     */
    public static void setHeartBeatPending(boolean pending) {
        if (!pending) {
            updateHeartBeat(heartBeatOk);
        }
    }

    // whether the last heartbeat is still recent
    public static boolean isHeartBeatAlive() {
        if (lastHeartBeat == null) {
            return false;
        }
        // True while the time returned by DateUtil.offset(lastHeartBeat, 120) is not yet before
        // the current time.
        return !DateUtil.offset(lastHeartBeat, 120).before(new Date());
    }

    public static byte[] getAesKey() {
        // keyType is mapped through ArrayHelper.ordinal. Case 1 takes the key carried by the
        // session, case 2 takes it from PhoneParam, and any other result gives no key at all.
        switch (ArrayHelper.ordinal(keyType)) {
            case 1:
                return session.aesKey;
            case 2:
                return PhoneParam.GetAesKey();
            default:
                return null;
        }
    }

    public static void initServiceCHolder() {
        Objects.requireNonNull(serviceHolder);
    }

    public static void initServiceCLoader() {
        Objects.requireNonNull(serviceHolder);
    }

    public static void initServiceB() {
        Objects.requireNonNull(serviceHolder);
    }

    public static void prepareLog() {
        Objects.requireNonNull(env);
    }

    public static void checkPendingReports() {
        Objects.requireNonNull(env);
    }

    public static void checkEnvConfig() {
        Objects.requireNonNull(env);
    }

    public static void isDebugMode() {
        Objects.requireNonNull(env);
    }

    public static void loadServerUrl() {
        String isFormal = AppConfig.get("IsFormal");
        int port;
        String host;
        // Only the exact string "0" selects the test server. A missing value or any other string
        // selects the formal one.
        if (isFormal != null && isFormal.equals("0")) {
            Objects.requireNonNull(env);
            port = 32292;
            host = "cmp-device-test1.server.example";
        } else {
            Objects.requireNonNull(env);
            port = 32293;
            host = "cmp-device1.server.example";
        }
        // The management server on this machine: -Deinvoice.device.server=host:port
        String localServer = System.getProperty("einvoice.device.server");
        // The override must be host:port with a non-empty host, split at the last colon. For
        // example, "localhost:9000" gives host "localhost" and port 9000, and a port that is not a
        // number throws NumberFormatException.
        if (localServer != null && localServer.lastIndexOf(':') > 0) {
            host = localServer.substring(0, localServer.lastIndexOf(':'));
            port = Integer.parseInt(localServer.substring(localServer.lastIndexOf(':') + 1));
        }
        setServerUrl(host, port);
    }
}
