/*
 * Decodes frames received from the platform and acts on each one. Commands pushed by the platform
 * are parsed and often checked against a stored random string. They are then handed to the
 * RemoteCtrlListener in DeviceConfig.env and answered with a PacketSpec through PacketSender or
 * with a packed frame through UdpComm. Replies to this device's own requests are matched to a
 * pending CommandArgs through ResendQueue; the handler fills its extra and sets flag 4, or sets
 * flag 5 when the body cannot be parsed. Binary bodies are read at fixed offsets, while JSON
 * bodies are unwrapped from TLV and mapped with Gson.
 */
package app.fota;

import android.util.Base64;

import androidx.appcompat.widget.CodeTables;

import app.chinese.FileUtil;
import app.data.AppConfig;
import app.dao.DaoManager;
import app.data.DeviceConfig;
import app.data.PaymentDbRepository;
import app.model.Packet;
import app.model.ParseResult;
import app.model.PendingTask;
import app.invoice.net.PacketSender;
import com.google.gson.Gson;
import app.listener.RemoteCtrlListener;
import app.log.AppLog;
import app.monitor2.DeviceConfigSync;
import app.packet.ResendQueue;
import app.packet.UdpComm;
import app.packet2.PacketPacker;
import app.protocol.CommandArgs;
import app.protocol.ConnectTask;
import app.util.ActionNotifier;
import util.AppUtils;
import app.util.PacketUtil;

import com.bellaza.dbmg.dao.Man_Random;
import com.bellaza.dbmg.dao.Man_RandomDao;
import com.bellaza.dbmg.dao.Man_UserMsg;
import com.bellaza.lib.baseclass.ResObj;
import com.bellaza.logger.Logger;
import com.bellaza.netcomm.stru.func.DeviceCmd;
import com.bellaza.netcomm.stru.func.DeviceConfigStru;
import com.bellaza.netcomm.stru.func.DeviceIdsStru;
import com.bellaza.netcomm.stru.func.FileDownLoadReq;
import com.bellaza.netcomm.stru.func.InvoiceTblStru;
import com.bellaza.netcomm.stru.func.SendMessageStru;
import com.bellaza.netcomm.stru.func.TaxDevHost;

import com.brirara.apiservice.aidl.dock.FailureHelpers;

import db.ValueUtil;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Holds no per-instance state. Every handler works only from the frame it is given, plus static
 * configuration fields, the database and other singletons.
 */
public final class DeviceCmdHandler {

    /**
     * Public and assigned lazily by getInstance. Code that reads it directly before the first
     * getInstance call sees null.
     */
    public static DeviceCmdHandler instance;

    /**
     * Lazily creates the one shared instance. The outer check skips locking once the instance
     * exists. The inner check, made while holding the class lock, stops two threads that both saw
     * null from each building their own instance.
     */
    public static DeviceCmdHandler getInstance() {
        if (instance == null) {
            synchronized (DeviceCmdHandler.class) {
                if (instance == null) {
                    instance = new DeviceCmdHandler();
                }
            }
        }
        return instance;
    }


    /**
     * 处理 TaxDevHost
     *
     * @param command
     * @param addLen
     * @return
     */
    public final boolean onReceiveTaxDevHost(Packet.Frame command, short addLen) {
        // addLen is passed unchanged to unpackBody, so the caller decides how this frame's body is
        // unwrapped.
        final int cmdID = command.cmdId;
        AppLog.logInfo("[onReceive_TaxDevHost]0:cmdID=" + cmdID + ",cmdPack.header.flowNum=" + command.header.flowNum);
        ParseResult unPackResp = new ParseResult();
        PacketPacker.getInstance().unpackBody(unPackResp, command.body, addLen);
        // The reply echoes the incoming cmdId and flowNum so the sender can pair it with its
        // request. Only the error paths below actually send it.
        Packet.PacketSpec cmdPack = new Packet.PacketSpec();
        cmdPack.cmdId = cmdID;
        cmdPack.flowNum = command.header.flowNum;
        String errMsg;
        // The body could not be unwrapped. The raw bytes are logged as hex for diagnosis, and the
        // command is rejected with 0x10000001 before any JSON mapping is tried.
        if (!unPackResp.isSuccess) { // 解析失败
            errMsg = unPackResp.errMsg + ":" + AppUtils.bytesToHex(command.body);
            Logger logger = Logger.getInstance();
            DeviceConfig.isDebugMode();
            logger.log("NetComm", Logger.LogLv.Default, errMsg);
            FailureHelpers.logWarning(new StringBuilder().append("[onReceive_TaxDevHost]0：解析json有误，"), unPackResp.errMsg);
            cmdPack.result = 0x10000001;// 解析json有误
            PacketSender.getInstance().sendDataFrame(cmdPack);
            return false;
        }
        // Rejected with 0x10000003 whenever no listener is registered, even though the body itself
        // was readable.
        if (DeviceConfig.env.listener == null) { // 指令监听器为null
            AppLog.logWarning("[onReceive_TaxDevHost]0：GlbDef.getNetCommListener()==null");
            cmdPack.result = 0x10000003;
            PacketSender.getInstance().sendDataFrame(cmdPack);
            return false;
        }
        Gson jsonParser = new Gson();
        Object result = null;
        try {
            // Only these four command ids are mapped, each to its own request class. Any other id
            // leaves result null and falls into the 0x10000002 reply below. Gson returns null for
            // empty JSON text, which takes the same path.
            switch (cmdID) {
                case 1441802:
                    result = jsonParser.fromJson(unPackResp.data.toString(), TaxDevHost.TaxDevHostDeviceInfoReq.class);
                    break;
                case 1441801:
                    result = jsonParser.fromJson(unPackResp.data.toString(), TaxDevHost.TaxDevHostSlotSwitch.class);
                    break;
                case 1441798:
                    result = jsonParser.fromJson(unPackResp.data.toString(), TaxDevHost.TaxDevHostExecuteTaxAction.class);
                    break;
                case 65546:
                    result = jsonParser.fromJson(unPackResp.data.toString(), FileDownLoadReq.class);
                    break;
            }
        } catch (Exception e) {
            // A mapping exception also leaves result null. The null check below then sends the
            // single 0x10000002 reply, setting the same code again.
            cmdPack.result = 0x10000002;// 解析json有误
            e.printStackTrace();
            AppLog.logError(e);
        }
        // Every failure path sends exactly one reply and returns false. The success path sends
        // nothing from this method.
        if (result == null) {
            AppLog.logWarning("[OuterReqToDeviceAsync]0：result==null");
            cmdPack.result = 0x10000002;// 解析json有误
            PacketSender.getInstance().sendDataFrame(cmdPack);
            return false;
        }
        boolean rcv = false;
        // For 65546 the result must also be a FileDownLoadReq. For the other three ids, a non-null
        // result alone counts as received. The returned value tells the caller whether the command
        // was accepted.
        if (cmdID == 65546) {
            if (result instanceof FileDownLoadReq) {
                FileDownLoadReq req = (FileDownLoadReq) result;
                rcv = true;
            }
        } else {
            rcv = true;
        }
        AppLog.logInfo("[onReceive_TaxDevHost]:listener rcv result=" + rcv + ",cmdPack.header.flowNum=" + command.header.flowNum);
        return rcv;
    }


    /**
     * 处理外部设备的同步请求（json串）
     *
     * @param command
     */
    public final void onReceiveOuterReqSync(Packet.Frame command) {
        //解析json数据
        ParseResult unPackResp = new ParseResult();
        // Uses the same addLen of 12 that onReceiveOuterReqAsync and onReceiveSendUserMsg2 pass
        // for their JSON bodies.
        PacketPacker.getInstance().unpackBody(unPackResp, command.body, (short) 12);
        Packet.PacketSpec cmdPack = new Packet.PacketSpec();
        cmdPack.cmdId = command.cmdId;
        cmdPack.flowNum = command.header.flowNum;
        // Unwrapping failed, so the sender is answered at once with 0x10000001 and nothing else is
        // tried.
        if (!unPackResp.isSuccess) { // 解析失败
            FailureHelpers.logWarning(new StringBuilder("[OuterReqToDeviceSync]0：解析json有误，"), unPackResp.errMsg);
            cmdPack.result = 0x10000001;// 解析json有误
            PacketSender.getInstance().sendDataFrame(cmdPack);
            return;
        }
        // From here, every branch that does not return early falls through to the single
        // sendDataFrame at the end. The reply carries whichever result code that branch set.
        if (DeviceConfig.env.listener == null) { // 指令监听器为null
            AppLog.logWarning("[OuterReqToDeviceSync]0：GlbDef.getNetCommListener()==null");
            cmdPack.result = 0x10000003;
        } else {
            Gson jsonParser = new Gson();
            DeviceCmd deviceCmd = null;
            try {
                // A Gson exception leaves deviceCmd null. The null branch below therefore handles
                // both malformed JSON and JSON that maps to nothing.
                deviceCmd = jsonParser.fromJson(unPackResp.data.toString(), DeviceCmd.class);
            } catch (Exception e) {
                cmdPack.result = 0x10000002;// 解析json有误
                e.printStackTrace();
                AppLog.logError(e);
            }
            if (deviceCmd == null) {
                AppLog.logWarning("[OuterReqToDeviceSync]0：deviceCmd==null");
                cmdPack.result = 0x10000002;// 解析json有误
            } else {
                // onReceiveOuterReqAsync sets this same field to false, so IsSync is what
                // distinguishes the two forms of an otherwise identical DeviceCmd.
                deviceCmd.IsSync = true;
                AppLog.logInfo("[OuterReqToDeviceSync]0:DeviceCmd=" + AppUtils.toJson(deviceCmd) + ",cmdPack.header.flowNum=" + command.header.flowNum);
                ResObj resObj = new ResObj();
                AppLog.logInfo("[OuterReqToDeviceSync]0:ResObj=" + AppUtils.toJson(resObj) + ",cmdPack.header.flowNum=" + command.header.flowNum);
                // On success the answer is a new frame carrying resObj.obj as JSON, not the plain
                // result-code PacketSpec. The return below skips the final sendDataFrame, so only
                // one reply leaves.
                if (resObj.errorCode.equals("000000")) {
                    // 返回成功，返回应答给云平台
                    short flowNum = command.header.flowNum;
                    String json = AppUtils.toJson(resObj.obj);
                    Packet.Frame reply = new Packet().new Frame();
                    ParseResult packResult = PacketUtil.packTlv(json, (short) 12);
                    if (!packResult.isSuccess) {
                        reply.errMsg = packResult.errMsg;
                    } else {
                        byte[] payload = (byte[]) packResult.data;
                        // The frame layout is a 4-byte command id from intToBytes(1074855939, 4)
                        // followed by the TLV-wrapped JSON. For a 50-byte TLV payload the buffer
                        // is 54 bytes, with the payload copied at offset 4. packBody then frames
                        // it with the request's flowNum.
                        byte[] buffer = new byte[payload.length + 4];
                        byte[] cmdBytes = AppUtils.intToBytes(1074855939, 4);
                        System.arraycopy(cmdBytes, 0, buffer, 0, cmdBytes.length);
                        System.arraycopy(payload, 0, buffer, cmdBytes.length, payload.length);
                        PacketPacker.getInstance().packBody(reply, buffer, true, flowNum);
                    }
                    // If packing failed, only a warning is logged and the method still returns. In
                    // that case the requester receives no reply at all.
                    if (reply.isSuccess) {
                        AppLog.logInfo("[OuterReqToDeviceSync]1：发送UDP包成功,data=" + json);
                        // storeAndSend is given the request's flowNum so the reply stays paired
                        // with the original request.
                        UdpComm.getInstance().storeAndSend(reply.data, flowNum);
                    } else {
                        AppLog.logWarning("[OuterReqToDeviceSync]1：打包失败，Err=" + reply.errMsg + ",data=" + json);
                    }
                    return;
                } else { // 返回失败
                    // Any errorCode other than "000000" is reported to the sender as result 1.
                    cmdPack.result = 1;
                }
            }
        }
        PacketSender.getInstance().sendDataFrame(cmdPack);
    }

    /**
     * 处理外部设备的异步请求（json串）
     *
     * @param command
     */
    public final void onReceiveOuterReqAsync(Packet.Frame command) {
        //解析json数据
        ParseResult unPackResp = new ParseResult();
        // Unwraps the body the same way as the synchronous handler. The difference is that the
        // reply is always the plain PacketSpec and carries no response data.
        PacketPacker.getInstance().unpackBody(unPackResp, command.body, (short) 12);
        Packet.PacketSpec cmdPack = new Packet.PacketSpec();
        cmdPack.cmdId = command.cmdId;
        cmdPack.flowNum = command.header.flowNum;
        if (!unPackResp.isSuccess) { // 解析失败
            FailureHelpers.logWarning(new StringBuilder("[OuterReqToDeviceAsync]0：解析json有误，"), unPackResp.errMsg);
            cmdPack.result = 0x10000001;// 解析json有误
            PacketSender.getInstance().sendDataFrame(cmdPack);
            return;
        }
        if (DeviceConfig.env.listener == null) { // 指令监听器为null
            AppLog.logWarning("[OuterReqToDeviceAsync]0：GlbDef.getNetCommListener()==null");
            cmdPack.result = 0x10000003;
            PacketSender.getInstance().sendDataFrame(cmdPack);
            return;
        }
        Gson jsonParser = new Gson();
        DeviceCmd deviceCmd = null;
        try {
            // String.replace matches literally, not as a regular expression. Every occurrence of
            // the text made of two backslashes followed by u00A0 is removed from the JSON before
            // Gson reads it.
            deviceCmd = jsonParser.fromJson(unPackResp.data.toString().replace("\\\\u00A0", ""), DeviceCmd.class);
        } catch (Exception e) {
            cmdPack.result = 0x10000002;// 解析json有误
            e.printStackTrace();
            AppLog.logError(e);
        }
        if (deviceCmd == null) {
            AppLog.logWarning("[OuterReqToDeviceAsync]0：deviceCmd==null");
            cmdPack.result = 0x10000002;// 解析json有误
            PacketSender.getInstance().sendDataFrame(cmdPack);
            return;
        }
        // Setting IsSync to false marks this as the asynchronous form of the DeviceCmd handled by
        // onReceiveOuterReqSync.
        deviceCmd.IsSync = false;
        AppLog.logInfo("[OuterReqToDeviceAsync]0:DeviceCmd=" + AppUtils.toJson(deviceCmd) + ",cmdPack.header.flowNum=" + command.header.flowNum);
        ResObj resObj = new ResObj();
        // result is left untouched unless errorCode differs from "000000", in which case it
        // becomes 1. The success log line below is written either way.
        if (!resObj.errorCode.equals("000000")) { // 返回失败
            cmdPack.result = 1;
        }
        PacketSender.getInstance().sendDataFrame(cmdPack);
        AppLog.logInfo("[OuterReqToDeviceAsync]1：第三方请求转发 异步下发至终端成功");
    }

    /**
     * 终端参数应答
     *
     * @param command
     */
    public final void onReceiveDeviceConfigAck(Packet.Frame command) {
        // getFlowResult yields the pending task matched to this frame. If it returns null, nothing
        // is waiting, and the ack is dropped without any reply.
        PendingTask pending = ResendQueue.getInstance().getFlowResult(command);
        if (pending == null) {
            return;
        }
        CommandArgs cmd = null;
        try {
            // The cast throws when the pending task is some other PendingTask type. The exception
            // is caught, cmd stays null, and the ack is logged and ignored below.
            cmd = (CommandArgs) pending;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logError(ex);
        }
        if (cmd == null) {
            AppLog.logWarning("[DeviceConfigAck]1：收到DeviceConfigAck请求失败，FlowNum=" + command.header.flowNum + "，stru=null");
            return;
        }
        ParseResult parseResult = new ParseResult();
        // The body is a single TLV parsed with type 9, and its outcome is copied field by field
        // into parseResult.
        ParseResult tlvResult = PacketUtil.parseTlv(command.body, (short) 9);
        parseResult.errMsg = tlvResult.errMsg;
        parseResult.isSuccess = tlvResult.isSuccess;
        parseResult.data = tlvResult.data;
        if (!parseResult.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[DeviceConfigAck]2：收到DeviceConfigAck请求有误，FlowNum=")
                    .append(command.header.flowNum).append("，ErrMsg="), parseResult.errMsg);
            // Across these ack handlers, flag 5 is set only when the reply cannot be parsed, and
            // flag 4 is set once it has been consumed.
            cmd.flag = 5;
            return;
        }
        String JsonKey = parseResult.data.toString();
        AppLog.logInfo("[DeviceConfigAck]1：收到DeviceConfigAck请求,FlowNum=" + command.header.flowNum
                + ",JsonKey=" + JsonKey
                + ",Step=" + cmd.flag);
        try {
            if (JsonKey != null && JsonKey.length() != 0) {
                // 已有参数时合并，否则整体替换
                boolean isMerge = cmd.payload != null;
                DeviceConfigStru.DeviceConfigSet set = new Gson().fromJson(JsonKey, DeviceConfigStru.DeviceConfigSet.class);
                if (set == null) {
                    AppLog.logWarning("MergeDeviceConfigSet DeviceConfigSet==null");
                } else if (isMerge && AppConfig.deviceConfig != null) {
                    DeviceConfigSync.getInstance().loadConfig();
                    DeviceConfigStru.DeviceConfigSet current = AppConfig.deviceConfig;
                    if (current.ConfigSets == null) {
                        current.ConfigSets = new Hashtable<>();
                    }
                    Hashtable<String, String> configSets = set.ConfigSets;
                    if (configSets == null) {
                        AppLog.logWarning("MergeDeviceConfigSet set.ConfigSets==null");
                    } else {
                        // Incoming keys overwrite same-named entries, and keys absent from the
                        // incoming set are kept. For example, current {a=1,b=2} merged with
                        // {b=3,c=4} gives {a=1,b=3,c=4}. Hashtable rejects null keys and values,
                        // so such an entry throws into the catch below.
                        Enumeration<String> keys = configSets.keys();
                        while (keys.hasMoreElements()) {
                            String key = keys.nextElement();
                            String value = set.ConfigSets.get(key);
                            AppConfig.deviceConfig.ConfigSets.put(key, value);
                        }
                        AppLog.logInfo("合并设置DeviceConfig");
                    }
                } else {
                    AppConfig.deviceConfig = set;
                    AppLog.logInfo("全局设置DeviceConfig");
                }
            } else {
                AppLog.logWarning("MergeDeviceConfigSet JsonKey==null || JsonKey.length()==0");
            }
            // onSyncResult(0) runs after a merge, a replace, a null set or empty JSON alike. Only
            // an exception skips it.
            DeviceConfigSync.getInstance().onSyncResult(0);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logError(e);
        }
        // Flag 4 is set even when the JSON was empty or the update threw, because here only the
        // TLV parse decides failure.
        cmd.flag = 4;
    }

    /**
     * 通知消息
     *
     * @param command
     */
    public final void onReceiveUserMsg(Packet.Frame command) {
        Man_UserMsg req = new Man_UserMsg();
        ParseResult unpackResult = new ParseResult();
        // req is placed in unpackResult.data and filled through the cast below, so the later reads
        // of req see the parsed fields.
        unpackResult.data = req;
        byte[] body = command.body;
        boolean isAdd = false;
        // The fixed header is 22 bytes: an 8-byte message id, a 1-byte type, a 1-byte level, and
        // 4-byte start and end values in seconds. These are followed by a 2-byte TLV tag and a
        // 2-byte content length, with the UTF-8 content after them.
        if (body.length < 22) {
            unpackResult.errMsg = "包长度有误";
        } else if (unpackResult.data == null) {
            unpackResult.errMsg = "基础类未初始化";
        } else {
            Man_UserMsg parsedMsg = null;
            try {
                parsedMsg = (Man_UserMsg) unpackResult.data;
            } catch (Exception ex) {
                ex.printStackTrace();
                AppLog.logError(ex);
            }
            if (parsedMsg == null) {
                unpackResult.errMsg = "转化类失败";
            } else {
                byte[] idBytes = new byte[8];
                System.arraycopy(body, 0, idBytes, 0, 8);
                long msgId = AppUtils.bytesToLong(idBytes);
                byte type = body[8];
                byte level = body[9];
                byte[] startBytes = new byte[4];
                System.arraycopy(body, 10, startBytes, 0, 4);
                int startSeconds = AppUtils.bytesToInt(startBytes[0], startBytes[1], startBytes[2], startBytes[3]);
                // The seconds are multiplied by the long 1000L, so the conversion to milliseconds
                // is done in long arithmetic. For example, 1,600,000,000 seconds becomes
                // 1,600,000,000,000 ms instead of wrapping around in int.
                Date startTime = new Date(startSeconds * 1000L);
                byte[] endBytes = new byte[4];
                System.arraycopy(body, 14, endBytes, 0, 4);
                int endSeconds = AppUtils.bytesToInt(endBytes[0], endBytes[1], endBytes[2], endBytes[3]);
                Date endTime = new Date(endSeconds * 1000L);
                byte[] tagBytes = new byte[2];
                System.arraycopy(body, 18, tagBytes, 0, 2);
                // The tag must be exactly 9; any other value rejects the whole message.
                if (AppUtils.bytesToShort(tagBytes[0], tagBytes[1]) != 9) {
                    unpackResult.isSuccess = false;
                    unpackResult.errMsg = "TLV有误";
                } else {
                    byte[] lenBytes = new byte[2];
                    System.arraycopy(body, 20, lenBytes, 0, 2);
                    int contentLen = AppUtils.bytesToShort(lenBytes[0], lenBytes[1]);
                    // A length of 0 is rejected as empty. Otherwise the length must match the rest
                    // of the body exactly: a 30-byte body leaves 8 bytes after the header, so only
                    // a length of 8 is accepted.
                    if (contentLen == 0) {
                        unpackResult.isSuccess = false;
                        unpackResult.errMsg = "没有内容";
                    } else if (body.length - 22 == contentLen) {
                        byte[] contentBytes = new byte[contentLen];
                        System.arraycopy(body, 22, contentBytes, 0, contentLen);
                        String content;
                        try {
                            // trim removes leading and trailing spaces and control characters. If
                            // UTF-8 decoding threw, the message would be stored with empty
                            // content.
                            content = new String(contentBytes, "UTF-8").trim();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            AppLog.logError(e);
                            content = "";
                        }
                        parsedMsg.setMsgId(msgId);
                        parsedMsg.setType(type);
                        parsedMsg.setLevel(level);
                        parsedMsg.setStartTime(startTime);
                        parsedMsg.setEndTime(endTime);
                        parsedMsg.setContent(content);
                        parsedMsg.setAddTime(new Date());
                        unpackResult.isSuccess = true;
                    } else {
                        unpackResult.isSuccess = false;
                        unpackResult.errMsg = "通知消息长度有误";
                    }
                }
            }
        }
        // A failed parse is only logged, and no reply frame is sent for it.
        if (!unpackResult.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[SendUserMsg]0：收到通知消息请求有误，"), unpackResult.errMsg);
            return;
        }
        // Works as an upsert by message id. An existing row is updated in place; otherwise a new
        // one is created, and isAdd tells saveUserMsg to insert it. The add time is refreshed on
        // every save.
        Man_UserMsg userMsg = PaymentDbRepository.getInstance().findUserMsg(req.getMsgId());
        if (userMsg == null) {
            userMsg = new Man_UserMsg();
            isAdd = true;
        }
        userMsg.setMsgId(req.getMsgId());
        userMsg.setType(req.getType());
        userMsg.setLevel(req.getLevel());
        userMsg.setStartTime(req.getStartTime());
        userMsg.setEndTime(req.getEndTime());
        userMsg.setContent(req.getContent());
        userMsg.setAddTime(new Date());
        PaymentDbRepository.getInstance().saveUserMsg(userMsg, isAdd);
        AppLog.logInfo("[SendUserMsg]0：收到通知消息请求,FlowNum=" + command.header.flowNum
                + ",IsAdd=" + isAdd
                + ",MsgId=" + userMsg.getMsgId()
                + ",Type=" + userMsg.getType() + "，Level=" + userMsg.getLevel() + "，BeginTime=" + userMsg.getStartTime() + "，EndTime=" + userMsg.getEndTime() + "，Content=" + userMsg.getContent()
                + "，终端类型=" + command.header.devType);
        // The reply uses cmdId 196610 and echoes the flow number and device type. It gets result 1
        // when there is no listener or runCommand(12) returns false. The message is saved before
        // this in either case.
        Packet.PacketSpec cmdPack = new Packet.PacketSpec();
        cmdPack.devType = command.header.devType;
        cmdPack.cmdId = 196610;
        cmdPack.flowNum = command.header.flowNum;
        String info = "";
        RemoteCtrlListener listener = DeviceConfig.env.listener;
        if (listener != null) {
            userMsg.getContent();
            boolean result = listener.runCommand(12);
            if (result) {
                info = "[SendUserMsg]0：收到通知消息请求成功";
            } else { // 处理失败
                cmdPack.result = 1;
                info = "[SendUserMsg]0：收到通知消息请求失败";
            }
        } else {
            cmdPack.result = 1;
            info = "[SendUserMsg]0：收到通知消息请求失败，GlbDef.getRemoteCtrlListener()==null";
        }
        AppLog.logInfo(info);
        PacketSender.getInstance().sendDataFrame(cmdPack);
    }

    /**
     * 通知消息（json）
     *
     * @param command
     */
    public final void onReceiveSendUserMsg2(Packet.Frame command) {
        ParseResult unPackResp = new ParseResult();
        // Uses the same JSON unwrapping as the other JSON handlers. A failure here is only logged
        // and, unlike the parse errors in onReceiveTaxDevHost, gets no reply.
        PacketPacker.getInstance().unpackBody(unPackResp, command.body, (short) 12);
        boolean isAdd = false;
        if (!unPackResp.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[onReceive_CMD_SENDUSERMSG2]1：收取消息失败，"), unPackResp.errMsg);
            return;
        }
        AppLog.logInfo("[onReceive_CMD_SENDUSERMSG2]1：收取消息失败成功，FlowNum=" + command.header.flowNum + "，stru=" + unPackResp.data);

        Packet.PacketSpec cmdPack = new Packet.PacketSpec();
        cmdPack.devType = command.header.devType;
        cmdPack.cmdId = 524289;
        cmdPack.flowNum = command.header.flowNum;

        SendMessageStru sendMessageStru = null;
        Gson jsonParser = new Gson();
        try {
            // Everything from mapping to notifying the listener runs in one try. Any exception,
            // including the one from a null sendMessageStru produced by empty JSON, still sends
            // the reply with result 1.
            sendMessageStru = jsonParser.fromJson(unPackResp.data.toString(), SendMessageStru.class);
            Man_UserMsg userMsg = null;
            // Without a ContentId there is nothing to look up. A new row is always added in that
            // case, and its message id is left unset.
            if (sendMessageStru.ContentId != null) {
                userMsg = PaymentDbRepository.getInstance().findUserMsg(sendMessageStru.ContentId);
            }
            if (userMsg == null) {
                userMsg = new Man_UserMsg();
                isAdd = true;
            }
            if (sendMessageStru.ContentId != null) {
                userMsg.setMsgId(sendMessageStru.ContentId);
            }
            // Type is fixed at 0, and the start and end times are both set to the current time.
            // Level, content, title, content type and presentation type come from the JSON.
            userMsg.setType(0);
            userMsg.setLevel(sendMessageStru.Level);
            userMsg.setStartTime(new Date());
            userMsg.setEndTime(new Date());
            userMsg.setContent(sendMessageStru.Content);
            userMsg.setAddTime(new Date());
            userMsg.setContentType(sendMessageStru.ContentType);
            userMsg.setPresentationType(sendMessageStru.PresentationType);
            userMsg.setTitle(sendMessageStru.Title);
            PaymentDbRepository.getInstance().saveUserMsg(userMsg, isAdd);
            AppLog.logInfo("[onReceive_CMD_SENDUSERMSG2]0：收到通知消息请求,FlowNum=" + command.header.flowNum
                    + ",IsAdd=" + isAdd
                    + ",MsgId=" + userMsg.getMsgId()
                    + ",Type=" + userMsg.getType()
                    + "，Level=" + userMsg.getLevel()
                    + "，BeginTime=" + userMsg.getStartTime()
                    + "，EndTime=" + userMsg.getEndTime()
                    + "，Content=" + userMsg.getContent()
                    + "，ContentType=" + userMsg.getContentType()
                    + "，PresentationType=" + userMsg.getPresentationType()
                    + "，终端类型=" + command.header.devType);

            RemoteCtrlListener listener = DeviceConfig.env.listener;
            if (listener != null) {
                boolean result = listener.runCommand(12);
                if (result) {
                    AppLog.logInfo("[onReceive_CMD_SENDUSERMSG2]0：收到通知消息请求成功");
                } else { // 处理失败
                    cmdPack.result = 1;
                    AppLog.logInfo("[onReceive_CMD_SENDUSERMSG2]0：收到通知消息请求失败");
                }
            } else {
                cmdPack.result = 1;
                AppLog.logInfo("[onReceive_CMD_SENDUSERMSG2]0：收到通知消息请求失败，GlbDef.getRemoteCtrlListener()==null");
            }
        } catch (Exception e) {
            cmdPack.result = 1;
            e.printStackTrace();
            AppLog.logError(e);
        }
        PacketSender.getInstance().sendDataFrame(cmdPack);
    }

    /**
     * 通用设备控制
     *
     * @param command
     */
    public final void onReceiveDeviceCtrl(Packet.Frame command) {
        // The list starts empty, is placed in parseResult.data and is filled through the cast
        // below. Afterwards arrayList holds the parsed values.
        ArrayList<Object> arrayList = new ArrayList();
        ParseResult parseResult = new ParseResult();
        parseResult.data = arrayList;
        byte[] body = command.body;
        // The body must be exactly 17 bytes: one control byte followed by a 16-byte random string.
        if (body.length != 17) {
            parseResult.isSuccess = false;
            parseResult.errMsg = "包长度有误";
        } else if (parseResult.data == null) {
            parseResult.errMsg = "基础类未初始化";
        } else {
            ArrayList list;
            try {
                list = (ArrayList) parseResult.data;
            } catch (Exception ex) {
                ex.printStackTrace();
                AppLog.logError(ex);
                list = null;
            }
            if (list != null) {
                byte ctrlByte = body[0];
                byte[] randomBytes = new byte[16];
                System.arraycopy(body, 1, randomBytes, 0, 16);
                // Integer.valueOf on a byte keeps the sign, so control bytes 0x80 to 0xFF arrive
                // as -128 to -1. The random bytes are turned into text with the platform default
                // charset.
                list.add(Integer.valueOf(ctrlByte));
                list.add(new String(randomBytes));
                parseResult.isSuccess = true;
            } else {
                parseResult.errMsg = "转化类失败";
            }
        }
        if (!parseResult.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[DeviceCtrlReq]0：收到控制指令有误，"), parseResult.errMsg);
            return;
        }
        // After a successful parse the list always holds two entries. This check guards the
        // positional reads that follow.
        if (arrayList.size() != 2) {
            AppLog.logWarning("[DeviceCtrlReq]0：收到控制指令有误，返回的参数有误");
            return;
        }
        String info = "";
        boolean result = false;
        int Ctrl = ValueUtil.parseIntSafe(arrayList.get(0));
        String Random = String.valueOf(arrayList.get(1));
        // The command is acted on only when findRandom returns a stored Man_Random for the
        // 16-character random. An unknown random is answered with 65541 and never reaches the
        // listener.
        Man_Random man_Random = PaymentDbRepository.getInstance().findRandom(Random);
        Packet.PacketSpec cmdPack = new Packet.PacketSpec();
        cmdPack.cmdId = 196609; // 0x0003_0001
        cmdPack.flowNum = command.header.flowNum;
        if (man_Random != null) {
            info = "[DeviceCtrlReq]0：收到控制指令成功,FlowNum=" + command.header.flowNum
                    + ",Ctrl=" + Ctrl
                    + ",Random=" + Random;
            AppLog.logInfo(info);
            try {
                if (Ctrl == 50) { // 重新获取设备参数
                    // Control 50 is handled locally by resetting the configuration sync. The
                    // listener is not called, and result stays untouched.
                    DeviceConfigSync.getInstance().reset();
                    info = "[DeviceCtrlReq]1：收到控制指令成功,重新获取配置参数,FlowNum=" + command.header.flowNum
                            + ",Ctrl=" + Ctrl
                            + ",Random=" + Random;
                    AppLog.logInfo(info);
                } else {
                    RemoteCtrlListener listener = DeviceConfig.env.listener;
                    if (listener != null) { // 指令监听器不为null
                        // Any other control value is translated by CodeTables.controlCommand
                        // before it is run. A false return or a missing listener turns the reply
                        // into result 65541.
                        result = listener.runCommand(CodeTables.controlCommand(Ctrl));
                        if (result) {
                            info = "[DeviceCtrlReq]1：收到控制指令成功,处理成功，FlowNum=" + command.header.flowNum
                                    + ",Ctrl=" + Ctrl
                                    + ",Random=" + Random;
                            AppLog.logInfo(info);
                        } else {
                            info = "[DeviceCtrlReq]1：收到控制指令成功,处理失败，FlowNum=" + command.header.flowNum
                                    + ",Ctrl=" + Ctrl
                                    + ",Random=" + Random + "";
                            AppLog.logWarning(info);
                        }

                    } else {
                        info = "[DeviceCtrlReq]1：收到控制指令成功,GlbDef.getRemoteCtrlListener()==null，FlowNum=" + command.header.flowNum
                                + ",Ctrl=" + Ctrl
                                + ",Random=" + Random + "";
                        AppLog.logWarning(info);
                    }
                    if (!result) {
                        cmdPack.result = 65541;
                    }
                }
            } catch (Exception e) {
                // An exception is only logged. result keeps the value it had when the exception
                // was thrown, and the reply is still sent below.
                e.printStackTrace();
                info = "OnReceive_CMD_DEVICECTRLREQ(),Ctrl=" + Ctrl + ",Exception=" + e.getMessage();
                AppLog.logWarning(info);
            }
        } else {
            info = "[DeviceCtrlReq]0：收到控制指令，未找到Random,FlowNum=" + command.header.flowNum
                    + ",Ctrl=" + Ctrl
                    + ",Random=" + Random;
            AppLog.logWarning(info);
            cmdPack.result = 65541;
        }
        PacketSender.getInstance().sendDataFrame(cmdPack);
    }

    /**
     * 授权验证码申请
     *
     * @param command
     */
    public final void onReceiveRandomReq(Packet.Frame command) {
        Man_Random pushRandom = new Man_Random();
        ParseResult parseResult = new ParseResult();
        parseResult.data = pushRandom;
        byte[] body = command.body;
        // The body must be exactly 12 bytes: an 8-byte serial number followed by a 4-byte validity
        // value.
        if (body.length != 12) {
            parseResult.isSuccess = false;
            parseResult.errMsg = "包长度有误";
        } else if (parseResult.data == null) {
            parseResult.errMsg = "基础类未初始化";
        } else {
            Man_Random parsedRandom;
            try {
                parsedRandom = (Man_Random) parseResult.data;
            } catch (Exception ex) {
                ex.printStackTrace();
                AppLog.logError(ex);
                parsedRandom = null;
            }
            if (parsedRandom != null) {
                byte[] serialBytes = new byte[8];
                System.arraycopy(body, 0, serialBytes, 0, 8);
                long parsedSerialNum = AppUtils.bytesToLong(serialBytes);
                byte[] validBytes = new byte[4];
                System.arraycopy(body, 8, validBytes, 0, 4);
                int validTime = AppUtils.bytesToInt(validBytes[0], validBytes[1], validBytes[2], validBytes[3]);
                parsedRandom.setSerialNum(parsedSerialNum);
                parsedRandom.setValidTime(validTime);
                parseResult.isSuccess = true;
            } else {
                parseResult.errMsg = "转化类失败";
            }
        }
        if (!parseResult.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[RANDOMREQ]0：收到授权验证码申请有误，"), parseResult.errMsg);
            return;
        }
        long serialNum = pushRandom.getSerialNum();
        try {
            List<Man_Random> list = DaoManager.daoSession.getMan_RandomDao().queryBuilder()
                    .where(Man_RandomDao.Properties.SerialNum.eq(serialNum)).list();
            if (!list.isEmpty()) {
                Man_Random dbRandom = list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //加入新的Random
        Man_Random newRandom = new Man_Random();
        newRandom.setAddTime(new Date());
        // Builds 16 characters, each drawn uniformly by SecureRandom from 26 lowercase letters and
        // 10 digits, giving 36^16 possible strings.
        SecureRandom random = new SecureRandom();
        StringBuffer stringBuffer = new StringBuffer();
        String characters = "abcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < 16; i++) {
            int index = random.nextInt(characters.length());
            char c = characters.charAt(index);
            stringBuffer.append(c);
        }
        String randomString = stringBuffer.toString();
        // The new record copies its serial number and validity value from the request.
        // insertOrReplace overwrites a row with the same key instead of failing. A database error
        // is only printed, so the reply is sent regardless.
        newRandom.setValidTime(pushRandom.getValidTime());
        newRandom.setSerialNum(pushRandom.getSerialNum());
        newRandom.setRandom(randomString);
        try {
            DaoManager.daoSession.getMan_RandomDao().insertOrReplace(newRandom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLog.logInfo("[RANDOMREQ]0：收到授权验证码,FlowNum=" + command.header.flowNum
                + ",IsAdd=" + true
                + ",SerialNum=" + newRandom.getSerialNum()
                + ",ValidTime=" + newRandom.getValidTime()
                + ",Random=" + randomString
                + ",AddTime=" + newRandom.getAddTime());

        //发送Random_Reply
        short flowNum = command.header.flowNum;
        long replySerialNum = newRandom.getSerialNum();
        Packet.Frame reply = new Packet().new Frame();
        // The reply is 28 bytes: a 4-byte command id, the 8-byte serial number at offset 4, and
        // the 16 random characters at offset 12. These characters are single bytes in UTF-8, the
        // Android default charset, so getBytes yields exactly 16 bytes.
        byte[] buffer = new byte[28];
        System.arraycopy(AppUtils.intToBytes(1073741837, 4), 0, buffer, 0, 4);
        System.arraycopy(AppUtils.longToBytes(replySerialNum), 0, buffer, 4, 8);
        System.arraycopy(randomString.getBytes(), 0, buffer, 12, 16);
        PacketPacker.getInstance().packBody(reply, buffer, true, flowNum);
        if (reply.isSuccess) {
            AppLog.logInfo("[RANDOMREQ]1：发送授权验证码应答，发送UDP包成功");
            // The reply goes out through UdpComm with the request's flow number, not through
            // PacketSender.
            UdpComm.getInstance().storeAndSend(reply.data, flowNum);
        } else {
            FailureHelpers.logWarning(new StringBuilder("[RANDOMREQ]1：发送授权验证码应答，打包失败，Err="), reply.errMsg);
        }
    }

    /**
     * 时间段应答
     *
     * @param command
     */
    public final void onReceiveTimeAck(Packet.Frame command) {
        PendingTask pending = ResendQueue.getInstance().getFlowResult(command);
        if (pending == null) {
            return;
        }
        CommandArgs cmd = null;
        try {
            cmd = (CommandArgs) pending;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logError(ex);
        }
        if (cmd == null) {
            AppLog.logWarning("[TimeAck]1：收到TimeAck请求失败，FlowNum=" + command.header.flowNum + "，stru=null");
            return;
        }
        byte[] body = command.body;
        ParseResult parseResult = new ParseResult();
        // The body must be 54 bytes: two 27-byte TLV blocks of type 8, placed back to back. Each
        // block's value is kept as a string, in order.
        if (body.length != 54) {
            parseResult.errMsg = "UnPack_CMD_TimeAck,Time Len!=46";
        } else {
            ArrayList<String> list = new ArrayList<>();
            byte[] timeBytes = new byte[27];
            System.arraycopy(body, 0, timeBytes, 0, 27);
            ParseResult firstResult = PacketUtil.parseTlv(timeBytes, (short) 8);
            if (!firstResult.isSuccess) {
                parseResult.errMsg = firstResult.errMsg;
            } else {
                list.add(firstResult.data.toString());
                // The 27-byte buffer is reused for the second block. The copy overwrites all of
                // it, so nothing from the first block remains.
                System.arraycopy(body, 27, timeBytes, 0, 27);
                ParseResult secondResult = PacketUtil.parseTlv(timeBytes, (short) 8);
                if (secondResult.isSuccess) {
                    list.add(secondResult.data.toString());
                    parseResult.isSuccess = true;
                    parseResult.data = list;
                } else {
                    parseResult.errMsg = secondResult.errMsg;
                }
            }
        }
        if (!parseResult.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[DistributeHistoryAck]2：收到TimeAck请求有误，FlowNum=")
                    .append(command.header.flowNum).append("，ErrMsg="), parseResult.errMsg);
            cmd.flag = 5;
            return;
        }
        // The two strings are stored as one JSON array in cmd.extra; for example, values a and b
        // become ["a","b"].
        cmd.extra = AppUtils.toJson(parseResult.data);
        cmd.flag = 4;
    }

    /**
     * 终端绑定结果
     *
     * @param command
     */
    public final void onReceiveBindingResult(Packet.Frame command) {
        PendingTask pending = ResendQueue.getInstance().getFlowResult(command);
        if (pending == null) {
            return;
        }
        CommandArgs cmd = null;
        try {
            cmd = (CommandArgs) pending;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logError(ex);
        }
        if (cmd == null) {
            AppLog.logWarning("[BindingListReq]2：接收到终端绑定列表结果失败，FlowNum=" + command.header.flowNum + "，stru=null");
            return;
        }
        byte[] body = command.body;
        int Result;
        // A body of any length other than exactly 2 bytes becomes -1 and is treated as a parse
        // failure. A 2-byte value that itself decodes to -1 is handled the same way.
        if (body.length != 2) {
            Result = -1;
        } else {
            Result = AppUtils.bytesToShort(body[0], body[1]);
        }
        AppLog.logInfo("[BindingReq]2：接收到终端绑定结果，FlowNum=" + command.header.flowNum + "，Result=" + Result);
        if (Result == -1) {
            cmd.errMsg = "解析失败";
            cmd.flag = 5;
        } else {
            cmd.extra = Result;
            cmd.flag = 4;
        }
    }

    /**
     * 终端绑定列表结果
     *
     * @param command
     */
    public final void onReceiveBindingList(Packet.Frame command) {
        PendingTask pending = ResendQueue.getInstance().getFlowResult(command);
        if (pending == null) {
            return;
        }
        CommandArgs cmd = null;
        try {
            cmd = (CommandArgs) pending;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logError(ex);
        }
        if (cmd == null) {
            AppLog.logWarning("[BindingListReq]2：接收到终端绑定列表结果失败，FlowNum=" + command.header.flowNum + "，stru=null");
            return;
        }
        ParseResult parseResult = new ParseResult();
        byte[] body = command.body;
        // The layout is a 2-byte count, then that many entries. Each entry is a 2-byte tag that
        // must be 8, a 2-byte length and that many ASCII bytes. For example, count 2 with serials
        // AB and XYZ needs 2 + (4+2) + (4+3) = 15 bytes.
        if (body.length >= 2) {
            Vector<String> vector = new Vector<>();
            byte[] countBytes = new byte[2];
            System.arraycopy(body, 0, countBytes, 0, 2);
            int count = AppUtils.bytesToShort(countBytes[0], countBytes[1]);
            int index = 0;
            int pos = 2;
            // A count of 0 succeeds with an empty vector. Reading past the end of the body, or a
            // negative length, throws inside the try and ends the loop with isSuccess still false.
            while (true) {
                if (index >= count) {
                    parseResult.isSuccess = true;
                    parseResult.data = vector;
                    break;
                }
                try {
                    byte[] tlvBytes = new byte[2];
                    System.arraycopy(body, pos, tlvBytes, 0, 2);
                    int tag = AppUtils.bytesToShort(tlvBytes[0], tlvBytes[1]);
                    if (tag != 8) {
                        parseResult.errMsg = "终端SN参数有误T=" + tag;
                        break;
                    }
                    pos += 2;
                    System.arraycopy(body, pos, tlvBytes, 0, 2);
                    int len = AppUtils.bytesToShort(tlvBytes[0], tlvBytes[1]);
                    int start = pos + 2;
                    byte[] snBytes = new byte[len];
                    System.arraycopy(body, start, snBytes, 0, len);
                    vector.add(new String(snBytes, "ascii"));
                    pos = start + len;
                    index++;
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.logError(e);
                    break;
                }
            }
        } else {
            parseResult.errMsg = "包长度有误";
        }
        // The specific error text is replaced by a generic one before logging, so the log shows
        // only that parsing failed.
        if (!parseResult.isSuccess) {
            parseResult.errMsg = "解析失败";
            cmd.flag = 5;
            FailureHelpers.logWarning(new StringBuilder("[BindingListReq]2：接收到终端绑定列表结果失败，FlowNum=")
                    .append(command.header.flowNum).append("，ErrMsg="), parseResult.errMsg);
            return;
        }
        // The serials are joined with a trailing bar only for the log line. The vector itself is
        // what goes into extra.
        Vector<String> vectorTag = (Vector) parseResult.data;
        String sn = "";
        for (int i = 0; i < vectorTag.size(); i++) {
            sn += vectorTag.get(i).toString() + "|";
        }
        AppLog.logInfo("[BindingListReq]2：接收到终端绑定列表结果，FlowNum=" + command.header.flowNum + "，Result=" + sn);
        cmd.extra = vectorTag;
        cmd.flag = 4;
    }

    /**
     * 刷卡关联信息应答
     *
     * @param command
     */
    public final void onReceiveCardRelatedAck(Packet.Frame command) {
        PendingTask pending = ResendQueue.getInstance().getFlowResult(command);
        if (pending == null) {
            return;
        }
        CommandArgs cmd = null;
        try {
            cmd = (CommandArgs) pending;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logError(ex);
        }
        if (cmd == null) {
            AppLog.logWarning("[CardRelatedAck]1：刷卡关联信息应答失败，FlowNum=" + command.header.flowNum + "，stru=null");
            return;
        }
        ParseResult parseResult = new ParseResult();
        byte[] body = command.body;
        // The body must be exactly 4 bytes for the reply to count as received with flag 4; any
        // other length sets flag 5.
        if (body.length != 4) {
            parseResult.isSuccess = false;
            parseResult.errMsg = "包长度有误";
        } else {
            parseResult.data = AppUtils.bytesToInt(body[0], body[1], body[2], body[3]);
            parseResult.isSuccess = true;
        }
        if (!parseResult.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[CardRelatedAck]1：刷卡关联信息应答失败，"), parseResult.errMsg);
            cmd.flag = 5;
            return;
        }
        cmd.flag = 4;
    }

    // 普通json应答
    public final void onReceiveJson(Packet.Frame command, short addLen) {
        PendingTask pending = ResendQueue.getInstance().getFlowResult(command);
        if (pending == null) {
            return;
        }
        CommandArgs cmd = null;
        try {
            cmd = (CommandArgs) pending;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logError(ex);
        }
        if (cmd == null) {
            AppLog.logWarning("[OnReceive_CMD_Json]1：" + CodeTables.commandName(cmd.code) + "失败，FlowNum=" + command.header.flowNum + "，stru=null");
            return;
        }
        ParseResult parseResult = new ParseResult();
        // addLen comes from the caller and is passed to unpackBody unchanged.
        PacketPacker.getInstance().unpackBody(parseResult, command.body, addLen);
        if (!parseResult.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[OnReceive_CMD_Json]1：").append(CodeTables.commandName(cmd.code)).append("失败，"), parseResult.errMsg);
            cmd.flag = 5;
            return;
        }
        // code为58的结果压缩后以Base64保存
        if (cmd.code == 58) {
            String stru = parseResult.data.toString();
            String zipData = null;
            try {
                // The string is encoded as GBK before gzip, and Base64.DEFAULT breaks its output
                // into lines. If compression fails, the error is printed and extra becomes null.
                zipData = Base64.encodeToString(FileUtil.compressWithGzip(stru.getBytes("gbk")), Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cmd.extra = zipData;
            cmd.flag = 4;
            AppLog.logInfo("[OnReceive_CMD_Json]1：" + CodeTables.commandName(cmd.code) + "成功，FlowNum=" + command.header.flowNum + "stru len=" + parseResult.data.toString().length() + ",zipData len=" + zipData.length());
        } else {
            AppLog.logInfo("[OnReceive_CMD_Json]1：" + CodeTables.commandName(cmd.code) + "成功，FlowNum=" + command.header.flowNum + "，stru=" + parseResult.data);
            // For every other code, extra holds the parsed data object exactly as unpackBody
            // returned it.
            cmd.extra = parseResult.data;
            cmd.flag = 4;
        }
    }

    public final void onReceiveIdCfg(Packet.Frame command) {
        PendingTask pending = ResendQueue.getInstance().getFlowResult(command);
        if (pending == null) {
            return;
        }
        CommandArgs cmd = null;
        try {
            cmd = (CommandArgs) pending;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logError(ex);
        }
        if (cmd == null) {
            AppLog.logWarning("[IdCfg]1：获取终端ID结果失败，FlowNum=" + command.header.flowNum + "，stru=null");
            return;
        }
        ParseResult parseResult = new ParseResult();
        byte[] body = command.body;
        // The body is a single 4-byte id. Flag 4 is set before the id is saved, so a later failure
        // while saving does not change the ack outcome.
        if (body.length != 4) {
            parseResult.isSuccess = false;
            parseResult.errMsg = "包长度有误";
        } else {
            parseResult.data = AppUtils.bytesToInt(body[0], body[1], body[2], body[3]);
            parseResult.isSuccess = true;
        }
        if (!parseResult.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[IdCfg]1：获取终端ID有误，"), parseResult.errMsg);
            cmd.flag = 5;
            return;
        }
        cmd.flag = 4;
        int id = ValueUtil.parseIntSafe(parseResult.data);
        String sn;
        String deviceType;
        // The switch uses cmd.code minus 1, so codes 6, 7 and 8 select the PhoneId, DeviceId and
        // TaxDiskId branches. For example, code 7 gives case 6, which takes the serial from
        // DeviceConfig.session.serialBytes. Each branch also stores the id in its own DeviceConfig
        // static.
        switch (cmd.code - 1) {
            case 5: // 匿名终端
                DeviceConfig.lastStatus = id;
                AppLog.logInfo("[DeviceRegReq]1：获取匿名终端ID成功，Id=" + id);
                deviceType = "PhoneId";
                sn = "";
                break;
            case 6: // 开票机
                sn = new String(DeviceConfig.session.serialBytes);
                DeviceConfig.retryCount = id;
                DeviceConfig.uploadPath = sn;
                AppLog.logInfo("[IdReq]1：获取开票机终端ID成功，Id=" + id + ",sn=" + sn);
                deviceType = "DeviceId";
                break;
            case 7: // 税控盘
                // The TaxDiskId branch keeps no serial: both sn and DeviceConfig.logPath are set
                // to null after initServiceCHolder runs.
                DeviceConfig.initServiceCHolder();
                DeviceConfig.heartbeatCount = id;
                DeviceConfig.logPath = null;
                sn = null;
                AppLog.logInfo("[UKeyUnidReq]1：获取税控盘终端ID成功，Id=" + id + ",sn=" + sn);
                deviceType = "TaxDiskId";
                break;
            default:
                deviceType = "";
                sn = "";
                break;
        }
        try {
            Gson jsonParser = new Gson();
            // Saved ids live in AppConfig under "DeviceIds" as JSON. Missing, empty or unreadable
            // JSON, or JSON without an Ids map, starts a fresh structure and drops what was
            // stored.
            String idsVal = AppConfig.getString("DeviceIds");
            DeviceIdsStru.DeviceIdListStru deviceIdsStru = null;
            if (idsVal != null && !idsVal.equals("")) {
                try {
                    deviceIdsStru = jsonParser.fromJson(idsVal, DeviceIdsStru.DeviceIdListStru.class);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppLog.logError(ex);
                }
                if (deviceIdsStru == null || deviceIdsStru.Ids == null) {
                    deviceIdsStru = new DeviceIdsStru().new DeviceIdListStru();
                }
            } else {
                deviceIdsStru = new DeviceIdsStru().new DeviceIdListStru();
            }
            //更新LocalStru
            DeviceIdsStru.DeviceIdStru deviceIdStru = new DeviceIdsStru().new DeviceIdStru();
            deviceIdStru.Id = id;
            deviceIdStru.SerialNo = sn;
            // put replaces any earlier entry for the same device type, so each type keeps only its
            // latest id. Codes outside 6 to 8 write under the empty key.
            deviceIdsStru.Ids.put(deviceType, deviceIdStru);
            try {
                idsVal = jsonParser.toJson(deviceIdsStru);
                // The map is written back only when Gson produced non-empty text.
                if (idsVal != null && !idsVal.equals("")) {
                    AppConfig.setString("DeviceIds", idsVal);
                    AppLog.logInfo("DeviceIds=" + idsVal);
                } else {
                    AppLog.logWarning("SaveDeviceIds,Value==null");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                AppLog.logError(ex);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logError(ex);
        }
    }

    public final void onReceiveInvoiceTplAck(Packet.Frame command) {
        PendingTask pending = ResendQueue.getInstance().getFlowResult(command);
        if (pending == null) {
            return;
        }
        CommandArgs cmd = null;
        try {
            cmd = (CommandArgs) pending;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logError(ex);
        }
        if (cmd == null) {
            AppLog.logWarning("[InvoiceTplAck]1：收到InvoiceTplAck请求失败，FlowNum=" + command.header.flowNum + "，stru=null");
            return;
        }
        InvoiceTblStru stru = new InvoiceTblStru();
        byte[] body = command.body;
        // Bodies of 20 bytes or fewer are rejected outright. The layout is a 4-byte type, a 2-byte
        // version, a 2-byte tag that must be 9, a 2-byte description length, the UTF-8
        // description, and then fields of 4, 2, 4 and 4 bytes.
        if (body.length <= 20) {
            stru.isSuccess = false;
            stru.errMsg = "包长度有误";
        } else {
            byte[] typeBytes = new byte[4];
            System.arraycopy(body, 0, typeBytes, 0, 4);
            stru.Type = AppUtils.bytesToInt(typeBytes[0], typeBytes[1], typeBytes[2], typeBytes[3]);
            byte[] verBytes = new byte[2];
            System.arraycopy(body, 4, verBytes, 0, 2);
            stru.Ver = AppUtils.bytesToShort(verBytes[0], verBytes[1]);
            byte[] tagBytes = new byte[2];
            System.arraycopy(body, 6, tagBytes, 0, 2);
            if (AppUtils.bytesToShort(tagBytes[0], tagBytes[1]) == 9) {
                byte[] lenBytes = new byte[2];
                System.arraycopy(body, 8, lenBytes, 0, 2);
                int desLen = AppUtils.bytesToShort(lenBytes[0], lenBytes[1]);
                // The fixed parts total 24 bytes, so a description of length n needs at least n +
                // 24 bytes. For example, n = 6 needs 30 bytes: the description sits at offsets 10
                // to 15, and the four trailing fields start at 16, 20, 22 and 26.
                if (desLen < 0 || body.length < desLen + 24) {
                    stru.isSuccess = false;
                    stru.errMsg = "包长度有误";
                } else {
                    if (desLen > 0) {
                        byte[] desBytes = new byte[desLen];
                        System.arraycopy(body, 10, desBytes, 0, desLen);
                        try {
                            stru.Des = new String(desBytes, "UTF-8").trim();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            AppLog.logError(e);
                        }
                    }
                    // The trailing fields are stored, in body order, into
                    // stru.fileStru.timeoutMillis, deviceType, retryCount and fragmentCount.
                    int pos = 10 + desLen;
                    byte[] fileIdBytes = new byte[4];
                    System.arraycopy(body, pos, fileIdBytes, 0, 4);
                    stru.fileStru.timeoutMillis = AppUtils.bytesToInt(fileIdBytes[0], fileIdBytes[1], fileIdBytes[2], fileIdBytes[3]);
                    pos += 4;
                    byte[] formatBytes = new byte[2];
                    System.arraycopy(body, pos, formatBytes, 0, 2);
                    stru.fileStru.deviceType = AppUtils.bytesToShort(formatBytes[0], formatBytes[1]);
                    pos += 2;
                    byte[] sizeBytes = new byte[4];
                    System.arraycopy(body, pos, sizeBytes, 0, 4);
                    stru.fileStru.retryCount = AppUtils.bytesToInt(sizeBytes[0], sizeBytes[1], sizeBytes[2], sizeBytes[3]);
                    byte[] shaBytes = new byte[4];
                    System.arraycopy(body, pos + 4, shaBytes, 0, 4);
                    stru.fileStru.fragmentCount = AppUtils.bytesToInt(shaBytes[0], shaBytes[1], shaBytes[2], shaBytes[3]);
                    stru.isSuccess = true;
                }
            } else {
                stru.isSuccess = false;
                stru.errMsg = "TLV有误";
            }
        }
        if (!stru.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[InvoiceTplAck]2：收到InvoiceTplAck请求有误，FlowNum=")
                    .append(command.header.flowNum).append("，ErrMsg="), stru.errMsg);
        } else {
            ConnectTask stru_host = stru.fileStru;
            AppLog.logInfo("[InvoiceTplAck]1：收到InvoiceTplAck请求,FlowNum=" + command.header.flowNum
                    + ",Type=" + stru.Type
                    + ",Ver=" + stru.Ver
                    + ",Des=" + stru.Des
                    + "，FileId=" + stru_host.timeoutMillis
                    + "，FileSize=" + stru_host.retryCount
                    + "，FileType=" + stru_host.groupId
                    + "，FileFormat=" + stru_host.deviceType
                    + "，FileName=" + stru_host.serverAddress
                    + "，FileSha256=" + stru_host.fragmentCount
                    + "，TotalBagCount=" + stru_host.sendStatus
                    + ",Step=" + cmd.flag);
        }
        // extra and flag 4 are set even when parsing failed, so the code reading the result must
        // check stru.isSuccess.
        cmd.extra = stru;
        cmd.flag = 4;
    }

    /**
     * 配置终端税控盘允许绑定个数
     *
     * @param command
     */
    public final void onReceiveUdiskAllowanceCfg(Packet.Frame command) {
        ArrayList<Object> arrayList = new ArrayList();
        ParseResult parseResult = new ParseResult();
        parseResult.data = arrayList;
        byte[] body = command.body;
        // The body must be exactly 19 bytes: a 2-byte count, a 1-byte control value and a 16-byte
        // random string.
        if (body.length != 19) {
            parseResult.isSuccess = false;
            parseResult.errMsg = "包长度有误";
        } else if (parseResult.data == null) {
            parseResult.errMsg = "基础类未初始化";
        } else {
            ArrayList list;
            try {
                list = (ArrayList) parseResult.data;
            } catch (Exception ex) {
                ex.printStackTrace();
                AppLog.logError(ex);
                list = null;
            }
            if (list != null) {
                byte[] countBytes = new byte[2];
                System.arraycopy(body, 0, countBytes, 0, 2);
                int count = AppUtils.bytesToShort(countBytes[0], countBytes[1]);
                byte ctrlByte = body[2];
                byte[] randomBytes = new byte[16];
                System.arraycopy(body, 3, randomBytes, 0, 16);
                list.add(Integer.valueOf(count));
                list.add(Integer.valueOf(ctrlByte));
                list.add(new String(randomBytes));
                parseResult.isSuccess = true;
            } else {
                parseResult.errMsg = "转化类失败";
            }
        }
        if (!parseResult.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[UdiskAllowanceCfg]0：配置终端税控盘允许绑定个数有误，"), parseResult.errMsg);
            return;
        }
        if (arrayList.size() != 3) {
            AppLog.logWarning("[UdiskAllowanceCfg]0：配置终端税控盘允许绑定个数有误，返回的参数有误");
            return;
        }
        String info = "";
        int Count = ValueUtil.parseIntSafe(arrayList.get(0));
        int Ctrl = ValueUtil.parseIntSafe(arrayList.get(1));
        String Random = String.valueOf(arrayList.get(2));
        Man_Random man_Random = PaymentDbRepository.getInstance().findRandom(Random);
        Packet.PacketSpec cmdPack = new Packet.PacketSpec();
        cmdPack.cmdId = 196615;
        cmdPack.flowNum = command.header.flowNum;
        // The reply keeps result untouched when the listener reports success. It gets 1 when the
        // listener is missing or fails, and 65541 when the random is unknown.
        if (man_Random != null) {
            info = "[UdiskAllowanceCfg]0：配置终端税控盘允许绑定个数,FlowNum=" + command.header.flowNum
                    + ",Count=" + Count
                    + ",Ctrl=" + Ctrl
                    + ",Random=" + Random;
            AppLog.logInfo(info);
            String failInfo;
            if (Ctrl == 1) { // 清除绑定税控盘个数
                RemoteCtrlListener listener = DeviceConfig.env.listener;
                if (listener == null) {
                    failInfo = "[UdiskAllowanceCfg]0：配置终端税控盘允许绑定个数，清空绑定税控盘个数失败,GlbDef.getRemoteCtrlListener()==null,FlowNum=";
                } else if (!listener.runCommand(14)) {
                    failInfo = "[UdiskAllowanceCfg]0：配置终端税控盘允许绑定个数，清空绑定税控盘个数失败,FlowNum=";
                } else {
                    info = "[UdiskAllowanceCfg]0：配置终端税控盘允许绑定个数，清空绑定税控盘个数成功,FlowNum=" + command.header.flowNum
                            + ",Count=" + Count
                            + ",Ctrl=" + Ctrl
                            + ",Random=" + Random;
                    AppLog.logWarning(info);
                    PacketSender.getInstance().sendDataFrame(cmdPack);
                    return;
                }
            } else { // 设置绑定税控盘个数
                // A negative count is answered at once with result untouched and never reaches the
                // listener.
                if (Count < 0) {
                    PacketSender.getInstance().sendDataFrame(cmdPack);
                    return;
                }
                RemoteCtrlListener listener = DeviceConfig.env.listener;
                if (listener == null) {
                    failInfo = "[UdiskAllowanceCfg]0：配置终端税控盘允许绑定个数，设置绑定税控盘个数失败,GlbDef.getRemoteCtrlListener()==null,FlowNum=";
                } else if (!listener.runCommand(15)) {
                    failInfo = "[UdiskAllowanceCfg]0：配置终端税控盘允许绑定个数，设置绑定税控盘个数失败,FlowNum=";
                } else {
                    info = "[UdiskAllowanceCfg]0：配置终端税控盘允许绑定个数，设置绑定税控盘个数成功,FlowNum=" + command.header.flowNum
                            + ",Count=" + Count
                            + ",Ctrl=" + Ctrl
                            + ",Random=" + Random;
                    AppLog.logWarning(info);
                    PacketSender.getInstance().sendDataFrame(cmdPack);
                    return;
                }
            }
            // Both failing branches share this log line, built from the prefix chosen above.
            AppLog.logWarning(failInfo + command.header.flowNum
                    + ",Count=" + Count
                    + ",Ctrl=" + Ctrl
                    + ",Random=" + Random);
            cmdPack.result = 1;
        } else {
            cmdPack.result = 65541;
            info = "[UdiskAllowanceCfg]0：收到配置终端税控盘允许绑定个数，未找到Random,FlowNum=" + command.header.flowNum
                    + ",Ctrl=" + Ctrl
                    + ",Random=" + Random;
            AppLog.logWarning(info);
        }
        PacketSender.getInstance().sendDataFrame(cmdPack);

    }

    /**
     * 税控盘匹配列表上报
     *
     * @param command
     */
    public final void reportUdiskAllowance(Packet.Frame command) {
        // Builds a report frame sent with the request's flow number. When no listener is
        // registered, nothing is packed and only a warning is logged.
        short flowNum = command.header.flowNum;
        Packet.Frame reply = new Packet().new Frame();
        ArrayList list = new ArrayList<>();
        if (DeviceConfig.env.listener == null) {
            reply.errMsg = "Pack_CMD_UdiskAllowanceReport,GlbDef.getRemoteCtrlListener()==null";
        } else {
            ArrayList allowanceList;
            try {
                allowanceList = new ArrayList<>();
            } catch (Exception e) {
                e.printStackTrace();
                allowanceList = null;
            }
            if (allowanceList == null) {
                reply.errMsg = "Pack_CMD_UdiskAllowanceReport,arrayList==null";
            } else if (allowanceList.size() == 2) {
                // The expected shape is an Integer at element 0 and a list of serial strings at
                // element 1. Each non-empty serial becomes a TLV of tag 9, a 2-byte length and its
                // UTF-8 bytes, appended to list.
                int intValue = (Integer) allowanceList.get(0);
                ArrayList snList = (ArrayList) allowanceList.get(1);
                for (int i = 0; i < snList.size(); i++) {
                    String sn = (String) snList.get(i);
                    if (sn != null && sn != "") {
                        byte[] snBytes = new byte[0];
                        try {
                            snBytes = sn.getBytes("utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        byte[] tlvBuffer = new byte[snBytes.length + 4];
                        list.addAll(AppUtils.bytesToList(AppUtils.intToBytes(9, 2)));
                        list.addAll(AppUtils.bytesToList(AppUtils.intToBytes(snBytes.length, 2)));
                        list.addAll(AppUtils.bytesToList(snBytes));
                    }
                }
                // The buffer is a 4-byte command id, the 2-byte value from element 0, a 2-byte
                // entry count, and then the concatenated TLVs. For example, serials AB and XYZ add
                // 6 + 7 = 13 bytes, giving a 21-byte buffer.
                byte[] buffer = new byte[list.size() + 8];
                System.arraycopy(AppUtils.intToBytes(1073938438, 4), 0, buffer, 0, 4);
                System.arraycopy(AppUtils.intToBytes(intValue, 2), 0, buffer, 4, 2);
                System.arraycopy(AppUtils.intToBytes(snList.size(), 2), 0, buffer, 6, 2);
                System.arraycopy(AppUtils.listToBytes(list), 0, buffer, 8, list.size());
                PacketPacker.getInstance().packBody(reply, buffer, true, flowNum);
            } else {
                reply.errMsg = "Pack_CMD_UdiskAllowanceReport,arrayList.size()!=2";
            }
        }
        if (reply.isSuccess) {
            AppLog.logInfo("[UdiskAllowanceReq]1：税控盘匹配列表上报，发送UDP包成功");
            UdpComm.getInstance().storeAndSend(reply.data, flowNum);
        } else {
            FailureHelpers.logWarning(new StringBuilder("[UdiskAllowanceReq]1：税控盘匹配列表上报，打包失败，Err="), reply.errMsg);
        }
    }

    public final void onReceiveInvoiceResult(Packet.Frame command) {
        // The reply uses cmdId 983043 and is always sent; result 1 marks a parse failure.
        Packet.PacketSpec cmdPack = new Packet.PacketSpec();
        cmdPack.cmdId = 983043;
        cmdPack.flowNum = command.header.flowNum;

        short dataLen[] = {12, 12};
        ParseResult unPackResp = new ParseResult();
        byte[] body = command.body;
        ArrayList list = new ArrayList<>();
        int index = 0;
        int pos = 0;
        // 依次解析两段TLV
        while (true) {
            if (index >= 2) {
                unPackResp.isSuccess = true;
                unPackResp.data = list;
                break;
            }
            // Each item has a 4-byte head whose last two bytes give the value length, and the
            // whole item is that length plus 4. For example, a value length of 10 gives a 14-byte
            // item at offsets 0 to 13, so the second item starts at 14.
            byte[] headBytes = new byte[4];
            String errMsg;
            if (body.length < pos + 4) {
                unPackResp.isSuccess = false;
                errMsg = "UnPack_CMD_BytesToListJson 报文长度有误Pos=" + pos + ",Buf.length=" + body.length;
            } else {
                System.arraycopy(body, pos, headBytes, 0, 4);
                int itemLen = AppUtils.bytesToShort(headBytes[2], headBytes[3]) + 4;
                int end = pos + itemLen;
                // An itemLen below 4, caused by a negative decoded length, or an item running past
                // the body ends parsing with a length error.
                if (itemLen >= 4 && body.length >= end) {
                    byte[] itemBytes = new byte[itemLen];
                    System.arraycopy(body, pos, itemBytes, 0, itemLen);
                    // Both items are parsed with type 12 taken from dataLen, and any bytes after
                    // the second item are ignored.
                    ParseResult itemResult = PacketUtil.parseTlv(itemBytes, dataLen[index]);
                    if (itemResult.isSuccess) {
                        list.add(itemResult.data);
                        index++;
                        pos = end;
                        continue;
                    }
                    unPackResp.isSuccess = false;
                    errMsg = itemResult.errMsg;
                } else {
                    unPackResp.isSuccess = false;
                    errMsg = "UnPack_CMD_BytesToListJson 报文长度有误Pos+Len=" + String.valueOf(end) + ",Buf.length=" + body.length;
                }
            }
            unPackResp.errMsg = errMsg;
            break;
        }
        if (!unPackResp.isSuccess) { // 解析失败
            FailureHelpers.logWarning(new StringBuilder("[OnReceive_CMD_Hx51InvoiceResult]解析失败，"), unPackResp.errMsg);
            cmdPack.result = 1;
        } else {
            String jsonString = AppUtils.toJson(unPackResp.data);
            AppLog.logInfo("[OnReceive_CMD_Hx51InvoiceResult]解析成功,Data=" + jsonString);
            // On success, the two parsed values are broadcast as a JSON array under the action
            // action.intent.crv.manage.Hx51InvoiceResult before the reply is sent.
            ActionNotifier.getInstance().sendBroadcast("action.intent.crv.manage.Hx51InvoiceResult", jsonString);
        }
        PacketSender.getInstance().sendDataFrame(cmdPack);
    }

    /**
     * 鉴权信息应答
     *
     * @param command
     */
    public final void onReceiveAppAuthReq(Packet.Frame command) {
        PendingTask pending = ResendQueue.getInstance().getFlowResult(command);
        if (pending == null) {
            return;
        }
        CommandArgs cmd = null;
        try {
            cmd = (CommandArgs) pending;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logError(ex);
        }
        if (cmd == null) {
            AppLog.logWarning("[OnReceive_CMD_AppAuthReq]1：鉴权信息失败，FlowNum=" + command.header.flowNum + "，stru=null");
            return;
        }
        ParseResult parseResult = new ParseResult();
        // Unlike the other ack handlers, this one parses the TLV with parseTlvBytes and type 10.
        // The resulting data goes into extra unchanged.
        ParseResult tlvResult = PacketUtil.parseTlvBytes(command.body, (short) 10);
        if (!tlvResult.isSuccess) {
            parseResult.errMsg = tlvResult.errMsg;
        } else {
            parseResult.data = tlvResult.data;
            parseResult.isSuccess = true;
        }
        if (!parseResult.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder("[OnReceive_CMD_AppAuthReq]1：鉴权信息失败，"), parseResult.errMsg);
            cmd.flag = 5;
            return;
        }
        cmd.extra = parseResult.data;
        cmd.flag = 4;
    }

    /**
     * 心跳应答
     *
     * @param command
     */
    public final void onReceiveHeartBeatAck(Packet.Frame command) {
        byte[] body = command.body;
        ParseResult parseResult = new ParseResult();
        // The body holds two 4-byte ints, and only the pair 11 and 0 clears the heartbeat-pending
        // state. Other values and wrong lengths are silently ignored, and no reply is sent.
        if (body.length != 8) {
            parseResult.errMsg = "unPack_CMD_HeartBeatACK，长度有误";
        } else {
            int first = AppUtils.bytesToInt(body[0], body[1], body[2], body[3]);
            int second = AppUtils.bytesToInt(body[4], body[5], body[6], body[7]);
            ArrayList list = new ArrayList<>();
            list.add(Integer.valueOf(first));
            list.add(Integer.valueOf(second));
            parseResult.data = list;
            parseResult.isSuccess = true;
        }
        if (parseResult.isSuccess) {
            ArrayList list = (ArrayList) parseResult.data;
            if (list.size() == 2 && ValueUtil.parseIntSafe(list.get(0)) == 11 && ValueUtil.parseIntSafe(list.get(1)) == 0) {
                DeviceConfig.setHeartBeatPending(false);
                AppLog.logInfo("onReceive_CMD_HEARTBEATACK,Get Ack Ok,LastHeartBeatTime=" + PacketUtil.formatTime(DeviceConfig.lastHeartBeat));
            }
        }
    }

    /**
     * 重置管理员密码 / 重置应用程序
     *
     * @param cmdId
     * @param command
     */
    public final void onReceiveReset(int cmdId, Packet.Frame command) {
        String title;
        // Only 262145 and 262146 are accepted. Anything else leaves title empty and is rejected
        // before the body is read.
        switch (cmdId) {
            case 262145:
                title = "[ResetAdminPwd]0：收到重置管理员密码指令";
                break;
            case 262146:
                title = "[ResetResetAPK]0：收到重置应用程序指令";
                break;
            default:
                title = "";
                break;
        }
        if (title.length() <= 0) {
            AppLog.logWarning("OnReceive_CMD_Reset,无效命令");
            return;
        }
        ArrayList<Object> arrayList = new ArrayList();
        ParseResult parseResult = new ParseResult();
        parseResult.data = arrayList;
        byte[] body = command.body;
        // The body is only the 16-byte random string that findRandom must recognise.
        if (body.length != 16) {
            parseResult.isSuccess = false;
            parseResult.errMsg = "包长度有误";
        } else if (parseResult.data == null) {
            parseResult.errMsg = "基础类未初始化";
        } else {
            ArrayList list = null;
            try {
                list = (ArrayList) parseResult.data;
            } catch (Exception ex) {
                ex.printStackTrace();
                AppLog.logError(ex);
            }
            if (list != null) {
                byte[] randomBytes = new byte[16];
                System.arraycopy(body, 0, randomBytes, 0, 16);
                list.add(new String(randomBytes));
                parseResult.isSuccess = true;
            } else {
                parseResult.errMsg = "转化类失败";
            }
        }
        if (!parseResult.isSuccess) {
            FailureHelpers.logWarning(new StringBuilder().append(title).append("有误，"), parseResult.errMsg);
            return;
        }
        if (arrayList.size() != 1) {
            AppLog.logWarning(title + "有误，返回的参数有误");
            return;
        }
        String Random = String.valueOf(arrayList.get(0));
        Man_Random man_Random = PaymentDbRepository.getInstance().findRandom(Random);
        Packet.PacketSpec cmdPack = new Packet.PacketSpec();
        cmdPack.cmdId = cmdId;
        cmdPack.flowNum = command.header.flowNum;
        if (man_Random != null) {
            AppLog.logInfo(title + "成功,CmdId=" + cmdId + ",FlowNum=" + command.header.flowNum + ",Random=" + Random);
            try {
                RemoteCtrlListener listener = DeviceConfig.env.listener;
                if (listener != null) {
                    // 262146 runs listener command 17, and 262145 runs command 16. A false return,
                    // a missing listener or an unknown random all give 65541, and the reply always
                    // echoes cmdId.
                    if (!listener.runCommand(cmdId == 262146 ? 17 : 16)) {
                        cmdPack.result = 65541;
                        AppLog.logInfo(title + "失败,CmdId=" + cmdId
                                + ",FlowNum=" + command.header.flowNum
                                + ",Random=" + Random);
                    }
                } else {
                    cmdPack.result = 65541;
                    AppLog.logInfo(title + "失败,GlbDef.getRemoteCtrlListener()==null,CmdId=" + cmdId
                            + ",FlowNum=" + command.header.flowNum
                            + ",Random=" + Random);
                }
            } catch (Exception e) {
                // An exception keeps whatever result was already set, and the reply is still sent
                // below.
                e.printStackTrace();
                AppLog.logWarning("OnReceive_CMD_Reset,Random=" + Random + ",CmdId=" + cmdId + ",Exception=" + e.getMessage());
            }
        } else {
            cmdPack.result = 65541;
            AppLog.logWarning(title + "失败，未找到Random,FlowNum=" + command.header.flowNum
                    + ",CmdId=" + cmdId
                    + ",Random=" + Random);
        }
        PacketSender.getInstance().sendDataFrame(cmdPack);
    }

}
