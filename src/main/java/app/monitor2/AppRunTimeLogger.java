/*
 * Tracks app sessions in a JSON record stored under the AppRunTime config key, holding when the
 * app last started and when it was last seen running. uploadRunTime schedules a heartbeat that
 * refreshes the last-run time every 60 seconds after a 10-second delay. It then reports the
 * previous session through the logger if that session ran past its start, and opens a new session
 * stamped with the current time.
 */
package app.monitor2;

import com.bellaza.logger.AppRunTimeText;
import com.bellaza.logger.Logger;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.util.DateUtil;
import app.data.FotaHelper;
import app.log.AppLog;
import com.google.gson.Gson;
import app.data.AppConfig;

public final class AppRunTimeLogger {
    public static AppRunTimeLogger instance;
    public Gson gson = new Gson();
    /**
     * Held so that repeated uploadRunTime calls schedule the heartbeat only once.
     */
    public ScheduledFuture<?> uploadTask;

    public final void uploadRunTime() {
        try {
            if (this.uploadTask == null) {
                this.uploadTask = FotaHelper.scheduler.scheduleWithFixedDelay(new RunTimeLogTask(this), 10L, 60L, TimeUnit.SECONDS);
            }
            AppRunTimeText runTime = loadRunTime();
            String now = DateUtil.format(DateUtil.now());
            // With no usable record, as on a first start or after a parse failure, a new session
            // starts and nothing is reported.
            if (runTime == null) {
                saveRunTime(now, now);
                return;
            } else if (DateUtil.parse(runTime.getLastRunTime()).getTime() <= DateUtil.parse(runTime.getLastStartTime()).getTime()) {
                AppLog.info("AppRunTime，LastRunTime<=LastStartTime,LastRunTime=" + runTime.getLastRunTime() + ",LastStartTime=" + runTime.getLastStartTime());
                saveRunTime(now, now);
                return;
            }
            runTime.setStartTime(now);
            AppLog.info("进行上传日志，json=" + this.gson.toJson(runTime));
            Logger.getInstance().logObj(runTime);
            saveRunTime(now, now);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
    }

    public static AppRunTimeLogger getInstance() {
        if (instance == null) {
            synchronized (AppRunTimeLogger.class) {
                if (instance == null) {
                    instance = new AppRunTimeLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the stored record only when both times are non-empty; a missing or empty value, a
     * JSON parse failure or a blank time all give null after a log entry.
     */
    public final AppRunTimeText loadRunTime() {
        String value = AppConfig.getValue("AppRunTime");
        if (value != null && !value.equals("")) {
            try {
                AppRunTimeText appRunTimeText = this.gson.fromJson(value, AppRunTimeText.class);
                if (appRunTimeText.getLastStartTime() != null && appRunTimeText.getLastStartTime().length() != 0 && appRunTimeText.getLastRunTime() != null && appRunTimeText.getLastRunTime().length() != 0) {
                    return appRunTimeText;
                }
                AppLog.warn("加载AppRunTime失败,LastStartTime=" + appRunTimeText.getLastStartTime() + ",LastRunTime=" + appRunTimeText.getLastRunTime());
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error(e);
                return null;
            }
        }
        AppLog.warn("加载AppRunTime失败,value=" + value);
        return null;
    }

    public final void saveRunTime(String lastStartTime, String lastRunTime) {
        // The first field is always written empty, and each save replaces the whole stored record.
        AppRunTimeText appRunTimeText = new AppRunTimeText("", lastStartTime, lastRunTime);
        AppConfig.setValue("AppRunTime", this.gson.toJson(appRunTimeText));
    }
}
