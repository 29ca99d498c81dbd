/*
 * Forwards messages to the shared Logger at error, normal or debug level, under the tag "bw"
 * unless the caller passes a tag.
 */
package app.common;

import com.bellaza.logger.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LogUtils {

    public static void logException(Exception e) {
        // Exceptions thrown while logging are caught and printed, not passed on to the caller; the
        // other methods do the same.
        try {
            StringWriter writer = new StringWriter();
            // The stack trace, causes included, is rendered into one string so the whole exception
            // becomes a single log entry.
            e.printStackTrace(new PrintWriter(writer, true));
            String msg = "Exception:" + writer.toString();
            Logger.getInstance().log("bw", Logger.LogLv.Err, msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static void logNormal(String tag,String msg) {
        try {
            Logger.getInstance().log(tag, Logger.LogLv.Normal, msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void logDebug(String msg) {
        try {
            Logger.getInstance().log("bw", Logger.LogLv.Debug, msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void log(String msg) {
        logNormal("bw", msg);
    }
}
