/*
 * Logs a debug line, then runs the am force-stop shell command for the app package.
 */
package app.reset;

import app.log.AppLog;
import app.system.ShellExec;

public final class ForceStopTask implements Runnable{
    @Override
    public final void run() {
        AppLog.logDebug("reset by am force stop");
        ShellExec.execCommand("am force-stop com.bellaza.q200");
    }
}
