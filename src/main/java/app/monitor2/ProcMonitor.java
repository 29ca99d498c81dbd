/*
 * Watchdog for the app's background workers. runMonitor is called once per pass with the
 * singleton. Once 300 seconds have passed since lastCheckTime, it rebuilds the UDP socket and
 * sends a heartbeat, unless the config is not loaded or the heartbeat is still alive. On every
 * pass it compares three progress counters (ManageClient.taskProcCount, ResendQueue.pollTick and
 * PacketReceiver.seqNum) with the values it saw last time. A counter that stays unchanged for more
 * than limitCount consecutive passes has its singleton dropped and its task cancelled.
 * nextSequence is the wrap-around increment that keeps a working counter changing.
 */
package app.monitor2;

import app.invoice.ManageClient;
import java.net.DatagramSocket;
import java.util.Date;
import java.util.concurrent.ScheduledFuture;

import app.data.DeviceConfig;
import app.fota.PacketReceiver;
import app.invoice.net.PacketSender;
import app.packet.ResendQueue;
import app.packet.UdpComm;
import app.util.DateUtil;
import app.log.AppLog;

public final class ProcMonitor {

    public static ProcMonitor instance;
    /**
     * Starts at construction time, so the first socket check can come no earlier than 300 seconds
     * after the monitor is created.
     */
    public java.util.Date lastCheckTime = new java.util.Date();

    /**
     * The value last seen for each watched counter, compared again on the next pass.
     */
    public int taskProcCounter = 1;
    public int reSendCounter = 1;
    public int cmdReceiveCounter = 1;

    /**
     * How many passes in a row each counter has stayed unchanged. It is reset to 0 when the
     * counter moves or after its worker is reset.
     */
    public int taskProcLimitCount = 0;
    public int reSendLimitCount = 0;

    public int cmdReceiveLimitCount = 0;

    /**
     * A worker is reset once its stall count goes above this. With the default of 3, that happens
     * on the fourth unchanged pass.
     */
    public int limitCount = 3;

    public ScheduledFuture<?> future;

    public static ProcMonitor getInstance() {
        if (instance == null) {
            synchronized (ProcMonitor.class) {
                if (instance == null) {
                    instance = new ProcMonitor();
                }
            }
        }
        return instance;
    }

    public static void runMonitor(ProcMonitor monitor) {
        Date nowTime = new Date();
        int heartBeatTime = 300;
        // For example, a lastCheckTime of 10:00:00 gives a threshold of 10:05:00, so any pass at
        // or after 10:05:00 runs the socket check.
        Date threshold = DateUtil.addSeconds(monitor.lastCheckTime, heartBeatTime);
        if (threshold.getTime() <= nowTime.getTime()) {
            Date updatedTime = null;
            // All three branches set lastCheckTime to now, so this check repeats at most every 300
            // seconds even when nothing is reset.
            if (!DeviceConfig.configLoaded) {
                AppLog.warn( "MonitorProc ReSetUDPSocket,终端初始化失败！");
                updatedTime = new Date();
            } else if (DeviceConfig.isHeartBeatAlive()) {
                AppLog.warn( "MonitorProc ReSetUDPSocket isDeviceOnline=true");
                updatedTime = new Date();
            } else {
                // Tear down the UDP socket, reopen it and send a heartbeat
                UdpComm udpComm = UdpComm.getInstance();
                try {
                    try {
                        // Closing the socket has its own try, so a failing close still lets the
                        // singleton be dropped and the receive task be cancelled below.
                        DatagramSocket socket = udpComm.socket;
                        if (socket != null) {
                            socket.close();
                            udpComm.socket = null;
                        }
                        if (udpComm.lastAddress != null) {
                            udpComm.lastAddress = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UdpComm.instance = null;
                    udpComm.socket = null;
                    udpComm.lastAddress = null;
                    udpComm.recvData = null;
                    // Cancels with interruption. If recvTask is null, the exception is caught and
                    // printed, and binding and the heartbeat still run below.
                    udpComm.recvTask.cancel(true);
                    udpComm.recvTask = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This getInstance call comes after UdpComm.instance was cleared. The heartbeat is
                // sent only after bindSocket has been called.
                UdpComm.getInstance().bindSocket();
                PacketSender.getInstance().sendHeartbeat();

                String toTime = String.valueOf(monitor.lastCheckTime);
                String nowTimeStr = String.valueOf(nowTime);
                AppLog.warn( "MonitorProc ReSetUDPSocket重启，并发送心跳包 " + toTime + ",NowTime=" + nowTimeStr + ",HeartBeatTime=" + heartBeatTime);
                updatedTime = new Date();
            }
            monitor.lastCheckTime = updatedTime;
        }

        // For example, a counter last seen at 42 that is still 42 raises the stall count, while a
        // value of 43 becomes the new seen value and sets the stall count back to 0.
        if (ManageClient.getInstance().taskProcCount == monitor.taskProcCounter) {
            monitor.taskProcLimitCount++;
        } else {
            monitor.taskProcCounter = ManageClient.getInstance().taskProcCount;
            monitor.taskProcLimitCount = 0;
        }

        int limitCount = monitor.limitCount;
        if (monitor.taskProcLimitCount > limitCount) {
            ManageClient manageClient = ManageClient.getInstance();
            try {
                // The static instance is cleared before the cancel, so even if future is null and
                // cancel throws, the singleton is already dropped.
                ManageClient.instance = null;
                manageClient.future.cancel(true);
                manageClient.future = null;
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error(e);
            }
            AppLog.warn( "MonitorProc Monitor_TaskProc Reset,TaskProcLimitCount=" + monitor.taskProcLimitCount + ",LimitCount=" +  monitor.limitCount);
            // Setting the stall count back to 0 gives the worker another limitCount passes before
            // it can be reset again.
            monitor.taskProcLimitCount = 0;
        }

        // The same stall check, applied to the resend queue's poll counter.
        if ( ResendQueue.getInstance().pollTick == monitor.reSendCounter) {
            monitor.reSendLimitCount++;
        } else {
            monitor.reSendCounter =  ResendQueue.getInstance().pollTick;
            monitor.reSendLimitCount = 0;
        }

        if (monitor.reSendLimitCount > monitor.limitCount) {
            ResendQueue resendQueue = ResendQueue.getInstance();
            try {
                ResendQueue.instance = null;
                resendQueue.task.cancel(true);
                resendQueue.task = null;
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error(e);
            }
            AppLog.warn( "MonitorProc Monitor_ReSend Reset,ReSendLimitCount=" + monitor.reSendLimitCount + ",LimitCount=" +  monitor.limitCount);
            monitor.reSendLimitCount = 0;
        }

        // The same stall check for the packet receiver's sequence number; a failure while
        // resetting it is printed but not written to AppLog.
        if ( PacketReceiver.getInstance().seqNum == monitor.cmdReceiveCounter) {
            monitor.cmdReceiveLimitCount++;
        } else {
            monitor.cmdReceiveCounter =  PacketReceiver.getInstance().seqNum;
            monitor.cmdReceiveLimitCount = 0;
        }

        if (monitor.cmdReceiveLimitCount > monitor.limitCount) {
            PacketReceiver packetReceiver = PacketReceiver.getInstance();
            try {
                PacketReceiver.instance = null;
                packetReceiver.worker.cancel(true);
                packetReceiver.worker = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLog.warn( "MonitorProc Monitor_CmdReceive Reset,CmdReceiveLimitCount=" +  monitor.cmdReceiveLimitCount + ",LimitCount=" +  monitor.limitCount);
            monitor.cmdReceiveLimitCount = 0;
        }
    }

    // Counter wraps back to 1 once it reaches 100000
    public final int nextSequence(int counter) {
        // For example, 99999 becomes 100000, and 100000 or anything above it becomes 1, so for
        // inputs from 0 upward the result stays within 1..100000.
        if (counter >= 100000) {
            counter = 0;
        }
        counter++;
        return counter;
    }
}
