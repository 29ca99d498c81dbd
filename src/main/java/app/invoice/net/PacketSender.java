/*
 * Builds outgoing protocol frames and hands them to UdpComm. Most senders take a CommandArgs and
 * build a Packet.Frame, either through PacketPacker or by laying out a byte body themselves. They
 * then pass the frame to handleResult, which sends it on success or reports the failure.
 * sendInvoiceResult and sendDataFrame call UdpComm.storeAndSend directly, and sendHeartbeat calls
 * sendFlow with no args. Callers reach the class through the lazily created getInstance singleton.
 */
package app.invoice.net;

import androidx.appcompat.widget.CodeTables;

import com.bellaza.netcomm.stru.func.InvoiceDistributeStru;
import com.brirara.apiservice.aidl.dock.FailureHelpers;

import app.protocol.CommandArgs;

import app.data.DeviceConfig;

import convert.AesUtils;

import java.util.Objects;

import com.google.gson.Gson;

import app.log.AppLog;

import app.packet2.CommandHolder;
import app.packet2.PacketPacker;
import app.packet2.RawCommandPacker;

import app.model.Packet;
import app.model.ParseResult;

import app.packet.PacketCodec;
import app.packet.UdpComm;

import util.AppUtils;
import app.util.DateUtil;

public final class PacketSender {
    public static PacketSender instance;

    public final boolean sendByJson(CommandArgs args, short code) {
        if (args == null)
            return false;
        // The try also covers handleResult, so an exception while sending is logged and returned
        // as false too.
        try {
            Packet.Frame pack = PacketPacker.getInstance().packCommand(args, code);

            AppLog.logInfo("send_CMD_ByJson stru.index=" + args.index + ",pack.isMutiPack=" + pack.isMultiFrame);

            // A multi-frame command gets a longer schedule in args.timeInterVal, replacing
            // whatever the caller set. It has 11 entries: 5000, 10000 and 20000, then 30000 eight
            // times.
            if (pack.isMultiFrame)
                args.timeInterVal = new int[]{5000, 10000, 20000, 30000, 30000, 30000, 30000, 30000, 30000, 30000, 30000};

            return handleResult(args, pack);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logError(e);
        }
        return false;
    }

    public final boolean resendPacket(CommandArgs args) {
        if (args == null)
            return false;
        try {
            PacketPacker instance = PacketPacker.getInstance();
            // Repacks from the depth and payload kept on args and sends through the same
            // handleResult path.
            return handleResult(args, instance.packObject(args.depth, args.payload));
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logError(e);
        }
        return false;
    }

    public final boolean sendTextCommand(CommandArgs args, int cmdId, String text) {
        if (args == null)
            return false;
        Objects.requireNonNull(RawCommandPacker.getInstance());
        Packet.Frame pack = new Packet().new Frame();
        // 4-byte command + 2-byte cmdId + 2-byte type + 2-byte length + text bytes
        byte[] packBody = new byte[text.getBytes().length + 10];
        System.arraycopy(AppUtils.intToBytes(196617, 4), 0, packBody, 0, 4);
        System.arraycopy(AppUtils.intToBytes(cmdId, 2), 0, packBody, 4, 2);
        System.arraycopy(AppUtils.intToBytes(8, 2), 0, packBody, 6, 2);
        byte[] textBytes = text.getBytes();
        System.arraycopy(AppUtils.intToBytes(textBytes.length, 2), 0, packBody, 8, 2);
        System.arraycopy(textBytes, 0, packBody, 10, textBytes.length);
        PacketPacker.getInstance().packBodyDefault(pack, packBody);
        return handleResult(args, pack);
    }

    public final boolean sendAuthRequest(int cmdId, CommandArgs args) {
        if (args == null)
            return false;
        byte[] rawBytes = null;
        // A payload that is not a byte[] fails the cast; this is reported with code 1000 and never
        // reaches handleResult.
        try {
            if (args.payload != null)
                rawBytes = (byte[]) args.payload;
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logError(e);
            DateUtil.getInstance().reportError(args, 1000, "Send_CMD_AppAuthReq，Err=" + e.getMessage());
            return false;
        }

        Objects.requireNonNull(RawCommandPacker.getInstance());
        Packet.Frame pack = new Packet().new Frame();

        // A missing or empty payload still goes to handleResult, which reports errMsg with code
        // 1002 unless the frame is marked successful.
        if (rawBytes == null || rawBytes.length == 0) {
            pack.errMsg = "Pack_CMD_AppAuthReq,CmdId=" + cmdId + ",Object=null";
        } else {
            ParseResult packBytes = DateUtil.encodeBytes(rawBytes, (short) 10);
            if (packBytes.isSuccess) {
                // The body is the 4-byte cmdId followed by what encodeBytes returned for type 10;
                // e.g. 32 encoded bytes make a 36-byte body.
                byte[] packBody = new byte[4 + ((byte[]) packBytes.data).length];
                System.arraycopy(AppUtils.intToBytes(cmdId, 4), 0, packBody, 0, 4);
                System.arraycopy(packBytes.data, 0, packBody, 4, ((byte[]) packBytes.data).length);

                PacketPacker.getInstance().packBodyDefault(pack, packBody);
            } else {
                pack.errMsg = packBytes.errMsg;
            }
        }

        return handleResult(args, pack);
    }

    public final boolean sendInvoiceDistribute(CommandArgs args, int cmdId) {
        InvoiceDistributeStru.InvoiceDistributeScheme scheme;
        // Same cast pattern as sendAuthRequest: a payload of the wrong type is reported with code
        // 1000 and returns false.
        try {
            scheme = null;
            if (args.payload != null)
                scheme = (InvoiceDistributeStru.InvoiceDistributeScheme) args.payload;

        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logError(e);
            DateUtil.getInstance().reportError(args, 1000, "Send_CMD_InvoiceDistributeReq，InvoiceDistributeScheme转化失败，Err=" + e.getMessage());
            return false;
        }

        Objects.requireNonNull(CommandHolder.getInstance());
        Packet.Frame pack = new Packet().new Frame();

        if (scheme == null) {
            pack.errMsg = "Pack_CMD_InvoiceDistributeReq,InvoiceDistributeScheme为空";
        } else {
            // The Gson JSON is encoded as type 12 when cmdId is 0x00060003, and as type 9
            // otherwise.
            ParseResult packJson = DateUtil.encodeJson((new Gson()).toJson(scheme), cmdId == 0x00060003 ? (short) 12 : (short) 9);
            if (packJson.isSuccess) {
                //cmdId 4 + 方案json
                byte[] packBody = new byte[4 + ((byte[]) packJson.data).length];
                System.arraycopy(AppUtils.intToBytes(cmdId, 4), 0, packBody, 0, 4);
                System.arraycopy(packJson.data, 0, packBody, 4, ((byte[]) packJson.data).length);

                PacketPacker.getInstance().packBodyDefault(pack, packBody);
            } else {
                pack.errMsg = packJson.errMsg;
            }
        }

        return handleResult(args, pack);
    }

    /**
     * Has no CommandArgs, skips handleResult and returns nothing, so a failure shows only in the
     * log.
     */
    public final void sendInvoiceResult(int cmdId, long linkCode, int invoiceResult, String text) {
        Objects.requireNonNull(CommandHolder.getInstance());
        Packet.Frame pack = new Packet().new Frame();
        ParseResult packJson = DateUtil.encodeJson(text, (short) 9);
        if (!packJson.isSuccess) {
            pack.errMsg = packJson.errMsg;
        } else {
            // Twelve fixed bytes precede the JSON; e.g. 20 JSON bytes give a 32-byte body, with
            // the fields at offsets 0, 4 and 8 and the JSON from 12.
            byte[] packBody = new byte[4 + 4 + 4 + ((byte[]) packJson.data).length];
            int srcPosition = 0;
            //命令 4 + linkCode 4 + invoiceResult 4 + json
            System.arraycopy(AppUtils.intToBytes(1074135044, 4), 0, packBody, 0, 4);
            srcPosition += 0x04;
            // The cast keeps only the low 32 bits of linkCode.
            System.arraycopy(AppUtils.intToBytes((int) linkCode, 4), 0, packBody, srcPosition, 4);
            srcPosition += 0x04;
            System.arraycopy(AppUtils.intToBytes(invoiceResult, 4), 0, packBody, srcPosition, 4);
            srcPosition += 0x04;
            System.arraycopy(packJson.data, 0, packBody, srcPosition, ((byte[]) packJson.data).length);
            // Packed with cmdId and true through packBody, where the other senders use
            // packBodyDefault.
            PacketPacker.getInstance().packBody(pack, packBody, true, cmdId);
        }

        if (pack.isSuccess) {
            AppLog.logInfo("[InvoiceDistributeResult]1：终端回复写入结果与异常信息应答，发送UDP包成功");

            // 发送发票调度结果
            UdpComm comm = UdpComm.getInstance();
            // Sends pack.data keyed by cmdId through storeAndSend, not through sendFlow.
            comm.storeAndSend(pack.data, cmdId);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("[InvoiceDistributeResult]");
            sb.append("1：终端回复写入结果与异常信息应答，打包失败，Err=");
            FailureHelpers.logWarning(sb, pack.errMsg);
        }
    }

    /**
     * Shared end of the args-based senders. On success it stores the header's flow number in
     * args.flowNum and sets args.flag to 2 before calling sendFlow with args.isSecure. On failure
     * it reports pack.errMsg with code 1002. A null frame returns false without any report.
     */
    public final boolean handleResult(CommandArgs args, Packet.Frame pack) {
        if (pack == null)
            return false;
        if (pack.isSuccess) {
            AppLog.logInfo("[" + CodeTables.commandNameOrThrow(args.code) + "]1：FlowNum=" + pack.header.flowNum + ",发送UDP包成功");
            DateUtil dateUtil = DateUtil.getInstance();
            short flowNum = pack.header.flowNum;
            Objects.requireNonNull(dateUtil);
            args.flowNum = flowNum;
            args.flag = 2;
            UdpComm.getInstance().sendFlow(args, pack, args.isSecure);
            return true;
        }

        DateUtil.getInstance().reportError(args, 1002, pack.errMsg);
        FailureHelpers.logWarning(new StringBuilder().append("[").append(CodeTables.commandNameOrThrow(args.code)).append("]1：打包失败，Err="), pack.errMsg);

        return false;
    }

    public final void sendHeartbeat() {
        Objects.requireNonNull(PacketPacker.getInstance());
        Packet.Frame pack = new Packet().new Frame();

        // Without an AES key nothing is sent; errMsg is set, but this method never logs or reports
        // it.
        if (DeviceConfig.getAesKey() == null) {
            pack.isSuccess = false;
            pack.errMsg = "Pack_CMD_HEARTBEAT 秘钥未设置";
        } else {
            // The heartbeat body is the 4-byte value 11, AES-encrypted with the device key; a
            // failed encryption also ends without a report.
            byte[] intToBytes = AppUtils.intToBytes(11, 4);
            byte[] encryptAes = AesUtils.encrypt(intToBytes, DeviceConfig.getAesKey());
            if (encryptAes != null) {
                // The header must be packed first, with the encrypted length, because the body
                // copies header.headerBytes.
                PacketCodec.getInstance().packHeader(pack.header, encryptAes.length, (byte) 1, false, -1, 1);
                // No header layout for this id type (packHeader logged it): nothing to send.
                if (pack.header.headerBytes == null)
                    return;

                // The frame is the header followed by the ciphertext; e.g. a 16-byte header and 16
                // bytes of ciphertext give 32 bytes.
                byte[] body = new byte[pack.header.headerBytes.length + encryptAes.length];
                System.arraycopy(pack.header.headerBytes, 0, body, 0, pack.header.headerBytes.length);
                System.arraycopy(encryptAes, 0, body, pack.header.headerBytes.length, encryptAes.length);

                pack.isSuccess = true;
                pack.data = body;
            } else {
                pack.isSuccess = false;
                pack.errMsg = "Pack_CMD_HEARTBEAT 加密失败";
            }
        }
        // Sent with null args and isSecure false.
        if (pack.isSuccess)
            UdpComm.getInstance().sendFlow(null, pack, false);
    }

    /**
     * Sends a frame whose 12-byte body holds 9, dsPack.cmdId and dsPack.result, 4 bytes each,
     * after a header packed with dsPack's own flow number.
     */
    public final void sendDataFrame(Packet.PacketSpec dsPack) {
        Objects.requireNonNull(PacketPacker.getInstance());
        Packet.PacketHeader header = new Packet.PacketHeader();
        header.payload = dsPack.data;

        PacketCodec.getInstance().packHeader(header, 12, (byte) 0, true, dsPack.flowNum, 1);
        // As in sendHeartbeat, a null headerBytes means nothing is sent.
        if (header.headerBytes == null)
            return;

        byte[] newByteArray = new byte[header.headerBytes.length + 12];
        System.arraycopy(header.headerBytes, 0, newByteArray, 0, header.headerBytes.length);
        // Offsets are counted from the end, so the three fields land right after the header
        // whatever its length; e.g. a 16-byte header puts them at 16, 20 and 24.
        System.arraycopy(AppUtils.intToBytes(9, 4), 0, newByteArray, newByteArray.length - 12, 4);
        System.arraycopy(AppUtils.intToBytes(dsPack.cmdId, 4), 0, newByteArray, newByteArray.length - 8, 4);
        System.arraycopy(AppUtils.intToBytes(dsPack.result, 4), 0, newByteArray, newByteArray.length - 4, 4);

        Packet.Frame pack = new Packet().new Frame();
        pack.isSuccess = true;
        pack.body = newByteArray;

        // 发送数据帧
        UdpComm comm = UdpComm.getInstance();
        // Sent through storeAndSend keyed by dsPack.flowNum, bypassing handleResult.
        comm.storeAndSend(pack.body, dsPack.flowNum);
    }

    /**
     * Double-checked lazy creation: the outer check skips the lock once instance is set, and the
     * inner check stops two threads from each creating one.
     */
    public static PacketSender getInstance() {
        if (instance == null)
            synchronized (PacketSender.class) {
                if (instance == null)
                    instance = new PacketSender();
            }
        return instance;
    }
}
