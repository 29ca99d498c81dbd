/*
 * Keeps sent messages that await a reply, keyed by flow number, and resends them on a schedule
 * until a reply removes them or their retry table runs out. sendOnce sends a PendingSend over UDP
 * or TCP, registers it through addResend when trackResend is set, and counts bytes and sends;
 * addResend and updateSendTime give each entry its next send time. A scheduled job calls
 * checkResend about every 500 ms to resend due entries, drop exhausted ones after marking their
 * task as failed, and throttle itself when more than 10 sends pile up. getFlowResult is the reply
 * side: it hands back and removes the entry for an incoming flow number.
 */
package app.packet;

import android.os.Process;

import app.data.AppConfig;
import app.data.DeviceConfig;
import app.data.FotaHelper;
import app.log.AppLog;
import app.model.Packet;
import app.model.Packet.PendingSend;
import app.model.PendingTask;
import app.monitor2.ProcMonitor;
import app.protocol.BaseMessage;
import app.protocol.CommandArgs;
import app.protocol.ConnectTask;
import app.protocol.ExtendedTask;
import app.protocol.ProfileConfig;
import app.protocol.ResultPacket;
import app.protocol.ServerInfo;
import app.protocol.SubPacket;
import app.rxadapter.AppUtils;
import app.util.DateUtil;
import net.solvonix.TcpClient;

import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class ResendQueue
{
    public static ResendQueue instance;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Passed to ProcMonitor.nextSequence on each scan and replaced by its result; nothing else
     * here reads it.
     */
    public int pollTick = 0;
    /**
     * Entries awaiting a reply, keyed by flow number; in this code a key is added only by
     * addResend and removed only through removeFlow.
     */
    public final ConcurrentHashMap<Integer, PendingSend> pendingSends;
    /**
     * Scans left to skip while in the wait state; each checkResend decrements it and returns early
     * until it reaches zero.
     */
    public int waitCounter;
    /**
     * Backoff level from 0 to 6; each entry into the wait state raises it by one and sets
     * waitCounter to ten scans per level, and any level above zero caps each scan at 11 entries.
     */
    public int waitLevel;
    /**
     * Sends since the last reset, across all entries; it is reset when the map is empty or a wait
     * ends, and exceeding 10 starts a wait.
     */
    public AtomicInteger sendCount;
    /**
     * Running total of payload bytes handed to the transports, counted whether or not the send
     * succeeded.
     */
    public AtomicInteger sentBytes;
    public ScheduledFuture<?> task;

    /**
     * Matches a received frame to its waiting message by the header's flow number, returns that
     * message and removes the entry so it is not resent. An unknown flow number is logged and
     * yields null.
     */
    public final PendingTask getFlowResult(final Packet.Frame packet) {
        if (!this.containsFlow(packet.header.flowNum)) {
            AppLog.warn("异常流水号：FlowNum=" + packet.header.flowNum);
            return null;
        }
        BaseMessage pendingTask = null;
        final short flowNum = packet.header.flowNum;
        if (this.containsFlow(flowNum)) {
            pendingTask = pendingSends.get(Integer.valueOf(flowNum)).pendingTask;
        }
        this.removeFlow(packet.header.flowNum);
        return pendingTask;
    }

    /**
     * Sends one PendingSend: transport 1 goes over UDP, any other value over TCP. With trackResend
     * set the entry is registered before the bytes go out, and for a single buffer with a task the
     * bytes are also cached in ServerResendCache under the task's flow number. Multi-frame sends
     * stop at the first frame that fails.
     */
    public final void sendOnce(final PendingSend pendingSend) {
        // A message without a task cannot be in the map, so it counts as not queued.
        final boolean wasQueued = pendingSend.pendingTask != null && this.containsFlow(pendingSend.pendingTask.flowNum);
        if (pendingSend.transport == 1) {
            // udp
            UdpComm.getInstance();
            if (pendingSend.trackResend) {
                getInstance().addResend(pendingSend);
            }
            boolean b;
            if (pendingSend.isMutiPack) {
                b = false;
                for (int i = 0; i < pendingSend.bufList.size(); ++i) {
                    b = UdpComm.getInstance().sendData((byte[])pendingSend.bufList.get(i));
                    if (!b) {
                        break;
                    }
                }
            }
            else {
                if (pendingSend.pendingTask != null) {
                    ServerResendCache.getInstance().addServerResend(pendingSend.pendingTask.flowNum, pendingSend.buf);
                }
                b = UdpComm.getInstance().sendData(pendingSend.buf);
            }
            if (!b && pendingSend.pendingTask != null) {
                AppLog.warn("udp发送失败：FlowNum=" + pendingSend.pendingTask.flowNum);
            }
        }
        else {
            // tcp
            final TcpComm instance = TcpComm.getInstance();
            // The TCP client is created on first use, with a TcpReceiver that feeds received bytes
            // into this TcpComm's reassembly.
            if (instance.socket == null) {
                instance.socket = new TcpClient(new TcpReceiver(instance));
            }
            try {
                // connect is called on every TCP send; a false result or an exception is only
                // logged and the send below is still attempted.
                if (!instance.socket.connect(DeviceConfig.serverHost, DeviceConfig.serverPort)) {
                    AppLog.warn("tcp start fail");
                }
            }
            catch (Exception ex) {
                AppLog.warn("tcp init ex:" + ex.getLocalizedMessage());
                AppLog.logException(ex);
            }

            final TcpComm instance2 = TcpComm.getInstance();

            // sendTcp
            if (pendingSend.trackResend) {
                getInstance().addResend(pendingSend);
            }
            boolean b2;
            if (pendingSend.isMutiPack) {
                int j = 0;
                while (j < pendingSend.bufList.size()) {
                    if (!instance2.sendBytes((byte[])pendingSend.bufList.get(j))) {
                        break;
                    }
                    ++j;
                }
                b2 = false;
            }
            else {
                if (pendingSend.pendingTask != null) {
                    ServerResendCache.getInstance().addServerResend(pendingSend.pendingTask.flowNum, pendingSend.buf);
                }
                b2 = instance2.sendBytes(pendingSend.buf);
            }
            // Only a fully written single buffer sets sent, after which checkResend leaves that
            // TCP entry alone instead of resending it.
            if (b2) {
                pendingSend.sent = true;
            }
        }
        // Payload length for the counters: the sum of all frames for a multi-frame send, else the
        // single buffer's length.
        int len = 0;
        if (pendingSend.isMutiPack) {
            final Iterator<byte[]> iterator = pendingSend.bufList.iterator();
            while (iterator.hasNext()) {
                len += iterator.next().length;
            }
        }
        else {
            len = pendingSend.buf.length;
        }
        // Only entries queued before this send and still queued are rescheduled; addResend
        // schedules new ones. This also advances their sendCount, which is
        // how a limited retry table runs out.
        if (wasQueued && this.containsFlow(pendingSend.pendingTask.flowNum)) {
            this.updateSendTime(pendingSend);
        }
        this.sentBytes.addAndGet(len);
        this.sendCount.incrementAndGet();
    }

    /**
     * Runs on each scheduled tick. With nothing queued it only resets the send counter. Otherwise
     * it first serves any wait: while waitCounter is above zero it counts down and returns, and
     * when it reaches zero it resets sendCount and scans. If more than 10 sends happened since the
     * last reset it raises waitLevel and starts a new wait, but still scans this round. For
     * example at waitLevel 2 the wait is 20 skipped ticks, roughly 10 s at the 500 ms delay.
     */
    public final void checkResend() {
        pollTick = ProcMonitor.getInstance().nextSequence(pollTick);

        int n = 0;
        if (pendingSends.size() == 0) {
            this.sendCount.set(0);
        }
        else {
            if (waitCounter > 0) {
                --waitCounter;
                if (waitCounter != 0) {
                    return;
                }
                this.sendCount.set(0);
            }

            if (sendCount.get() > 10) {
                if (waitLevel < 6) {
                    waitLevel = waitLevel + 1;
                }
                waitCounter = waitLevel * 10;
                AppLog.warn("enter wait state:" + waitCounter);
            }

            // in wait state only a limited number of entries is handled per round
            if (waitLevel > 0) {
                n = 11;
            }
            else {
                n = -1;
            }

            // ConcurrentHashMap key enumeration tolerates the removals that the exhaustion branch
            // makes during the scan.
            final Enumeration<Integer> keys = pendingSends.keys();
            int t = 0;
            KeyScan:
            {
                while (keys.hasMoreElements()) {
                    final int intValue = keys.nextElement();
                    // The entry may be gone by the time its key is read, hence the null check.
                    final PendingSend pendingSend = pendingSends.get((Object) intValue);
                    if (pendingSend != null                                      // stru != null
                            && (pendingSend.transport != 2 || !pendingSend.sent)   // tcp 已成功发送
                    ) {
                        // With n at -1 every eligible entry is handled; with n at 11 the counter t
                        // ends the scan at the 12th eligible entry, and t counts dropped entries
                        // as well as resends.
                        if (n <= 0 || ++t <= n) {
                            // pendingTask.isLoopSend=false
                            // 尝试次数>=长度
                            if (!pendingSend.pendingTask.isLoopSend && pendingSend.sendCount >= pendingSend.pendingTask.timeInterVal.length) {
                                AppLog.warn("Delete ReSend ,FlowNum=" + pendingSend.pendingTask.flowNum + ",SendCount=" + pendingSend.sendCount + ",SendTime=" + pendingSend.sendTime + ",value=" + pendingSend.pendingTask);

                                // The entry is read again so that a removal made since the scan
                                // began shows up as null.
                                PendingSend stru3 = pendingSends.get((Object) intValue);
                                if (stru3 != null && stru3.pendingTask != null) {
                                    MarkFailed:
                                    {
                                        if (stru3.pendingTask instanceof ConnectTask) {
                                            ((ConnectTask) stru3.pendingTask).state = 6;
                                            break MarkFailed;
                                        }
                                        if (stru3.pendingTask instanceof SubPacket) {
                                            final SubPacket subPacket = (SubPacket) stru3.pendingTask;
                                            // The download and FOTA-part cases are told apart by
                                            // the runtime simple class name of the owning task.
                                            if (AppUtils.simpleClassName(subPacket.connectTask).equals("FileDownloadStru")) {
                                                subPacket.connectTask.state = 6;
                                                break MarkFailed;
                                            }
                                            if (AppUtils.simpleClassName(subPacket.connectTask).equals("FotaPartStru")) {
                                                ((ExtendedTask) subPacket.connectTask).config.version = 13;
                                                break MarkFailed;
                                            }
                                        }
                                        if (stru3.pendingTask instanceof ServerInfo) {
                                            ((ServerInfo) stru3.pendingTask).status = 8;
                                        }
                                        else if (stru3.pendingTask instanceof ResultPacket) {
                                            ((ResultPacket) stru3.pendingTask).server.status = 8;
                                        }
                                        else if (stru3.pendingTask instanceof ProfileConfig) {
                                            ((ProfileConfig) stru3.pendingTask).version = 13;
                                        }
                                        else if (stru3.pendingTask instanceof CommandArgs) {
                                            ((CommandArgs) stru3.pendingTask).errCode = 1003;
                                            ((CommandArgs) stru3.pendingTask).flag = 5;
                                        }
                                    }
                                }
                                // delete resend: remove it from ConcurrentHashMap
                                removeFlow(intValue);
                            }
                            else {
                                // send time is ready?
                                if (pendingSend.sendTime.getTime() <= new Date().getTime()) {
                                    // Due entries are resent through sendOnce, which also pushes
                                    // their next send time forward.
                                    sendOnce(pendingSend);
                                }
                                sentBytes.get();
                            }
                        }
                        else {
                            break KeyScan;
                        }
                    }
                }
            }

        }
    }

    /**
     * Sets the next send time to now plus the table slot for the current sendCount, jittered by up
     * to 10 percent either way, then advances sendCount. Example: a 2000 ms slot gives span 200
     * and a delay from 1800 to 2199 ms. A loop-send task past the end of its table uses the
     * UDPReSendMaxTimeInterVal setting in seconds, default 30, so 30000 ms and a delay from 27000
     * to 32999 ms. For other tasks sendCount must be below the table length when this is called.
     */
    public final void updateSendTime(PendingSend stru) {
        int nextSpan;
        final Random random = new Random();
        if (stru.pendingTask.isLoopSend && stru.sendCount >= stru.pendingTask.timeInterVal.length) {
            int num = AppConfig.readIntConfig(30, "UDPReSendMaxTimeInterVal", true);
            nextSpan = num * 1000;
        }
        else {
            nextSpan = stru.pendingTask.timeInterVal[stru.sendCount];
        }
        // random 10% span
        int span = (int)(nextSpan * 0.1D);
        int randNum = random.nextInt(span - (-span)) + nextSpan + (-span);

        stru.sendTime = DateUtil.addMillis(new Date(), randNum);
        if (stru.sendCount > 0) {
            AppLog.info("updateSendTime ,FlowNum=" + stru.pendingTask.flowNum + ",SendCount=" + stru.sendCount + ",NextSendTime=" + stru.sendTime + ",NowTime=" + new Date() + ",TimeInterVal=" + nextSpan + ",RandNum=" + randNum + ",ReSendTimeOutCount=" + 0 + ",isMutiPack=" + stru.isMutiPack + ",ReSendingCount=" + 0 + ",value=" + stru.pendingTask);
        }
        ++stru.sendCount;
    }

    /**
     * Starts the resend scan: checkResend runs at once and then 500 ms after each run ends, on a
     * thread lowered to priority 10, Android's background level. Exceptions are logged inside the
     * task because a periodic task that throws is not run again.
     */
    public ResendQueue() {
        pendingSends = new ConcurrentHashMap<>();
        waitCounter = 0;
        waitLevel = 0;
        sendCount = new AtomicInteger(0);
        this.sentBytes = new AtomicInteger(0);
        if (task != null) {
            return;
        }

        task = FotaHelper.scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public final void run() {
                Process.setThreadPriority(10);
                try {
                    checkResend();
                }
                catch (Exception ex) {
                    AppLog.logException(ex);
                }
            }
        }, 0L, 500L, TimeUnit.MILLISECONDS);

    }

    /**
     * Creates the single queue on first call; the class lock keeps two racing first callers from
     * each starting a scan task.
     */
    public static ResendQueue getInstance() {
        if (instance == null) {
            synchronized (ResendQueue.class) {
                if (instance == null) {
                    instance = new ResendQueue();
                }
            }
        }
        return instance;
    }

    /**
     * Registers an entry for resending and gives it its first send time through updateSendTime,
     * which advances its sendCount by one. An entry with no payload is logged and ignored, and a
     * flow number already queued keeps its existing entry, which is how repeat sends of a queued
     * entry skip re-registration. Exceptions, such as from a missing task, are logged instead of
     * thrown.
     */
    public final void addResend(final PendingSend stru) {
        try {
            // check send data pack
            if (stru.isMutiPack) {
                if (stru.bufList == null || stru.bufList.size() == 0) {
                    AppLog.info("[ReSend] stru.isMutiPack=" + stru.isMutiPack + " stru.bufList==null || stru.bufList.size()==0");
                    return;
                }
            }
            else if (stru.buf == null || stru.buf.length == 0) {
                AppLog.info("[ReSend] stru.isMutiPack=" + stru.isMutiPack + " stru.buf == null || stru.buf.length == 0");
                return;
            }
            if (pendingSends.containsKey((Object) stru.pendingTask.flowNum)) {
                return;
            }
            // set next send time
            this.updateSendTime(stru);
            // add list: key is flow num
            this.pendingSends.put(stru.pendingTask.flowNum, stru);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logException(ex);
        }
    }

    public final boolean containsFlow(final int flowNum) {
        return this.pendingSends.containsKey((Object) flowNum);
    }

    /**
     * Removing a flow number that is not queued does nothing.
     */
    public final void removeFlow(final int flowNum) {
        try {
            this.pendingSends.remove((Object) flowNum);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logException(ex);
        }
    }
}
