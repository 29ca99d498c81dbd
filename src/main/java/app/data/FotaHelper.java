/*
 * Keeps firmware-update (FOTA) and app-update state as string entries in AppConfig and parses them
 * back to ints when read. ConfigNotifier is a shared Observable that sends string events;
 * DeviceConfig's heartbeat code and markAppInstalled publish through it. The class also provides
 * shared thread pools, creates the device's working directory tree under
 * DeviceConfig.env.basePath, and offers a ceiling-division helper. Most getters and setters catch
 * and log their own exceptions, and getters return 0 instead of throwing.
 */
package app.data;

import com.bellaza.dbmg.dao.SysConfig;
import com.bellaza.dbmg.dao.SysConfigDao;

import app.data.AppConfig;
import app.dao.DaoManager;
import app.log.AppLog;
import db.AppUtils;

import java.io.File;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class FotaHelper {
    /**
     * One shared Observable instance. Observers registered on it receive every event string below.
     */
    public static ConfigNotifier notifier = new ConfigNotifier();
    /**
     * Shared pools created at class load: this scheduler has 10 threads and executor has 3 fixed
     * threads, and neither is ever shut down here.
     */
    public static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(10);
    public static ExecutorService executor;

    static {
        java.util.concurrent.Executors.newCachedThreadPool();
        executor = Executors.newFixedThreadPool(3);
    }

    public static int isFotaActive() {
        // Returns the stored flag as an int, so callers compare it with 1 and 0 rather than a
        // boolean.
        return AppUtils.parseIntSafe(AppConfig.get("IsActiveFota"));
    }

    public static void setFotaActive(int active) {
        AppConfig.put("IsActiveFota", String.valueOf(active));
    }

    public static int getAsmVersion() {
        try {
            String value = AppConfig.get("AsmVer");
            // The raw string is logged before parsing, so a bad stored value can be seen in the
            // log.
            AppLog.info("AsmVer=" + value);
            return AppUtils.parseIntSafe(value);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.exception(e);
            return 0;
        }
    }

    public static void setAsmVersion(int version) {
        try {
            AppConfig.put("AsmVer", String.valueOf(version));
            AppLog.info("AsmVer=" + String.valueOf(version));
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.exception(e);
        }
    }

    public static void markAppInstalled() {
        AppLog.info("Set IsAppInstall=1");
        AppConfig.put("IsAppInstall", String.valueOf(1));
        // Persists the installed flag first and only then tells observers, so an observer that
        // reads IsAppInstall already sees 1.
        notifier.notifyFotaSuccess();
    }

    public static void setAppUpdateVer(String value) {
        AppConfig.put("AppUpdateVer", value);
    }

    public static void setAppUpdateDesc(String value) {
        AppConfig.put("AppUpdateDesc", value);
    }

    public static void setAppUpdateFile(String value) {
        AppConfig.put("AppUpdateFile", value);
    }

    public static int isAppInstalled() {
        return AppUtils.parseIntSafe(AppConfig.get("IsAppInstall"));
    }

    public static final class ConfigNotifier extends Observable {
        public final void notifyConfigGet() {
            // java.util.Observable sends nothing unless setChanged is called first, so every
            // notify method starts with it.
            setChanged();
            ConfigNotifier instance = notifier;
            notifyObservers("DEV_CFG_GET");
        }

        public final void notifyUnknownCmd(boolean unknown) {
            setChanged();
            ConfigNotifier instance = notifier;
            notifyObservers(unknown ? "RCV_UNKOWN_CMD_TRUE" : "RCV_UNKOWN_CMD_FALSE");
        }

        public final void notifyHeartTimeRefresh() {
            setChanged();
            ConfigNotifier instance = notifier;
            notifyObservers("REFRESH_HEART_TIME");
        }

        public final void notifyFotaSuccess() {
            setChanged();
            ConfigNotifier instance = notifier;
            notifyObservers("fotaSucc");
        }
    }

    public static int getFotaFailCount() {
        try {
            return AppUtils.parseIntSafe(AppConfig.get("FotaFailCount"));
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.exception(e);
            return 0;
        }
    }

    public static void incrementFotaFailCount() {
        try {
            // Read-increment-write on the stored string: a stored "2" becomes "3".
            AppConfig.put("FotaFailCount", String.valueOf(AppUtils.parseIntSafe(AppConfig.get("FotaFailCount")) + 1));
            AppLog.info("设置 FotaFailCount=" + AppConfig.get("FotaFailCount"));
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.exception(e);
        }
    }

    public static void clearFotaFailCount() {
        try {
            try {
                // Deletes the FotaFailCount rows straight from the SysConfig table in one
                // transaction, instead of writing 0 through AppConfig.
                List<SysConfig> list = DaoManager.mainSession.getSysConfigDao().queryBuilder()
                        .where(SysConfigDao.Properties.Key.eq("FotaFailCount")).list();
                // An empty query result skips the delete call.
                if (!list.isEmpty()) {
                    DaoManager.mainSession.getSysConfigDao().deleteInTx(list);
                }
            } catch (Exception e) {
                // Failures here are only printed and never reach AppLog, because the inner catch
                // absorbs them before the outer one.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.exception(e);
        }
    }

    public static void createDirectories() {
        // Parents are created before their children because mkdir creates only one level: base,
        // then upload, then the upload subfolders, then update and httpupload.
        File baseDir = new File(DeviceConfig.env.basePath);
        if (!baseDir.exists()) {
            baseDir.mkdir();
            // Passing false as the second argument grants read, write and execute to all users,
            // not only the owner.
            baseDir.setReadable(true, false);
            baseDir.setExecutable(true, false);
            baseDir.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + baseDir.getAbsolutePath());
        }
        File uploadDir = new File(DeviceConfig.getUploadDir());
        if (!uploadDir.exists()) {
            uploadDir.mkdir();
            uploadDir.setReadable(true, false);
            uploadDir.setExecutable(true, false);
            uploadDir.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + uploadDir.getAbsolutePath());
        }
        File dataTmpDir = new File(DeviceConfig.env.basePath + "/upload/datatmp");
        if (!dataTmpDir.exists()) {
            dataTmpDir.mkdir();
            dataTmpDir.setReadable(true, false);
            dataTmpDir.setExecutable(true, false);
            dataTmpDir.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + dataTmpDir.getAbsolutePath());
        }
        File checkTmpDir = new File(DeviceConfig.getCheckTmpUploadDir());
        if (!checkTmpDir.exists()) {
            checkTmpDir.mkdir();
            checkTmpDir.setReadable(true, false);
            checkTmpDir.setExecutable(true, false);
            checkTmpDir.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + checkTmpDir.getAbsolutePath());
        }
        File logTmpDir = new File(DeviceConfig.getLogTmpUploadDir());
        if (!logTmpDir.exists()) {
            logTmpDir.mkdir();
            logTmpDir.setReadable(true, false);
            logTmpDir.setExecutable(true, false);
            logTmpDir.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + logTmpDir.getAbsolutePath());
        }
        File updateDir = new File(DeviceConfig.getUpdateDir());
        if (!updateDir.exists()) {
            updateDir.mkdir();
            updateDir.setReadable(true, false);
            updateDir.setExecutable(true, false);
            updateDir.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + updateDir.getAbsolutePath());
        }
        File httpUploadDir = new File(DeviceConfig.getHttpUploadDir());
        if (!httpUploadDir.exists()) {
            httpUploadDir.mkdir();
            httpUploadDir.setReadable(true, false);
            httpUploadDir.setExecutable(true, false);
            httpUploadDir.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + httpUploadDir.getAbsolutePath());
        }
    }


    public static int ceilDiv(int dividend, int divisor) {
        // Rounds up for positive operands: ceilDiv(10, 3) finds remainder 1 and quotient 3, so it
        // returns 4; ceilDiv(9, 3) returns 3. A divisor of 0 throws ArithmeticException.
        int remainder = dividend % divisor;
        dividend /= divisor;
        return remainder > 0 ? dividend + 1 : dividend;
    }
}
