/*
 * Heartbeat run on the scheduler set up by AppRunTimeLogger: each run stamps the current time as
 * the stored record's last-run time and saves it, keeping the start time.
 */
package app.monitor2;

import android.os.Process;

import com.bellaza.logger.AppRunTimeText;

import app.util.DateUtil;
import app.log.AppLog;

public final class RunTimeLogTask implements Runnable {
    public final AppRunTimeLogger owner;

    @Override
    public final void run() {
        // 19 is the lowest thread priority Android allows, keeping this background work out of the
        // way.
        Process.setThreadPriority(19);
        try {
            // With no stored record this is null and the next line throws; the catch logs it and
            // nothing is saved.
            AppRunTimeText runTime = this.owner.loadRunTime();
            runTime.setLastRunTime(DateUtil.format(DateUtil.now()));
            AppLog.info("加载AppRunTime BeginProc json=" + this.owner.gson.toJson(runTime));
            this.owner.saveRunTime(runTime.getLastStartTime(), runTime.getLastRunTime());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
    }

    public RunTimeLogTask(AppRunTimeLogger logger) {
        this.owner = logger;
    }
}
