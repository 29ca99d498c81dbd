/*
 * Handles three platform commands about invoice distribution. handleInvoiceDistributeWrite decodes
 * a JSON distribution scheme from the frame body. If the Man_ResultCache table holds a stored
 * result for the first task, that result is sent back; otherwise the reply is result 0 with a
 * reason built from the device state. handleDistributeHistoryAck and handleRelatedUdiskAck follow
 * the same steps: they look up the pending command for the frame in ResendQueue, then store the
 * decoded JSON on it with flag 4, or set flag 5 when decoding fails. Replies are sent through
 * PacketSender.
 */
package app.fota;


import com.bellaza.dbmg.dao.Man_ResultCache;
import com.bellaza.dbmg.dao.Man_ResultCacheDao;
import com.bellaza.netcomm.stru.func.InvoiceDistributeStru;

import com.brirara.apiservice.aidl.dock.FailureHelpers;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import app.dao.DaoManager;
import app.data.DeviceConfig;
import app.data.PaymentDbRepository;
import app.invoice.net.PacketSender;
import app.packet.ResendQueue;
import app.packet2.CommandHolder;
import app.protocol.CommandArgs;
import app.util.DateUtil;
import app.model.Packet;
import app.model.ParseResult;
import app.model.PendingTask;
import app.model.ProcessInfo;
import app.log.AppLog;
import com.google.gson.Gson;

public final class InvoiceDistributeHandler {
    public static InvoiceDistributeHandler instance;

    /**
     * Lazily creates the single shared handler, checking again under the class lock so that
     * concurrent first calls create one instance.
     */
    public static InvoiceDistributeHandler getInstance() {
        if (instance == null) {
            synchronized (InvoiceDistributeHandler.class) {
                if (instance == null) {
                    instance = new InvoiceDistributeHandler();
                }
            }
        }
        return instance;
    }

    /**
     * The body is decoded by DateUtil.parse with type 9, and the decoded data field holds the
     * scheme's JSON text.
     */
    public void handleInvoiceDistributeWrite(Packet.Frame packet) {
        ParseResult result = new ParseResult();
        CommandHolder.getInstance();
        byte[] data = packet.body;
        ParseResult parseResult = DateUtil.parse(data, (short) 9);
        result.errMsg = parseResult.errMsg;
        result.isSuccess = parseResult.isSuccess;
        result.value = parseResult.data;

        // A body that fails to decode is only logged; no reply is sent.
        if (!result.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[InvoiceDistributeWrite]0：下发分发请求有误，"), result.errMsg);
            return;
        }

        String json = result.value.toString();
        AppLog.info("[InvoiceDistributeWrite]1：收到InvoiceDistributeWrite请求,FlowNum=" + packet.header.flowNum +
                ",JsonKey=" + json);

        InvoiceDistributeStru.InvoiceDistributeScheme scheme = null;

        // A Gson failure leaves scheme null, which is logged below without sending a reply.
        try {
            scheme = new Gson()
                    .fromJson(json, InvoiceDistributeStru.InvoiceDistributeScheme.class);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logException(e);
        }

        if (scheme != null) {
            // Only the first task of the scheme is answered. A null or empty task list gets no
            // reply.
            if (scheme.InvoiceDistributeTasks != null && scheme.InvoiceDistributeTasks.size() != 0) {
                InvoiceDistributeStru.InvoiceDistributeScheme.InvoiceDistributeTask task =
                        scheme.InvoiceDistributeTasks.get(0);
                short flowNum = packet.header.flowNum;
                String errMsg = "";
                PaymentDbRepository.getInstance();
                Man_ResultCache cache;
                try {
                    // Looks up a stored outcome keyed by command id 1074135044 and the task's
                    // DistributionId. The first match is used, and a query exception is treated as
                    // no match.
                    QueryBuilder<Man_ResultCache> builder = DaoManager.daoSession.getMan_ResultCacheDao().queryBuilder();
                    List<Man_ResultCache> list = builder.where(builder.and(Man_ResultCacheDao.Properties.CmdId.eq(1074135044L),
                            Man_ResultCacheDao.Properties.KeyId.eq(String.valueOf(task.DistributionId)))).list();
                    if (!list.isEmpty()) {
                        cache = list.get(0);
                    } else {
                        cache = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cache = null;
                }

                if (cache != null) {
                    AppLog.info("[InvoiceDistributeWrite]2：从数据库中获取结果值，Data" + cache.getData());

                    PendingTask cachedResult;
                    // The cached data is a PendingTask stored as JSON. If it cannot be decoded,
                    // the reply is result 0 with a parse-error message.
                    try {
                        cachedResult = new Gson().fromJson(cache.getData(),
                                PendingTask.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.logException(e);
                        PacketSender.getInstance().sendInvoiceResult(flowNum, task.DistributionId, 0, "解析结果值异常");
                        return;
                    }
                    // Result 1 with an empty message reports success. Result 0 carries the stored
                    // errMsg.
                    int result1 = 0;
                    if (cachedResult.isSuccess)
                    {
                        result1 = 1;
                        errMsg = "";
                    }
                    else
                    {
                        result1 = 0;
                        errMsg = cachedResult.errMsg;
                    }

                    PacketSender.getInstance()
                        .sendInvoiceResult(
                                flowNum,
                                task.DistributionId,
                                result1,
                                errMsg
                        );
                    AppLog.info("[InvoiceDistributeWrite]2：从数据库中获取结果值，Result=" +
                            result1 + ",ErrMsg=" + errMsg);
                    return;
                }
                // Without a cached outcome, the reply is always result 0. The message says the
                // tax-control disk is offline when DeviceConfig.formal is false, says the
                // distributed disk differs from the inserted one when the task names a DstUdiskSn,
                // and is empty when the task names none.
                errMsg = "";
                ProcessInfo processInfo = DeviceConfig.session;
                if (!DeviceConfig.formal){
                    errMsg = "税控盘不在线";
                }else{
                    String udiskSn = task.DstUdiskSn;
                    DeviceConfig.initServiceCHolder();
                    if (udiskSn == null){
                        errMsg = "";
                    }else {
                        errMsg = "分发的税控盘与终端插入的税控盘不一致";
                    }
                }
                PacketSender.getInstance()
                        .sendInvoiceResult(
                                packet.header.flowNum,
                                task.DistributionId,
                                0,
                                errMsg
                );
                AppLog.info("[InvoiceDistributeWrite]2：分发税控盘，Result=0,ErrMsg=" + errMsg);
            } else {
                AppLog.error("[InvoiceDistributeWrite]1：InvoiceDistributeScheme.InvoiceDistributeTasks.size=0");
            }
        } else {
            AppLog.error("[InvoiceDistributeWrite]1：json转化失败");
        }
    }

    /**
     * Handles the reply to a pending history request. The frame is matched to a waiting task
     * through ResendQueue, and frames with no match are ignored.
     */
    public void handleDistributeHistoryAck(Packet.Frame packet) {
        ResendQueue queue = ResendQueue.getInstance();
        PendingTask result = queue.getFlowResult(packet);
        if (result == null) {
            return;
        }
        CommandArgs commandInfo = null;
        // A pending task of any other type makes the cast throw. The exception is logged, and the
        // method returns at the null check below.
        try {
            commandInfo = (CommandArgs) result;
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logException(e);
        }
        if (commandInfo == null) {
            AppLog.error("[DistributeHistoryAck]1：收到DistributeHistoryAck请求失败，FlowNum=" + packet.header.flowNum + "，stru=null");
            return;
        }
        ParseResult result1 = new ParseResult();
        CommandHolder.getInstance();
        byte[] data = packet.body;
        // Decodes the body with DateUtil.parse type 12 and uses the result's value field as the
        // JSON text.
        ParseResult parseResult = DateUtil.parse(data, (short) 12);
        result1.errMsg = parseResult.errMsg;
        result1.isSuccess = parseResult.isSuccess;
        result1.value = parseResult.value;
        if (!result1.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[DistributeHistoryAck]2：收到DistributeHistoryAck请求有误，" +
                    "FlowNum=").append(packet.header.flowNum).append("，ErrMsg="), result1.errMsg);
            // Flag 5 records the decode failure on the waiting command; no reply is sent from
            // here.
            commandInfo.flag = 5;
        } else {
            String json = result1.value.toString();
            AppLog.info("[DistributeHistoryAck]1：收到DistributeHistoryAck请求,FlowNum=" + packet.header.flowNum +
                    ",JsonKey=" + json +
                    ",Step=" + commandInfo.flag);
            // The JSON is kept in extra, and flag 4 records that the reply was decoded.
            commandInfo.extra = json;
            commandInfo.flag = 4;
        }
    }

    /**
     * Runs the same steps as handleDistributeHistoryAck for the related-disk reply. It matches the
     * pending command, decodes the body with type 12, then sets flag 4 with the JSON in extra, or
     * flag 5 on failure.
     */
    public void handleRelatedUdiskAck(Packet.Frame packet) {
        ResendQueue queue = ResendQueue.getInstance();
        PendingTask result = queue.getFlowResult(packet);
        if (result == null) {
            return;
        }
        CommandArgs commandInfo = null;
        // If the matched task is not a CommandArgs, the cast fails and leaves commandInfo null, so
        // the method logs and returns below.
        try {
            commandInfo = (CommandArgs) result;
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logException(e);
        }
        if (commandInfo == null) {
            AppLog.error("[RelatedUdiskAck]1：收到RelatedUdiskAck请求失败，FlowNum=" + packet.header.flowNum + "，stru=null");
            return;
        }
        ParseResult result1 = new ParseResult();
        CommandHolder.getInstance();
        byte[] data = packet.body;
        ParseResult parseResult = DateUtil.parse(data, (short) 12);
        result1.errMsg = parseResult.errMsg;
        result1.isSuccess = parseResult.isSuccess;
        result1.value = parseResult.value;
        if (!result1.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[RelatedUdiskAck]2：收到RelatedUdiskAck请求有误，" +
                    "FlowNum=").append(packet.header.flowNum).append("，ErrMsg="), result1.errMsg);
            commandInfo.flag = 5;
        } else {
            String json = result1.value.toString();
            AppLog.info("[RelatedUdiskAck]1：收到RelatedUdiskAck请求,FlowNum=" + packet.header.flowNum +
                    ",JsonKey=" + json +
                    ",Step=" + commandInfo.flag);
            commandInfo.extra = json;
            commandInfo.flag = 4;
        }
    }
}
