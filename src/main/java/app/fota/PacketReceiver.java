/*
 * Decodes incoming datagrams, drops duplicates and dispatches each command to a handler singleton,
 * all on one background worker that the singleton's constructor starts. The worker polls a bounded
 * queue and passes each byte array to onReceive. onReceive parses the frame, joins multi-frame
 * messages through MultiFrameManager, and checks the flow number against two rolling windows in
 * ServerResendCache: clientFlows for most commands and serverFlows for a fixed set, which may also
 * be answered straight from a reply cache. General acknowledgements go to handleResponse, which
 * finds the pending task for the flow in ResendQueue and sets its flag, status or result fields
 * for whoever is waiting on it.
 */
package app.fota;

import android.os.Process;

import androidx.appcompat.widget.CodeTables;

import com.bellaza.logger.Logger;
import com.bellaza.netcomm.stru.func.InvoiceTblStru;
import com.bellaza.netcomm.stru.func.PayStru;

import app.data.AppConfig;
import app.data.DeviceConfig;
import app.data.FotaHelper;
import app.log.AppLog;
import app.monitor2.DeviceConfigSync;
import app.monitor2.ProcMonitor;
import app.packet.PacketCodec;
import app.packet.ResendQueue;
import app.packet.ServerResendCache;
import app.packet.UdpComm;
import parser.PacketParser;
import app.model.Packet.CachedResponse;
import app.model.Packet;
import app.model.Packet.PacketSpec;
import app.model.PendingTask;
import app.protocol.CommandArgs;
import app.protocol.ResultPacket;
import app.protocol.ServerInfo;
import app.protocol.ProfileConfig;
import util.AppUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 数据包接收与分发器
 */
public final class PacketReceiver {

    /**
     * Future of the polling loop. The loop tests this after each pass and exits once it is null,
     * so clearing it stops the worker only after the current poll, which can take up to 20
     * seconds.
     */
    public Future<?> worker;
    /**
     * Holds at most 10000 raw datagrams. The single worker takes them one at a time, so onReceive
     * calls made from it run in queue order and never overlap each other.
     */
    public ArrayBlockingQueue<byte[]> packetQueue;
    /**
     * Passed through ProcMonitor.nextSequence at the top of every pass, including passes where the
     * poll times out, so it advances even while no packets arrive.
     */
    public int seqNum;
    /**
     * Taken only around the handlers for commands 14, 16, 393220 and 1114115, so only those
     * handlers are serialized against each other. Every other case runs without it.
     */
    public ReentrantLock lock;
    /**
     * Set once by getInstance. Building the instance also submits the worker, so the first
     * getInstance call is what starts packet processing.
     */
    public static PacketReceiver instance;

    /**
     * Lazy creation with a check before and inside the class lock, so concurrent first callers
     * share one instance and only one worker is submitted.
     */
    public static PacketReceiver getInstance() {
        if (instance == null) {
            synchronized (PacketReceiver.class) {
                if (instance == null)
                    instance = new PacketReceiver();
            }
        }
        // Every call after the first returns the same object without taking the lock.
        return instance;
    }

    /**
     * Creates the queue and lock before submitting the worker, so the loop body never sees them
     * unset.
     */
    public PacketReceiver() {
        this.packetQueue = new ArrayBlockingQueue<>(10000);
        this.seqNum = 0;
        this.lock=new ReentrantLock();
        // In a newly constructed object worker is still null, so this branch runs and each
        // construction submits exactly one loop task to FotaHelper.executor.
        if (this.worker == null) {
            this.worker = FotaHelper.executor.submit(new Runnable() {
                @Override
                public void run() {
                    // Lowers the priority of the executor thread running the loop, so packet
                    // handling yields to foreground work.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    // Any exception from one packet is logged and the loop continues, so a single
                    // bad packet does not stop the worker. The first pass comes before the check: this
                    // thread may start before submit has returned the future into worker.
                    do {
                        try {
                            // Runs before the poll, so the sequence moves on once per pass whether
                            // or not a packet arrives.
                            seqNum = ProcMonitor.getInstance().nextSequence(seqNum);
                            // Blocks up to 20000 ms. It returns null on timeout, which keeps the
                            // pass cheap and lets the loop re-check worker about every 20 seconds
                            // while idle.
                            byte[] b = packetQueue.poll(20 * 1000L, TimeUnit.MILLISECONDS);
                            // In a do-while, continue jumps to the while condition, so a timeout
                            // goes straight to the worker check without calling onReceive.
                            if (b == null)
                                continue;
                            // Runs on the worker thread. It catches its own exceptions, so the
                            // catch below mostly covers poll interruption and the sequence call.
                            onReceive(b);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppLog.exception(ex);
                        }
                    } while (worker != null);
                }
            });
        }
    }

    /**
     * 接收到数据报处理
     * @param b 接收到的数据
     */
    public final void onReceive(byte[] b) {
        // Any exception in parsing, duplicate checks or dispatch is logged and swallowed here. In
        // that case the heartbeat update at the end is skipped for this packet.
        try {
            PacketCodec packetCodec = PacketCodec.getInstance();
            // 1: 解释packet数据，组合成有效的对象串;2:校验是否完整的多帧;3:走多帧组合后的数据
            Packet.Frame p = packetCodec.parsePacket(b);
            // A failed parse returns before the pending-send counter is decremented and before the
            // heartbeat update.
            if (!p.isSuccess) {
                AppLog.error("OnReceive：UnPackCmdHeader解析失败");
                return;
            }

            // Fragments are held until every frame of the flow has arrived. Only then does the
            // merged frame go on to duplicate checking and dispatch.
            if (p.header.hasExtension) // 多帧判断
            {
                AppLog.info("OnReceive：获取多帧数据，FlowNum=" + p.header.flowNum + ",FrameNum=" + p.header.fragmentIndex + ",FrameCount=" + p.header.fragmentCount);
                // Double-checked creation of the shared reassembler, so fragments from the first
                // multi-frame message all reach one instance.
                if (MultiFrameManager.instance == null) {
                    synchronized (MultiFrameManager.class) {
                        if (MultiFrameManager.instance == null) {
                            MultiFrameManager.instance = new MultiFrameManager();
                        }
                    }
                }
                // The result is either null, a failed frame carrying errMsg, an incomplete frame,
                // or the merged frame that continues below.
                p = MultiFrameManager.instance.addFrame(p);
                if (p == null) {
                    return;
                }

                // Reassembly errors are logged with the manager's own message and the fragment is
                // dropped.
                if (!p.isSuccess) {
                    AppLog.error(p.errMsg);
                    return;
                }

                // More fragments are needed, so nothing is counted or dispatched yet.
                if (!p.complete)
                {
                    return; //还需要继续等待其他帧
                }

                AppLog.info("OnReceive：成功合并多帧数据，FlowNum=" + p.header.flowNum + ",FrameCount=" + p.header.fragmentCount);
            }

            boolean addToRepeat;
            // cmdId is read only after this call, so the parser has to run before the duplicate
            // checks and the switch.
            PacketParser.getInstance().parse(p);
            int cmd = p.cmdId;
            // Commands in this list use the server branch below, with the reply cache and the
            // serverFlows window. All others, including general acknowledgements (9), use the
            // clientFlows window.
            if (cmd != 16 && cmd != 13 && cmd != 196609 && cmd != 1114115 && cmd != 65546 && cmd != 1441798
                    && cmd != 1441801 && cmd != 1441802) {
                // 客户端流水号重复性判断
                ServerResendCache resendCache = ServerResendCache.getInstance();
                // Kept as a short. It widens the same way both when compared and when stored in
                // the int arrays, so negative flow numbers still match.
                short flowNum = p.header.flowNum;
                boolean repeated = false;
                // Linear scan of the recent client flows. Any match marks the packet as a repeat,
                // whatever its command.
                for (int i = 0; i < resendCache.clientFlows.length; i++) {
                    if (flowNum == resendCache.clientFlows[i]) {
                        repeated = true;
                        break;
                    }
                }
                // Repeats are dropped before the send counter is decremented, so a duplicate reply
                // never frees a pending-send slot twice.
                if (repeated) {
                    AppLog.info("Client Reapeat Data,flowNum=" + p.header.flowNum);
                    return;
                }
                // Command 1075183623 is never written into the window, so a repeat of it passes
                // the check above again and is dispatched again.
                if (p.cmdId != 1075183623) {
                    // 左移记录并追加当前流水号
                    int[] flows = resendCache.clientFlows;
                    // Shifts every entry one place left, dropping the oldest at index 0. With
                    // length 3, [a,b,c] becomes [b,c,flowNum].
                    for (int i = 0; i < flows.length - 1; i++) {
                        flows[i] = flows[i + 1];
                    }
                    flows[flows.length - 1] = flowNum;
                } else {
                    AppLog.error("CMD_TaxDevHostActionResultAck,flowNum=" + p.header.flowNum);
                }
                // No case reached from this branch changes addToRepeat, so client-side flows are
                // never written into serverFlows.
                addToRepeat = false;
            } else {
                ServerResendCache resendCache = ServerResendCache.getInstance();
                short flowNum = p.header.flowNum;
                // serverResends is keyed by the flow number widened to int, so lookups must use
                // the same cast.
                if (resendCache.serverResends.containsKey((int) flowNum)) // 存在于服务器的重传
                {
                    // Just return Cache Data
                    byte[] cachedReponse;
                    try {
                        // The key is checked again and a null entry is allowed for, so a missing
                        // entry or a null buffer gives no cached reply rather than an exception.
                        if (resendCache.serverResends.containsKey((int) flowNum)) {
                            CachedResponse cached = resendCache.serverResends.get((int) flowNum);
                            cachedReponse = cached != null ? cached.buf : null;
                        } else {
                            cachedReponse = null;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                        cachedReponse = null;
                    }
                    // On a cache hit the stored reply is sent again and the packet is neither
                    // counted nor dispatched. A present key with a null buffer falls through to
                    // the serverFlows check.
                    if (cachedReponse != null) {
                        AppLog.info("ServerReSend Return Reapeat Data,flowNum=" + p.header.flowNum + ",bytes len=" + cachedReponse.length);
                        UdpComm.getInstance().sendAndTrack(null, cachedReponse, false);//直接回数据包
                        return;
                    }
                }
                boolean repeated = false;
                // Same linear scan as for client flows, but over the serverFlows window that is
                // filled only at the end of onReceive.
                for (short i = 0; i < resendCache.serverFlows.length; i++) {
                    if (flowNum == resendCache.serverFlows[i]) {
                        repeated = true;
                        break;
                    }
                }
                // A flow seen recently but with no cached reply is dropped without a response.
                if (repeated) {
                    AppLog.info("Server Reapeat Data,flowNum=" + p.header.flowNum);
                    return;
                }
                // Flows in this branch are recorded after dispatch by default, so a later resend
                // with the same flow number is caught above.
                addToRepeat = true;
            }

            // These four start as not recorded, but their switch cases set addToRepeat from the
            // handler's return value. Whether their flow is recorded therefore depends on the
            // handler.
            if (p.cmdId == 65546 || p.cmdId == 1441798 || p.cmdId == 1441801 || p.cmdId == 1441802)
                addToRepeat = false;

            // 更新待应答计数
            ResendQueue resendQueue = ResendQueue.getInstance();
            // Each packet that gets past parsing and the duplicate checks counts as one answer to
            // an outstanding send, unknown commands included.
            resendQueue.sendCount.decrementAndGet();
            // Clears the throttling level once fewer than 5 sends are outstanding. With sendCount
            // at 5 and waitLevel 2, the decrement gives 4 and waitLevel drops to 0.
            if (resendQueue.waitLevel > 0 && resendQueue.sendCount.get() < 5) {
                resendQueue.waitLevel = 0;
            }

            // 未知命令时为true
            boolean cmdResulte = false;
            switch (p.cmdId) {
                case 9:
                    // A general acknowledgement. Its body names the command being answered and is
                    // decoded in handleResponse.
                    handleResponse(p);
                    break;
                case 13:
                    DeviceCmdHandler.getInstance().onReceiveRandomReq(p);
                    break;
                case 14:
                    // The handler runs inside its own try, so an exception is logged here and the
                    // finally always releases the lock before the break.
                    this.lock.lock();
                    try {
                        FotaCommandHandler.getInstance().handleActiveFotaRequest(p);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    } finally {
                        this.lock.unlock();
                    }
                    break;
                case 16:
                    this.lock.lock();
                    try {
                        FotaCommandHandler.getInstance().handleAppUpdateNotify(p);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    } finally {
                        this.lock.unlock();
                    }
                    break;
                case 27:
                    DeviceCmdHandler.getInstance().onReceiveAppAuthReq(p);
                    break;
                case 65546:
                case 1441801:
                case 1441802:
                    // These three pass 9 as the second argument, while 1441798 below passes 12.
                    // The return value decides whether the flow is recorded in serverFlows.
                    addToRepeat = DeviceCmdHandler.getInstance().onReceiveTaxDevHost(p, (short) 9);
                    break;
                case 196609:
                    DeviceCmdHandler.getInstance().onReceiveDeviceCtrl(p);
                    break;
                case 196610:
                    DeviceCmdHandler.getInstance().onReceiveUserMsg(p);
                    break;
                case 196614:
                    DeviceCmdHandler.getInstance().reportUdiskAllowance(p);
                    break;
                case 196615:
                    DeviceCmdHandler.getInstance().onReceiveUdiskAllowanceCfg(p);
                    break;
                case 262145:
                case 262146:
                    // Both reset commands share one handler, which receives the command id to tell
                    // them apart.
                    DeviceCmdHandler.getInstance().onReceiveReset(p.cmdId, p);
                    break;
                case 393220:
                    this.lock.lock();
                    try {
                        InvoiceDistributeHandler.getInstance().handleInvoiceDistributeWrite(p);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    } finally {
                        this.lock.unlock();
                    }
                    break;
                case 524289:
                    DeviceCmdHandler.getInstance().onReceiveSendUserMsg2(p);
                    break;
                case 983043:
                    DeviceCmdHandler.getInstance().onReceiveInvoiceResult(p);
                    break;
                case 1114113:
                    DeviceCmdHandler.getInstance().onReceiveOuterReqAsync(p);
                    break;
                case 1114115:
                    this.lock.lock();
                    try {
                        DeviceCmdHandler.getInstance().onReceiveOuterReqSync(p);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    } finally {
                        this.lock.unlock();
                    }
                    break;
                case 1441798:
                    addToRepeat = DeviceCmdHandler.getInstance().onReceiveTaxDevHost(p, (short) 12);
                    break;
                case 1073741836:
                case 1073741846:
                    DeviceCmdHandler.getInstance().onReceiveIdCfg(p);
                    break;
                case 1073741841:
                case 1073807365:
                    // Both command ids are handled as replies to a file part.
                    FileTransferHandler.getInstance().onFilePartReply(p);
                    break;
                case 1073741850:
                    DeviceCmdHandler.getInstance().onReceiveTimeAck(p);
                    break;
                case 1073807361:
                    FileTransferHandler.getInstance().onFileUploadReply(p);
                    break;
                case 1073807364:
                    FileTransferHandler.getInstance().onFileDownloadReply(p);
                    break;
                case 1073872899:
                case 1073872900:
                case 1073872904:
                    DeviceCmdHandler.getInstance().onReceiveBindingResult(p);
                    break;
                case 1073872901:
                case 1073872902:
                case 1073872913:
                case 1073938446:
                case 1073938449:
                case 1073938454:
                case 1074528514:
                case 1074724866:
                case 1074790405:
                case 1074987009:
                case 1075052545:
                case 1075052546:
                case 1075052549:
                case 1075052553:
                case 1075183623:
                case 1075183624:
                    // This group and the one below use the same JSON handler and differ only in
                    // the short argument: 9 here, 12 there.
                    DeviceCmdHandler.getInstance().onReceiveJson(p, (short) 9);
                    break;
                case 1073872905:
                case 1073938450:
                case 1073938451:
                case 1073938458:
                case 1074200578:
                case 1074331649:
                case 1074659331:
                case 1074790403:
                case 1074921473:
                case 1074921474:
                case 1074987012:
                case 1075052547:
                case 1075052548:
                    DeviceCmdHandler.getInstance().onReceiveJson(p, (short) 12);
                    break;
                case 1073938435:
                    DeviceCmdHandler.getInstance().onReceiveInvoiceTplAck(p);
                    break;
                case 1073938441:
                    DeviceCmdHandler.getInstance().onReceiveBindingList(p);
                    break;
                case 1073938442:
                    DeviceCmdHandler.getInstance().onReceiveCardRelatedAck(p);
                    break;
                case 1073938443:
                    DeviceCmdHandler.getInstance().onReceiveDeviceConfigAck(p);
                    break;
                case 1074069508:
                    // Shares the handler used for 1073938442.
                    DeviceCmdHandler.getInstance().onReceiveCardRelatedAck(p);
                    break;
                case 1074135041:
                    InvoiceDistributeHandler.getInstance().handleRelatedUdiskAck(p);
                    break;
                case 1074135045:
                    InvoiceDistributeHandler.getInstance().handleDistributeHistoryAck(p);
                    break;
                default:
                    // The command id is printed as four bytes in hex, next to the body in hex.
                    // Only this path sets cmdResulte.
                    AppLog.error("未知命令=" +
                            AppUtils.bytesToHex(AppUtils.intToBytes(p.cmdId, 4)) +
                            ",内容=" +
                            AppUtils.bytesToHex(p.data));
                    cmdResulte = true;
                    break;
            }

            // Records the flow in serverFlows so a resend of it is dropped by the server-branch
            // check. Only server-branch packets can get here with addToRepeat true.
            if(addToRepeat){
                String msg = "cmd:"+p.cmdId+" add repeatFlow:"+p.header.flowNum;
                Logger.getInstance().log("ut1000", Logger.LogLv.Normal, msg);
                // 左移记录并追加当前流水号
                ServerResendCache resendCache = ServerResendCache.getInstance();
                short flowNum = p.header.flowNum;
                int[] flows = resendCache.serverFlows;
                // Same left shift as for clientFlows. The oldest server flow is dropped and the
                // newest goes in the last slot.
                for (short i = 0; i < flows.length - 1; i++) {
                    flows[i] = flows[i + 1];
                }
                flows[flows.length - 1] = flowNum;
            }
            // Reached by every dispatched packet, but not by early returns for parse failures,
            // incomplete fragments, duplicates or cached replies.
            DeviceConfig.updateHeartBeat(cmdResulte);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.exception(ex);
        }
    }

    /**
     * 接收通用应答
     */
    public final void handleResponse(Packet.Frame p) {
        // 确保解析器实例已创建
        PacketParser.getInstance();
        // A valid general-acknowledgement body is exactly 8 bytes: the first four give the
        // acknowledged command id and the last four the result. Any other length, such as 7 or 9
        // bytes, ends in the parse-failure log at the end of the method.
        byte[] body = p.data;
        PacketSpec ps = new PacketSpec();
        if (body.length != 8) {
            ps.isSuccess = false;
        } else {
            ps.cmdId = AppUtils.bytesToInt(body[0], body[1], body[2], body[3]);
            ps.result = AppUtils.bytesToInt(body[4], body[5], body[6], body[7]);
            ps.isSuccess = true;
        }
        // Each path that breaks out of the switch sets msg and is logged as an error at the end.
        // Paths that return skip that log.
        String msg;
        if (ps.isSuccess) {
            int id = ps.cmdId;
            int result = ps.result;

            // Dispatches on the command being acknowledged, read from the body, not on the frame's
            // own cmdId, which is 9 here.
            switch (id) {
                case 11:
                    DeviceCmdHandler.getInstance().onReceiveHeartBeatAck(p);
                    return;
                case 12:
                case 20:
                case 22:
                case 131073:
                case 131074:
                case 131075:
                case 131076:
                case 196624:
                case 327685:
                case 458755:
                case 786689:
                case 851969:
                case 1114114:
                case 1245185:
                case 1245186:
                case 1245187:
                case 1310730:
                case 1310731:
                case 1441798:
                case 1441799:
                case 1441800:
                case 1441801:
                case 1441802: {
                    // 确保处理器实例已创建
                    DeviceCmdHandler.getInstance();
                    // Looks up the task that was waiting on this frame's flow. With no such task
                    // the acknowledgement is ignored and nothing is logged.
                    PendingTask dataTask = ResendQueue.getInstance().getFlowResult(p);
                    if (dataTask == null)
                        return;
                    CommandArgs commandArgs = null;
                    try {
                        // If the task is of another type the cast throws, the exception is logged,
                        // and commandArgs stays null, which leads to the null message below.
                        commandArgs = (CommandArgs) dataTask;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    }
                    if (commandArgs == null) {
                        msg = "[GENERALACK_CMD_SimpleCmd]1：收到简单命令请求失败，CmdId=" + id + "，FlowNum=" + p.header.flowNum + "，stru=null";
                        break;
                    }

                    // In every outcome where the task is found, flag is set to 4, so waiters must
                    // read extra to tell success (0) from the other results.
                    if (result == 0) {
                        commandArgs.flag = 4;
                        commandArgs.extra = 0;
                        AppLog.info("[GENERALACK_CMD_SimpleCmd]1：收到简单命令请求成功，CmdId=" + id + "，FlowNum=" + p.header.flowNum + "，Result=" + result);
                        return;
                    }
                    // For this result, extra holds the JSON of a newly constructed NuonuoAccAck
                    // instead of a number.
                    if (result == 65546) {
                        AppLog.error("[GENERALACK_CMD_SimpleCmd]1：收到简单命令请求查询不到绑定的账号，CmdId=" + id + "，FlowNum=" + p.header.flowNum + "，Result=" + result);
                        PayStru payStru = new PayStru();
                        PayStru.NuonuoAccAck nack = payStru.new NuonuoAccAck();
                        commandArgs.extra = AppUtils.toJson(nack);
                        commandArgs.flag = 4;
                        return;
                    }
                    commandArgs.flag = 4;
                    // Any other non-zero result gives extra = 1004, and the failure is logged
                    // through msg.
                    commandArgs.extra  = 1000 + 4;
                    msg = "[GENERALACK_CMD_SimpleCmd]1：收到简单命令请求失败，CmdId=" + id + "，FlowNum=" + p.header.flowNum + "，Result=" + result;
                    break;
                }
                case 15: {
                    // 确保处理器实例已创建
                    FotaCommandHandler.getInstance();
                    PendingTask dataTask = ResendQueue.getInstance().getFlowResult(p);
                    if (dataTask == null)
                        return;
                    ProfileConfig fotaTask = null;
                    try {
                        fotaTask = (ProfileConfig) dataTask;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    }
                    if (fotaTask != null) {
                        // A non-zero result sets version to 13 whatever it was before. On success
                        // only 4 moves on to 5: version 4 becomes 5, while 7 stays 7.
                        if (result != 0) {
                            AppLog.error("[Fota]2\uff1a\u8bf7\u6c42Fota\u5347\u7ea7\u8fd4\u56de\u9519\u8bef\uff0cResult="
                                    + result + "\uff0cFlowNum=" + p.header.flowNum);
                            fotaTask.version = 13;
                            return;
                        }
                        AppLog.info("[Fota]2\uff1a\u8bf7\u6c42Fota\u5347\u7ea7\u8fd4\u56de\u6210\u529f\uff0cResult="
                                + result + "\uff0cFlowNum=" + p.header.flowNum);
                        if (fotaTask.version == 4) {
                            fotaTask.version = 5;
                        }
                        AppLog.info("[Fota]2\uff1a\u8bf7\u6c42Fota\u5347\u7ea7\u8fd4\u56de\u6210\u529f\uff0cResult="
                                + result + "\uff0cFlowNum=" + p.header.flowNum + ",step=" + CodeTables.fotaStepName(fotaTask.version));
                        return;
                    }
                    // Reached only when the task is not a ProfileConfig.
                    msg = "[FileUpload]2\uff1aFota\u8bf7\u6c42\u5e94\u7b54\u5931\u8d25\uff0c\u65e0\u6548\u7684\u5bf9\u5e94\u7c7b\uff0cResult="
                            + result + "\uff0cFlowNum=" + p.header.flowNum;
                    break;
                }
                case 65537: {
                    // 确保处理器实例已创建
                    FileTransferHandler.getInstance();
                    // Logged before the lookup, so it appears even when no pending task matches
                    // the flow.
                    AppLog.info("[FileUpload]2\uff1a\u63a5\u6536\u5230\u6587\u4ef6\u4e0a\u4f20\u5e94\u7b54\uff0cFlowNum="
                            + p.header.flowNum + "\uff0c\u9519\u8bef\u7801=" + AppUtils.bytesToHex(p.data));
                    PendingTask dataTask = ResendQueue.getInstance().getFlowResult(p);
                    if (dataTask == null)
                        return;
                    ServerInfo uploadTask = null;
                    try {
                        uploadTask = (ServerInfo) dataTask;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    }
                    if (uploadTask == null)
                        return;
                    // Status 8 is set whatever the result value, and nothing is logged on this
                    // path.
                    uploadTask.status = 8;
                    return;
                }
                case 65538: {
                    // 确保处理器实例已创建
                    FileTransferHandler.getInstance();
                    PendingTask dataTask = ResendQueue.getInstance().getFlowResult(p);
                    if (dataTask == null)
                        return;
                    ResultPacket partTask = null;
                    try {
                        partTask = (ResultPacket) dataTask;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    }
                    if (partTask != null) {
                        // 成功时失败次数清零
                        int failCount = 0;
                        if (result != 0) {
                            AppLog.error("[FileUpload]3\uff1a\u5904\u7406\u6587\u4ef6\u4e0a\u4f20\u901a\u7528\u5e94\u7b54\u5931\u8d25\uff0cResult="
                                    + AppUtils.bytesToHex(AppUtils.intToBytes(result, 4)) + "\uff0cFlowNum=" + p.header.flowNum);
                            failCount = partTask.failCount + 1;
                        }
                        partTask.failCount = failCount;
                        // isOver is set on both success and failure, so the waiter must check
                        // failCount to see which happened.
                        partTask.isOver = true;
                        return;
                    }
                    msg = "[FileUpload]3\uff1a\u5904\u7406\u6587\u4ef6\u4e0a\u4f20\u901a\u7528\u5e94\u7b54\uff0cFlowNum="
                            + p.header.flowNum + "\uff0c\u672a\u627e\u5230\u6587\u4ef6\u5206\u5305\u6587\u4ef6";
                    break;
                }
                case 65539: {
                    // 确保处理器实例已创建
                    FileTransferHandler.getInstance();
                    PendingTask dataTask = ResendQueue.getInstance().getFlowResult(p);
                    if (dataTask == null)
                        return;
                    ServerInfo uploadTask = null;
                    try {
                        uploadTask = (ServerInfo) dataTask;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    }
                    if (uploadTask != null) {
                        // The raw result is stored for the waiter to inspect, and status becomes 7
                        // whether or not the result is 0.
                        uploadTask.checkResult = result;
                        uploadTask.status = 7;
                        AppLog.info("[FileUpload]4\uff1a\u6536\u5230\u6587\u4ef6\u5b8c\u6574\u6027\u786e\u8ba4\u8bf7\u6c42\u901a\u7528\u5e94\u7b54\uff0c\u6587\u4ef6ID="
                                + uploadTask.createdTime + "\uff0cFlowNum=" + p.header.flowNum);
                        return;
                    }
                    msg = "[FileUpload]4\uff1a\u6587\u4ef6\u5b8c\u6574\u6027\u786e\u8ba4\u8bf7\u6c42\u901a\u7528\u5e94\u7b54\uff0c\u65e0\u6548\u6587\u4ef6ID\uff0cFlowNum="
                            + p.header.flowNum;
                    break;
                }
                case 196611: {
                    // 确保处理器实例已创建
                    DeviceCmdHandler.getInstance();
                    PendingTask dataTask = ResendQueue.getInstance().getFlowResult(p);
                    if (dataTask == null)
                        return;
                    CommandArgs commandArgs = null;
                    try {
                        commandArgs = (CommandArgs) dataTask;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    }
                    if (commandArgs == null) {
                        msg = "[InvoiceTplAck]1\uff1a\u6536\u5230InvoiceTplAck\u8bf7\u6c42\u5931\u8d25\uff0cFlowNum="
                                + p.header.flowNum + "\uff0cstru=null";
                    } else {
                        // Runs for every result, 0 included: extra becomes an InvoiceTblStru whose
                        // errMsg is the result as text (result 0 gives "0"), flag is set to 4, and
                        // the error log at the end runs as well.
                        PendingTask tplStru = new InvoiceTblStru();
                        tplStru.errMsg = String.valueOf(result);
                        commandArgs.extra = tplStru;
                        commandArgs.flag = 4;
                        msg = "[InvoiceTplAck]1\uff1a\u6536\u5230InvoiceTplAck\u8bf7\u6c42\u5931\u8d25\uff0cFlowNum="
                                + p.header.flowNum + "\uff0cResult=" + result;
                    }
                    break;
                }
                case 196619: {
                    // 确保处理器实例已创建
                    DeviceCmdHandler.getInstance();
                    PendingTask dataTask = ResendQueue.getInstance().getFlowResult(p);
                    if (dataTask == null)
                        return;
                    CommandArgs commandArgs = null;
                    try {
                        commandArgs = (CommandArgs) dataTask;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    }
                    if (commandArgs == null) {
                        msg = "[DeviceConfigAck]1\uff1a\u6536\u5230DeviceConfigAck\u8bf7\u6c42\u5931\u8d25\uff0cFlowNum="
                                + p.header.flowNum + "\uff0cstru=null";
                        break;
                    }
                    // The result itself goes into extra, so the waiter can read the code once flag
                    // is 4.
                    commandArgs.extra = result;
                    commandArgs.flag = 4;
                    AppLog.error("[DeviceConfigAck]1\uff1a\u6536\u5230DeviceConfigAck\u8bf7\u6c42\u5931\u8d25\uff0cFlowNum="
                            + p.header.flowNum + "\uff0cResult=" + result);
                    // Result 1 also deletes the locally stored key before the sync result is
                    // reported.
                    if (result == 1) {
                        AppConfig.deleteLocalKey();
                        AppLog.error("[DeviceConfigAck]1\uff1a\u6536\u5230DeviceConfigAck\u8bf7\u6c42\u5931\u8d25\uff0cResult="
                                + result
                                + ",\u670d\u52a1\u5668\u4e2d\u672a\u627e\u5230\u5bf9\u5e94\u7684Key,\u5220\u9664\u672c\u5730Key");
                    }
                    // Called for every found task, whatever the result, after the local key may
                    // have been removed.
                    DeviceConfigSync.getInstance().onSyncResult(result);
                    return;
                }
                case 393218: {
                    // 确保处理器实例已创建
                    InvoiceDistributeHandler.getInstance();
                    PendingTask dataTask = ResendQueue.getInstance().getFlowResult(p);
                    if (dataTask == null)
                        return;
                    CommandArgs commandArgs = null;
                    try {
                        commandArgs = (CommandArgs) dataTask;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    }
                    if (commandArgs == null) {
                        msg = "[RelatedUdiskInfoUpdate]1\uff1a\u6536\u5230RelatedUdiskInfoUpdate\u8bf7\u6c42\u5931\u8d25\uff0cFlowNum="
                                + p.header.flowNum + ",stru=null";
                    } else {
                        // Result 0 gives flag 4 and returns. Any other result gives flag 5 and an
                        // error log. The two cases below follow the same rule.
                        if (result == 0) {
                            commandArgs.flag = 4;
                            AppLog.info("[RelatedUdiskInfoUpdate]1\uff1a\u6536\u5230RelatedUdiskInfoUpdate\u8bf7\u6c42\u6210\u529f\uff0cFlowNum="
                                    + p.header.flowNum + "\uff0cResult=" + result + ",setbChangeSkpState=false");
                            return;
                        }
                        commandArgs.flag = 5;
                        msg = "[RelatedUdiskInfoUpdate]1\uff1a\u6536\u5230RelatedUdiskInfoUpdate\u8bf7\u6c42\u5931\u8d25\uff0cFlowNum="
                                + p.header.flowNum + "\uff0cResult=" + result + ",setbChangeSkpState=false";
                    }
                    break;
                }
                case 393219: {
                    // 确保处理器实例已创建
                    InvoiceDistributeHandler.getInstance();
                    PendingTask dataTask = ResendQueue.getInstance().getFlowResult(p);
                    if (dataTask == null)
                        return;
                    CommandArgs commandArgs = null;
                    try {
                        commandArgs = (CommandArgs) dataTask;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    }
                    if (commandArgs == null) {
                        msg = "[InvoiceDistributeReq]1\uff1a\u6536\u5230InvoiceDistributeReq\u8bf7\u6c42\u5931\u8d25\uff0cFlowNum="
                                + p.header.flowNum + ",stru=null";
                    } else {
                        // Same rule as the case above: 0 gives flag 4, anything else gives flag 5
                        // and an error log.
                        if (result == 0) {
                            commandArgs.flag = 4;
                            AppLog.info("[InvoiceDistributeReq]1\uff1a\u6536\u5230InvoiceDistributeReq\u8bf7\u6c42\u6210\u529f\uff0cFlowNum="
                                    + p.header.flowNum + "\uff0cResult=" + result);
                            return;
                        }
                        commandArgs.flag = 5;
                        msg = "[InvoiceDistributeReq]1\uff1a\u6536\u5230InvoiceDistributeReq\u8bf7\u6c42\u5931\u8d25\uff0cFlowNum="
                                + p.header.flowNum + "\uff0cResult=" + result;
                    }
                    break;
                }
                case 393222: {
                    // 确保处理器实例已创建
                    InvoiceDistributeHandler.getInstance();
                    PendingTask dataTask = ResendQueue.getInstance().getFlowResult(p);
                    if (dataTask == null)
                        return;
                    CommandArgs commandArgs = null;
                    try {
                        commandArgs = (CommandArgs) dataTask;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.exception(ex);
                    }
                    if (commandArgs == null) {
                        msg = "[UpdateDistributeState]1\uff1a\u6536\u5230UpdateDistributeState\u8bf7\u6c42\u5931\u8d25\uff0cFlowNum="
                                + p.header.flowNum + ",stru=null";
                    } else {
                        // Same rule again: 0 gives flag 4, anything else gives flag 5 and an error
                        // log.
                        if (result == 0) {
                            commandArgs.flag = 4;
                            AppLog.info("[UpdateDistributeState]1\uff1a\u6536\u5230UpdateDistributeState\u8bf7\u6c42\u6210\u529f\uff0cFlowNum="
                                    + p.header.flowNum + "\uff0cResult=" + result);
                            return;
                        }
                        commandArgs.flag = 5;
                        msg = "[UpdateDistributeState]1\uff1a\u6536\u5230UpdateDistributeState\u8bf7\u6c42\u5931\u8d25\uff0cFlowNum="
                                + p.header.flowNum + "\uff0cResult=" + result;
                    }
                    break;
                }
                default:
                    // The unknown acknowledged id is printed as four bytes in hex, next to the
                    // whole body.
                    msg = "通用应答未知命令=" + AppUtils.bytesToHex(AppUtils.intToBytes(ps.cmdId, 4)) + "," + "内容=" + AppUtils.bytesToHex(p.data);
                    break;
            }
        } else {
            // Reached when the body length is not 8. Only the flow number is logged, since the
            // command id could not be read.
            msg = "应答报文解析失败，FlowNum=" + p.header.flowNum;
        }
        // Logs every break path: unknown acknowledged ids, missing or mistyped tasks, and failure
        // results.
        AppLog.error(msg);
    }
}
