/*
 * Runs one watchdog pass at background thread priority. It logs each watched counter beside the
 * value last recorded for it and its stall count, then leaves it to ProcMonitor.runMonitor to
 * decide whether to restart anything. Exceptions are logged and caught so that none escapes run.
 */
package app.monitor2;

import app.invoice.ManageClient;
import app.packet.ResendQueue;
import app.fota.PacketReceiver;
import app.log.AppLog;

public final class MonitorRunnable implements Runnable {
    public final ProcMonitor monitor;

    public MonitorRunnable(ProcMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        // Android priority 10 is the background level, below the default of 0.
        android.os.Process.setThreadPriority(10);
        try {
            AppLog.info("MonitorProc 监控线程运行中！ManageProcLimitCount=0|TaskProcCounter="
                    + this.monitor.taskProcCounter + ",TaskProcCount=" + ManageClient.getInstance().taskProcCount
                    + ",TaskProcLimitCount=" + this.monitor.taskProcLimitCount + "|ReSendCounter="
                    + this.monitor.reSendCounter + ",ReSendCount=" + ResendQueue.getInstance().pollTick
                    + ",ReSendLimitCount=" + this.monitor.reSendLimitCount
                    + "|CmdReceiveCounter=" + this.monitor.cmdReceiveCounter + ",CmdReceiveCount="
                    + PacketReceiver.getInstance().seqNum + ",CmdReceiveLimitCount="
                    + this.monitor.cmdReceiveLimitCount);
            // All the checking and any restarts happen here; the log line above only reports the
            // values that runMonitor is about to compare.
            ProcMonitor.runMonitor(this.monitor);
        } catch (Exception e) {
            e.printStackTrace();
             AppLog.error(e);
        }
    }
}
