/*
 * Runs one heartbeat check per scheduler tick at background priority, handing the work to
 * TerminalMonitor.sendHeartBeat for the monitor it was built with.
 */
package app.monitor;

import android.os.Process;

import app.log.AppLog;

public final class HeartBeatTask implements Runnable
{
    public final TerminalMonitor manager;

    public HeartBeatTask(TerminalMonitor terminalMonitor)
    {
        manager = terminalMonitor;
    }

    @Override
    public final void run()
    {
        Process.setThreadPriority(10);//设为后台线程优先级，降低优先级让出资源
        // Catching here matters because a scheduleWithFixedDelay task that throws is never run
        // again.
        try
        {
            TerminalMonitor.sendHeartBeat(manager);
        } catch (Exception ex)
        {
            ex.printStackTrace();
            AppLog.logException(ex);
        }
    }
}
