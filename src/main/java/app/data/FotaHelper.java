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
    public static ConfigNotifier notifier = new ConfigNotifier();
    public static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(10);
    public static ExecutorService executor;

    static {
        java.util.concurrent.Executors.newCachedThreadPool();
        executor = Executors.newFixedThreadPool(3);
    }

    public static int isFotaActive() {
        return AppUtils.parseIntSafe(AppConfig.get("IsActiveFota"));
    }

    public static void setFotaActive(int active) {
        AppConfig.put("IsActiveFota", String.valueOf(active));
    }

    public static int getAsmVersion() {
        try {
            String value = AppConfig.get("AsmVer");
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
                List<SysConfig> list = DaoManager.mainSession.getSysConfigDao().queryBuilder()
                        .where(SysConfigDao.Properties.Key.eq("FotaFailCount")).list();
                if (!list.isEmpty()) {
                    DaoManager.mainSession.getSysConfigDao().deleteInTx(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.exception(e);
        }
    }

    public static void createDirectories() {
        File f = new File(DeviceConfig.env.basePath);
        if (!f.exists()) {
            f.mkdir();
            f.setReadable(true, false);
            f.setExecutable(true, false);
            f.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + f.getAbsolutePath());
        }
        File file2 = new File(DeviceConfig.getUploadUrl());
        if (!file2.exists()) {
            file2.mkdir();
            file2.setReadable(true, false);
            file2.setExecutable(true, false);
            file2.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + file2.getAbsolutePath());
        }
        File file2333 = new File(DeviceConfig.env.basePath + "/upload/datatmp");
        if (!file2333.exists()) {
            file2333.mkdir();
            file2333.setReadable(true, false);
            file2333.setExecutable(true, false);
            file2333.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + file2333.getAbsolutePath());
        }
        File file2333f = new File(DeviceConfig.getCheckTmpUploadUrl());
        if (!file2333f.exists()) {
            file2333f.mkdir();
            file2333f.setReadable(true, false);
            file2333f.setExecutable(true, false);
            file2333f.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + file2333f.getAbsolutePath());
        }
        File file2333fsdfguouo = new File(DeviceConfig.getLogTmpUploadUrl());
        if (!file2333fsdfguouo.exists()) {
            file2333fsdfguouo.mkdir();
            file2333fsdfguouo.setReadable(true, false);
            file2333fsdfguouo.setExecutable(true, false);
            file2333fsdfguouo.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + file2333fsdfguouo.getAbsolutePath());
        }
        File file2333fsduio = new File(DeviceConfig.getUpdateUrl());
        if (!file2333fsduio.exists()) {
            file2333fsduio.mkdir();
            file2333fsduio.setReadable(true, false);
            file2333fsduio.setExecutable(true, false);
            file2333fsduio.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + file2333fsduio.getAbsolutePath());
        }
        File file2333fsdhut = new File(DeviceConfig.getHttpUploadUrl());
        if (!file2333fsdhut.exists()) {
            file2333fsdhut.mkdir();
            file2333fsdhut.setReadable(true, false);
            file2333fsdhut.setExecutable(true, false);
            file2333fsdhut.setWritable(true, false);
            AppLog.info("generateDir ok,file=" + file2333fsdhut.getAbsolutePath());
        }
    }


    public static int ceilDiv(int dividend, int divisor) {
        int remainder = dividend % divisor;
        dividend /= divisor;
        return remainder > 0 ? dividend + 1 : dividend;
    }
}
