/*
 * Static wrappers that forward a message to the shared Logger singleton under the tag "bw" at
 * debug, Normal (info), warning or error level. Each wrapper catches any exception raised while
 * logging and prints its stack trace, so a logging failure never reaches the caller.
 */
package app.system;

import com.bellaza.logger.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LogHelper {
    public static void logDebug(String msg) {
        try {
            Logger.getInstance().log("bw", Logger.LogLv.Debug, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logException(Exception ex) {
        try {
            // The whole stack trace is written into a StringWriter through a PrintWriter and
            // prefixed with "Exception:", so the trace reaches the log as one error-level message
            // rather than one entry per frame.
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter, true);
            ex.printStackTrace(printWriter);
            String tmp = "Exception:" + stringWriter.toString();
            Logger.getInstance().log("bw", Logger.LogLv.Err, tmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logError(String mgs) {
        try {
            Logger.getInstance().log("bw", Logger.LogLv.Err, mgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logInfo(String msg) {
        try {
            Logger.getInstance().log("bw", Logger.LogLv.Normal, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logWarn(String msg) {
        try {
            Logger.getInstance().log("bw", Logger.LogLv.Warn, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
