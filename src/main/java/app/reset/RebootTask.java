/*
 * Logs a debug line, then passes the reboot shell command to ShellExec.
 */
package app.reset;

import app.log.AppLog;
import app.system.ShellExec;

public final class RebootTask implements Runnable{
    @Override
    public final void run() {
        AppLog.logDebug("do reboot");
        ShellExec.execCommand("reboot");
    }
}
