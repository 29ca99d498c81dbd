package app.log;

import android.util.Log;

import com.bellaza.logger.Logger;

/** The app's log calls: each line goes to the file logger once Logger.initDB has run, else to logcat. */
public final class AppLog {
    private static final String TAG = "bw";

    private AppLog() {
    }

    private static void write(Logger.LogLv lv, String msg) {
        Logger logger = Logger.getInstance();
        if (logger != null) {
            logger.log(TAG, lv, msg);
        } else {
            Log.println(lv == Logger.LogLv.Err ? Log.ERROR : lv == Logger.LogLv.Warn ? Log.WARN : Log.INFO, TAG, msg);
        }
    }

    public static void info(String msg) {
        write(Logger.LogLv.Normal, msg);
    }

    public static void log(String msg) {
        info(msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void logNormal(String msg) {
        info(msg);
    }

    public static void logMessage(String msg) {
        info(msg);
    }

    public static void warn(String msg) {
        write(Logger.LogLv.Warn, msg);
    }

    public static void logWarning(String msg) {
        warn(msg);
    }

    public static void logWarn(String msg) {
        warn(msg);
    }

    public static void logDebug(String msg) {
        write(Logger.LogLv.Debug, msg);
    }

    public static void debug(String msg) {
        logDebug(msg);
    }

    public static void error(String msg) {
        write(Logger.LogLv.Err, msg);
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void error(Throwable e) {
        error(Log.getStackTraceString(e));
    }

    public static void logError(Throwable e) {
        error(e);
    }

    public static void exception(Throwable e) {
        error(e);
    }

    public static void logException(Throwable e) {
        error(e);
    }
}
