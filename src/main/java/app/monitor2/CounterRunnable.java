/*
 * Runs one pass of the task processor at background thread priority, then advances the client's
 * taskProcCount with ProcMonitor.nextSequence, the counter the watchdog compares between passes;
 * exceptions are logged and swallowed.
 */
package app.monitor2;

import app.invoice.ManageClient;
import app.log.AppLog;

public final class CounterRunnable implements Runnable {
    public final ManageClient monitor;

    public CounterRunnable(ManageClient monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        try {
            ManageClient.processTasks(this.monitor);
            this.monitor.taskProcCount = ProcMonitor.getInstance().nextSequence(this.monitor.taskProcCount);
        } catch (Exception e) {
            e.printStackTrace();
             AppLog.error(e);
        }
    }
}
