/*
 * Builds and sends the UDP request frames for file upload, file download and firmware update,
 * through one lazily created shared instance. Each request method lays out a fixed byte body of
 * command id, ids, offsets and lengths with AppUtils, lets PacketPacker fill a Packet.Frame from
 * it, and sends only when the frame reports isSuccess, first copying the frame's flow number onto
 * the task object. Uploads go in the order the log steps number 1, 3 and 4: uploadFile or
 * fastUploadFile reads the file into ServerInfo.content, sendFileBags slices that content into a
 * window of segments, and checkFileIntegrity sends the file id for checking. Downloads split a
 * total byte length into windows of SubPackets in the same way, and both directions keep the
 * current window on the task so the resend methods can send only the failed entries again.
 */
package app.invoice.net;

import app.packet.ResendQueue;
import app.packet.UdpComm;

import app.packet2.AsmInfoReporter;
import app.packet2.CodecHolder;
import app.packet2.CryptoConfig;
import app.packet2.PacketPacker;

import app.chinese.FileUtil;

import app.data.AppConfig;
import app.data.DeviceConfig;
import app.data.FlowNumManager;

import app.log.AppLog;

import app.monitor2.UploadStateStore;

import b0.ConstantNames;

import app.protocol.ConnectTask;
import app.protocol.ExtendedTask;
import app.protocol.ProfileConfig;
import app.protocol.ResultPacket;
import app.protocol.ServerInfo;
import app.protocol.SubPacket;

import app.model.Packet;
import app.model.ParseResult;

import util.AppUtils;
import app.util.DateUtil;

import com.brirara.apiservice.aidl.dock.FailureHelpers;

import java.util.Objects;

/**
 * 文件传输管理（文件上传下载、固件升级等功能）
 */
public final class FileTransferManager {

    /**
     * Shared instance, set on first use by getInstance; the class has no other state, so every
     * method works only on the task object passed to it.
     */
    public static FileTransferManager instance;

    /**
     * 文件快速上传：文件摘要与压缩后的文件内容一次打包上传，不分包
     *
     * @param _serverInfo 上传的文件信息
     */
    public void fastUploadFile(ServerInfo _serverInfo) {
        // A null argument is replaced by a fresh ServerInfo so the field reads below do not
        // dereference null; the caller's variable is not changed, so what is written here
        // (content, flowNum, isSuccess) is not visible to that caller.
        if (_serverInfo == null) {
            _serverInfo = new ServerInfo();
        }

        // Throws NullPointerException at once if the crypto singleton is not available, before any
        // file is read.
        Objects.requireNonNull(CryptoConfig.getInstance());

        Packet.Frame append = new Packet().new Frame();

        // Four-byte additional-info field: the 2-byte value 9 followed by the 2-byte value 0,
        // since Short.SIZE / 8 is 2.
        byte[] BtTempDigest = new byte[4];
        byte[] intSID = AppUtils.intToBytes(9, (Short.SIZE / 8));
        byte[] intSVerison = AppUtils.intToBytes(0, (Short.SIZE / 8));
        System.arraycopy(intSID, 0, BtTempDigest, 0, (Short.SIZE / 8));
        System.arraycopy(intSVerison, 0, BtTempDigest, (Short.SIZE / 8), (Short.SIZE / 8));

        // 命令号(4) + 版本(2) + 编码(2) + 文件摘要(20) + 附加信息(4)
        byte[] BtFileKey = new byte[32];
        // Command id, version and encoding fill bytes 0 to 7 of the 32-byte key; the digest later
        // fills bytes 8 to 27 and the additional info bytes 28 to 31, matching the layout comment
        // above.
        byte[] CmdfileUploadFastReqId = AppUtils.intToBytes(65543, (Integer.SIZE / 8));
        byte[] nVersion = AppUtils.intToBytes(_serverInfo.version, (Short.SIZE / 8));
        byte[] nEncode = AppUtils.intToBytes(_serverInfo.encoding, (Short.SIZE / 8));
        System.arraycopy(CmdfileUploadFastReqId, 0, BtFileKey, 0, 4);
        System.arraycopy(nVersion, 0, BtFileKey, 4, 2);
        System.arraycopy(nEncode, 0, BtFileKey, 6, 2);

        // Labeled block so that a digest failure can leave packing with break; the frame then
        // stays as constructed and the isSuccess check below decides whether anything is sent.
        pack:
        {
            // The whole file is read and stored on _serverInfo.content in the same expression; a
            // null result means the file is missing or unreadable and sets errMsg instead of
            // packing.
            if ((_serverInfo.content = FileUtil.readAllBytes(_serverInfo.name)) == null) {
                append.errMsg = "文件不存在或者获取文件失败";
            } else {
                byte[] bigDigest;
                try {
                    bigDigest = DateUtil.readFileDigest(_serverInfo.name);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.error(e);
                    break pack;
                }
                // Only the first 20 bytes of the digest are copied, so readFileDigest must return
                // at least 20 bytes or arraycopy throws.
                System.arraycopy(bigDigest, 0, BtFileKey, 8, 20);
                System.arraycopy(BtTempDigest, 0, BtFileKey, 28, 4);
                // Only the compressed content is sent, prefixed by the 32-byte key; for example a
                // file that compresses to 500 bytes gives a 532-byte body. A failed compression
                // passes its errMsg on to the frame.
                ParseResult result = DateUtil.compressBytes(_serverInfo.content, (short) 10);
                if (result.isSuccess) {
                    byte[] btBuffer = (byte[]) result.data;
                    byte[] byteSrc = new byte[(btBuffer.length + 32)];

                    System.arraycopy(BtFileKey, 0, byteSrc, 0, 32);
                    System.arraycopy(btBuffer, 0, byteSrc, 32, btBuffer.length);
                    PacketPacker.getInstance().packBodyDefault(append, byteSrc);
                } else {
                    append.errMsg = result.errMsg;
                }
            }
        }

        // The following lines read isSuccess and header.flowNum from the frame the packer filled;
        // the flow number is stored on _serverInfo before sendFlow so the sent object carries it.
        if (append.isSuccess) {
            // 发送数据
            _serverInfo.flowNum = append.header.flowNum;
            AppLog.info(
                    "[FileFastUpload]1：发起文件上传请求，FilePath=" + _serverInfo.name
                            + "，重发次数=" + UploadStateStore.getInstance().getRunCount(_serverInfo.name)
                            + ",步骤=" + ConstantNames.getUploadState(UploadStateStore.getInstance().getFileState(_serverInfo.name))
                            + "，发送UDP包成功，FlowNum=" + _serverInfo.flowNum
            );

            UdpComm.getInstance().sendFlow(_serverInfo, append, true);
            // isSuccess is set only after sendFlow returns, so it records that the request was
            // packed and handed off, not that a reply arrived.
            _serverInfo.isSuccess = true;
        } else {
            // On packing failure nothing is sent and _serverInfo.isSuccess is left unchanged; only
            // a warning with the frame's errMsg is logged.
            FailureHelpers.logWarning(new StringBuilder("[FileFastUpload]1：发起文件上传请求，打包失败，FilePath=")
                    .append(_serverInfo.name).append("，Err="), append.errMsg);
        }
    }

    /**
     * 下载文件
     *
     * @param _task 文件下载任务
     */
    public void downloadFile(ConnectTask _task) {
        AppLog.info(
                "[FileDownload]1：发起文件下载请求，IsPublic=" + _task.enabled
                        + " , PrivateFileId=" + _task.lastSendTime
                        + ", FileId=" + _task.timeoutMillis
        );

        Objects.requireNonNull(CodecHolder.getInstance());
        // 打包，流水号
        Packet.Frame append;
        // A lastSendTime of 0 leaves the frame unpacked; the nonzero branch builds the 14-byte
        // body of command id, lastSendTime as the 8-byte private file id, and groupId as the
        // 2-byte extra parameter.
        if (_task.lastSendTime == 0L) {
            append = new Packet().new Frame();
        } else {
            append = new Packet().new Frame();
            // 命令号(4) + 私有文件ID(8) + 附加参数(2)
            byte[] _sendBuff = new byte[14];
            System.arraycopy(AppUtils.intToBytes(65540, 4), 0, _sendBuff, 0, 4);
            System.arraycopy(AppUtils.longToBytes(_task.lastSendTime), 0, _sendBuff, 4, 8);
            System.arraycopy(AppUtils.intToBytes(_task.groupId, 2), 0, _sendBuff, 12, 2);
            PacketPacker.getInstance().packBodyDefault(append, _sendBuff);
            AppLog.info("[FileDownLoad]1：下载文件，FileId=" + _task.timeoutMillis + "，FlowNum="
                    + append.header.flowNum);
        }

        // The task's flowNum is set from the frame before sendFlow, so the same ConnectTask object
        // that is sent holds the number of this request.
        if (append.isSuccess) {
            // 发送数据
            _task.flowNum = append.header.flowNum;
            AppLog.info(
                    "[FileDownload]1：发起文件下载请求，FileId=" + _task.timeoutMillis
                            + "，发送UDP包成功，FlowNum=" + _task.flowNum
            );

            UdpComm.getInstance().sendFlow(_task, append, true);
        } else {
            FailureHelpers.logWarning(new StringBuilder("[FileDownload]1：发起文件上传请求，打包失败，FileId=")
                    .append(_task.timeoutMillis).append("，Err="), append.errMsg);
        }
    }

    /**
     * 校验文件完整性
     */
    public void checkFileIntegrity(ServerInfo _serverInfo) {
        Objects.requireNonNull(CryptoConfig.getInstance());

        Packet.Frame append = new Packet().new Frame();

        // Packing requires a non-null _serverInfo with a nonzero createdTime, which is written as
        // the 8-byte file id after the 4-byte command id, giving a 12-byte body.
        if (_serverInfo != null && _serverInfo.createdTime != 0L) {
            // 命令号(4) + 文件ID(8)
            byte[] _sendBuff = new byte[(Integer.SIZE / 8 + Long.SIZE / 8)];

            byte[] i = AppUtils.intToBytes(65539, 4);
            System.arraycopy(i, 0, _sendBuff, 0, 4);
            i = AppUtils.longToBytes(_serverInfo.createdTime);
            System.arraycopy(i, 0, _sendBuff, 4, 8);
            PacketPacker.getInstance().packBodyDefault(append, _sendBuff);
        } else {
            AppLog.warn("[CmdBodyFileUpload] pack_CMD_FILEUPLOADCHECKREQ stru.fileId=" + _serverInfo.createdTime);
        }

        // Logged whether or not packing succeeded, so the flow number shown may belong to an
        // unpacked frame.
        AppLog.info("[FileUpload]4：文件完整性确认请求，FileId=" + _serverInfo.createdTime + "，重发次数=" + UploadStateStore.getInstance().getRunCount(_serverInfo.name) + ",步骤=" + ConstantNames.getUploadState(UploadStateStore.getInstance().getFileState(_serverInfo.name)) + ",flownum=" + append.header.flowNum);
        if (append.isSuccess) {
            // 发送数据
            _serverInfo.flowNum = append.header.flowNum;

            UdpComm.getInstance().sendFlow(_serverInfo, append, true);
        } else {
            FailureHelpers.logWarning(new StringBuilder("[FileUpload]4：文件完整性确认请求，打包失败，FileId=")
                    .append(_serverInfo.createdTime).append("，Err="), append.errMsg);
        }
    }

    /**
     * 发送上传报文包
     */
    public void sendFileBags(ServerInfo _serverInfo) {
        // contentLength is used as the index of the first bag still to send and lengthLimit as the
        // total bag count; both are only read here, not advanced.
        AppLog.info("[FileUpload]3：开始上传文件，FileId=" + _serverInfo.createdTime + "，Bag Count=" + _serverInfo.lengthLimit + "，CurBagIndex=" + _serverInfo.contentLength);
        Objects.requireNonNull(CryptoConfig.getInstance());
        boolean isSuccess = true;

        // 只发送当前一组数据
        int index = 0;
        // Window of at most FlowNumManager.maxPending bags, clamped to the bag count; for example
        // contentLength 4, maxPending 8 and lengthLimit 10 give index 12, clamped to 10, so bags 4
        // to 9 are packed.
        index = _serverInfo.contentLength
                + FlowNumManager.maxPending;
        if (index > _serverInfo.lengthLimit) {
            index = _serverInfo.lengthLimit;
        }
        // The segments list holds only the current window, which resendFailedUploadBags later
        // scans for failed entries.
        _serverInfo.segments.clear();
        for (int i = _serverInfo.contentLength; i < index; i++) {
            ResultPacket staPager = new ResultPacket();
            // Offset is the bag index times the send packet size; with a size of 1000 and 2500
            // bytes of content, bag 2 starts at 2000 and, since 2000 + 1000 >= 2500, is trimmed to
            // 500 bytes.
            staPager.segmentNo = i * AppConfig.getDeviceSendUdpPacketMaxLen(); // 偏移量
            staPager.segmentCount = AppConfig.getDeviceSendUdpPacketMaxLen(); // 包长度
            // 上传数据不足
            if ((staPager.segmentNo + AppConfig.getDeviceSendUdpPacketMaxLen()) >= _serverInfo.content.length) {
                staPager.segmentCount = _serverInfo.content.length - staPager.segmentNo;
            }
            staPager.server = _serverInfo;

            // 打包成udp数据：命令号(4) + 文件ID(8) + 偏移量(4) + 包长度(4) + 校验值(2) + 分包数据
            Packet.Frame append = new Packet().new Frame();
            // A zero file id or empty content makes the frame null, which the check below treats
            // as a packing failure and which stops the loop.
            if (_serverInfo.createdTime != 0L && _serverInfo.content != null && _serverInfo.content.length != 0) {
                int len = staPager.segmentCount;
                byte[] bagData = new byte[len];
                System.arraycopy(_serverInfo.content, staPager.segmentNo, bagData, 0, len);
                // 22 header bytes precede the slice: command id (4), file id (8), offset (4),
                // length (4) and checksum (2), matching the layout comment above.
                byte[] _sendBuff = new byte[len + 22];
                System.arraycopy(AppUtils.intToBytes(65538, 4), 0, _sendBuff, 0, 4);
                System.arraycopy(AppUtils.longToBytes(_serverInfo.createdTime), 0, _sendBuff, 4, 8);
                System.arraycopy(AppUtils.intToBytes(staPager.segmentNo, 4), 0, _sendBuff, 12, 4);
                System.arraycopy(AppUtils.intToBytes(staPager.segmentCount, 4), 0, _sendBuff, 16, 4);
                int checksum;
                try {
                    // If the checksum cannot be computed the exception is printed and 0 is written
                    // in its place, so packing continues.
                    checksum = DateUtil.calcChecksum(bagData);
                } catch (Exception e) {
                    e.printStackTrace();
                    checksum = 0;
                }
                System.arraycopy(AppUtils.intToBytes(checksum, 2), 0, _sendBuff, 20, 2);
                System.arraycopy(bagData, 0, _sendBuff, 22, len);
                PacketPacker.getInstance().packBodyDefault(append, _sendBuff);
            } else {
                append = null;
            }

            if (append != null) {
                staPager.flowNum = append.header.flowNum;
            }
            // 判断上传数据是否准备成功
            // 加入队列发送
            if (append != null && append.isSuccess) {
                // The packed frame bytes are kept on the segment so later sends, including
                // resends, reuse them without packing again.
                staPager.segmentData = append.data;
                _serverInfo.segments.add(staPager);

                AppLog.info("[FileUpload]3：开始上传文件，FileId=" + _serverInfo.createdTime + "，Bag Count=" + _serverInfo.lengthLimit + "，i=" + i + ",offset=" + staPager.segmentNo + ",offsetLen=" + staPager.segmentCount);

            } else {
                isSuccess = false;
                AppLog.warn("[FileUpload]3：开上传文件，FileId=" + _serverInfo.createdTime + "，打包文件分包失败");
                break;
            }
        }

        // Any packing failure sets status to 8 and returns before sending, so none of the window
        // is sent even though earlier segments remain in the list.
        if (!isSuccess) {
            _serverInfo.status = 8;
            return;
        }

        // Each segment goes out as a single, non-multi-pack request with resend tracking on and
        // transport 1, the same settings resendFailedUploadBags uses.
        for (int i = 0; i < _serverInfo.segments.size(); i++) {
            Objects.requireNonNull(Packet.getInstance());
            Packet.PendingSend request = new Packet.PendingSend();
            request.isMutiPack = false;
            request.trackResend = true;
            request.transport = 1;
            request.pendingTask = _serverInfo.segments.get(i);
            request.buf = _serverInfo.segments.get(i).segmentData;
            ResendQueue.getInstance().sendOnce(request);
        }
    }

    /**
     * 重发失败的文件上传包
     */
    public void resendFailedUploadBags(ServerInfo _serverInfo) {
        // Only segments of the current window with a positive failCount are resent, using their
        // stored frame bytes, so each keeps the flow number it was packed with.
        for (int i = 0; i < _serverInfo.segments.size(); i++) {
            if (_serverInfo.segments.get(i).failCount > 0) {
                Objects.requireNonNull(Packet.getInstance());
                Packet.PendingSend request = new Packet.PendingSend();
                request.isMutiPack = false;
                request.trackResend = true;
                request.transport = 1;
                request.pendingTask = _serverInfo.segments.get(i);
                request.buf = _serverInfo.segments.get(i).segmentData;
                ResendQueue.getInstance().sendOnce(request);
            }
        }

        AppLog.info("[FileUpload]3：开始上传文件，FileId=" + _serverInfo.createdTime + "，Bag Count=" + _serverInfo.lengthLimit
                + "，CurBagIndex=" + _serverInfo.contentLength + "，Fail Count=" + 0);
    }

    /**
     * 文件上传（分包上传的起始请求）
     *
     * @param _serverInfo 上传的文件信息
     */
    public void uploadFile(ServerInfo _serverInfo) {
        // Same null handling as fastUploadFile: a fresh ServerInfo keeps the field reads safe but
        // its results stay invisible to the caller.
        if (_serverInfo == null) {
            _serverInfo = new ServerInfo();
        }

        Objects.requireNonNull(CryptoConfig.getInstance());

        Packet.Frame append = new Packet().new Frame();

        byte[] BtTempDigest = new byte[4];
        byte[] intSID = AppUtils.intToBytes(9, (Short.SIZE / 8));
        byte[] intSVerison = AppUtils.intToBytes(0, (Short.SIZE / 8));
        System.arraycopy(intSID, 0, BtTempDigest, 0, (Short.SIZE / 8));
        System.arraycopy(intSVerison, 0, BtTempDigest, (Short.SIZE / 8), (Short.SIZE / 8));

        // 命令号(4) + 版本(2) + 编码(2) + 文件长度(4) + 文件摘要(20) + 附加信息(4)
        byte[] BtFileKey = new byte[36];
        byte[] CmdfileUploadStartReqId = AppUtils.intToBytes(65537, (Integer.SIZE / 8));
        byte[] nVersion = AppUtils.intToBytes(_serverInfo.version, (Short.SIZE / 8));
        byte[] nEncode = AppUtils.intToBytes(_serverInfo.encoding, (Short.SIZE / 8));
        System.arraycopy(CmdfileUploadStartReqId, 0, BtFileKey, 0, 4);
        System.arraycopy(nVersion, 0, BtFileKey, 4, 2);
        System.arraycopy(nEncode, 0, BtFileKey, 6, 2);

        // The file bytes are kept on _serverInfo.content because this start request sends only
        // metadata; sendFileBags later slices this content into bags.
        _serverInfo.content = FileUtil.readAllBytes(_serverInfo.name);
        pack:
        {
            if (_serverInfo.content == null) {
                append.errMsg = "文件不存在或者获取文件失败";

            } else {

                // The file length fills bytes 8 to 11, the first 20 digest bytes fill 12 to 31 and
                // the additional info fills 32 to 35 of the 36-byte key.
                byte[] fileLen = AppUtils.intToBytes(_serverInfo.content.length, (Integer.SIZE / 8));
                System.arraycopy(fileLen, 0, BtFileKey, 8, 4);

                byte[] bigDigest;
                try {
                    bigDigest = DateUtil.readFileDigest(_serverInfo.name);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.error(e);
                    break pack;
                }
                System.arraycopy(bigDigest, 0, BtFileKey, 12, 20);

                System.arraycopy(BtTempDigest, 0, BtFileKey, 32, 4);

                // Unlike fastUploadFile, only the 36-byte key is packed here; the file content
                // itself is not part of this request.
                PacketPacker.getInstance().packBodyDefault(append, BtFileKey);
            }
        }

        if (append.isSuccess) {
            // 发送数据
            _serverInfo.flowNum = append.header.flowNum;
            AppLog.info(
                    "[FileUpload]1：发起文件上传请求，FilePath=" + _serverInfo.name
                            + "，重发次数=" + UploadStateStore.getInstance().getRunCount(_serverInfo.name)
                            + ",步骤=" + ConstantNames.getUploadState(UploadStateStore.getInstance().getFileState(_serverInfo.name))
                            + "，发送UDP包成功，FlowNum=" + _serverInfo.flowNum
            );

            UdpComm.getInstance().sendFlow(_serverInfo, append, true);
            _serverInfo.isSuccess = true;
        } else {
            FailureHelpers.logWarning(new StringBuilder("[FileUpload]1：发起文件上传请求，打包失败，FilePath=")
                    .append(_serverInfo.name).append("，Err="), append.errMsg);
        }
    }

    /**
     * 被动发起固件升级
     */
    public void requestFotaPassive(int _retry) {
        // 打包，流水号
        Packet.Frame append = AsmInfoReporter.getInstance().packAsmInfoReport(1073741838, true, _retry);

        // The passive report is packed with its own command value, passes true and the caller's
        // retry value to packAsmInfoReport, and on success is sent with no task object and false
        // as the last argument to sendFlow.
        if (append.isSuccess) {
            // 发送数据
            AppLog.info("[Fota]1：被动上传应用程序集，发送UDP包成功");

            UdpComm.getInstance().sendFlow(null, append, false);
        } else {
            FailureHelpers.logWarning(new StringBuilder("[Fota]1：被动发起Fota请求，打包失败，Err="), append.errMsg);
        }
    }

    /**
     * 发起固件升级请求
     *
     * @param _task Fota任务
     */
    public void requestFota(ProfileConfig _task) {
        // version is set to 4 before packing and to 13 if packing fails, so after the call the
        // task's version shows which way this request went.
        _task.version = 4;

        // 打包，流水号
        Packet.Frame append = AsmInfoReporter.getInstance().packAsmInfoReport(15, false, -1);

        if (append.isSuccess) {
            // 发送数据
            _task.flowNum = append.header.flowNum;
            AppLog.info("[Fota]1：发起Fota请求，发送UDP包成功，FlowNum=" + _task.flowNum);

            UdpComm.getInstance().sendFlow(_task, append, true);
        } else {
            _task.version = 13;
            FailureHelpers.logWarning(new StringBuilder("[Fota]1：发起Fota请求，打包失败，Err="), append.errMsg);
        }
    }

    /**
     * 发送固件下载报文包
     */
    public void downloadFirmwareBags(ExtendedTask _task) {
        AppLog.info(
                "[Fota]3：下载固件，FileId=" + _task.timeoutMillis
                        + "，FileType=" + _task.groupId
                        + "，Bag Count=" + _task.sendStatus
                        + "，CurBagIndex=" + _task.resultCode
        );
        Objects.requireNonNull(AsmInfoReporter.getInstance());
        boolean isSuccess = true;

        // 只发送当前一组数据
        int index = 0;
        // Same window rule as sendFileBags: resultCode is the first bag index, sendStatus the bag
        // count, and retryCount the total byte length used to trim the last bag.
        index = _task.resultCode + FlowNumManager.maxPending;
        if (index > _task.sendStatus)
            index = _task.sendStatus;
        _task.subPackets.clear();
        for (int i = _task.resultCode; i < index; i++) {
            SubPacket sub = new SubPacket();
            sub.offset = i * AppConfig.getDeviceRevUdpPacketMaxLen(); // 偏移量
            sub.length = AppConfig.getDeviceRevUdpPacketMaxLen(); // 包长度
            // 下载数据不足
            if ((sub.offset + AppConfig.getDeviceRevUdpPacketMaxLen()) >= _task.retryCount) {
                sub.length = _task.retryCount - sub.offset;
            }
            sub.connectTask = _task;

            // 命令号(4) + 文件ID(4) + 偏移量(4) + 包长度(4)
            Packet.Frame append = new Packet().new Frame();
            // A zero timeoutMillis or retryCount makes the frame null, which ends the loop as a
            // failure; otherwise the 16-byte body is command id 17, timeoutMillis as the 4-byte
            // file id, offset and length.
            if (_task.timeoutMillis != 0 && _task.retryCount != 0) {
                byte[] _sendBuff = new byte[16];
                System.arraycopy(AppUtils.intToBytes(17, 4), 0, _sendBuff, 0, 4);
                System.arraycopy(AppUtils.intToBytes(_task.timeoutMillis, 4), 0, _sendBuff, 4, 4);
                System.arraycopy(AppUtils.intToBytes(sub.offset, 4), 0, _sendBuff, 8, 4);
                System.arraycopy(AppUtils.intToBytes(sub.length, 4), 0, _sendBuff, 12, 4);
                PacketPacker.getInstance().packBodyDefault(append, _sendBuff);
            } else {
                append = null;
            }

            if (append != null) {
                sub.flowNum = append.header.flowNum;
            }
            if (append != null && append.isSuccess) {
                // The packed bytes and the retry timeouts are stored on the sub-packet so
                // sendAndTrack, and later resends, use them without packing again.
                sub.signature = append.data;
                sub.timeInterVal = DeviceConfig.getRetryTimeouts();
                _task.subPackets.add(sub);
            } else {
                isSuccess = false;
                AppLog.warn(
                        "[Fota]3：下载固件，FileId=" + _task.timeoutMillis
                                + "，FileType=" + _task.groupId
                                + "，打包文件分包失败"
                );
                break;
            }
        }

        // 判断下载数据是否准备成功
        if (!isSuccess) {
            // On failure nothing in the window is sent, and subPackets keeps the entries packed
            // before the failing one.
            return;
        }

        // Each sub-packet is sent with tracking, using the frame bytes stored in its signature
        // field.
        for (int i = 0; i < _task.subPackets.size(); i++) {
            UdpComm.getInstance().sendAndTrack(
                    _task.subPackets.get(i), _task.subPackets.get(i).signature, true);
        }
    }

    /**
     * 发送文件下载报文包
     * 公共文件按文件ID下载，私有文件按私有文件ID下载
     *
     * @param _task 文件下载任务
     */
    public void downloadFileBags(ConnectTask _task) {
        AppLog.info(
                "[FileDownload]3：下载文件，IsPublic=" + _task.enabled
                        + " , PrivateFileId=" + _task.lastSendTime
                        + ", FileId=" + _task.timeoutMillis
                        + "，Bag Count=" + _task.sendStatus
                        + "，CurBagIndex=" + _task.resultCode
        );
        boolean isSuccess = true;

        Objects.requireNonNull(CodecHolder.getInstance());

        // 只发送当前一组数据
        int index = 0;
        // Same window rule as downloadFirmwareBags, with resultCode as the first bag index and
        // sendStatus as the bag count cap.
        index = _task.resultCode + FlowNumManager.maxPending;
        if (index > _task.sendStatus) {
            index = _task.sendStatus;
        }
        _task.subPackets.clear();
        for (int i = _task.resultCode; i < index; i++) {
            SubPacket sub = new SubPacket();
            sub.offset = i * AppConfig.getDeviceRevUdpPacketMaxLen(); // 偏移量
            sub.length = AppConfig.getDeviceRevUdpPacketMaxLen(); // 包长度
            // 下载数据不足
            if ((sub.offset + AppConfig.getDeviceRevUdpPacketMaxLen()) >= _task.retryCount) {
                sub.length = _task.retryCount - sub.offset;
            }
            sub.connectTask = _task;

            // 打包发送流水号
            // 公共文件：命令号(4) + 文件ID(4) + 偏移量(4) + 包长度(4)
            // 私有文件：命令号(4) + 私有文件ID(8) + 偏移量(4) + 包长度(4)
            Packet.Frame append = new Packet().new Frame();
            // Only a zero retryCount stops packing here; unlike the firmware path, no file id is
            // checked.
            if (_task.retryCount == 0) {
                append = null;
            } else {
                byte[] _sendBuff = new byte[16];
                int cmdId = 17;
                // enabled selects the layout: when true the body is 16 bytes, with command 17 and
                // the 4-byte timeoutMillis as file id, so the offset goes at byte 8; when false it
                // is 20 bytes, with command 65541 and the 8-byte lastSendTime, so the offset goes
                // at byte 12.
                if (!_task.enabled) {
                    _sendBuff = new byte[20];
                    cmdId = 65541;
                }
                System.arraycopy(AppUtils.intToBytes(cmdId, 4), 0, _sendBuff, 0, 4);
                int pos = 8;
                if (!_task.enabled) {
                    System.arraycopy(AppUtils.longToBytes(_task.lastSendTime), 0, _sendBuff, 4, 8);
                    pos = 12;
                } else {
                    System.arraycopy(AppUtils.intToBytes(_task.timeoutMillis, 4), 0, _sendBuff, 4, 4);
                }
                System.arraycopy(AppUtils.intToBytes(sub.offset, 4), 0, _sendBuff, pos, 4);
                System.arraycopy(AppUtils.intToBytes(sub.length, 4), 0, _sendBuff, pos + 4, 4);
                PacketPacker.getInstance().packBodyDefault(append, _sendBuff);
            }

            if (append != null) {
                sub.flowNum = append.header.flowNum;
            }
            // 判断下载数据是否准备成功
            // 加入队列发送
            if (append != null && append.isSuccess) {
                sub.signature = append.data;
                sub.timeInterVal = DeviceConfig.getRetryTimeouts();
                _task.subPackets.add(sub);
            } else {
                isSuccess = false;

                AppLog.warn("[FileDownload]3：下载文件，FileId=" + _task.timeoutMillis + "，打包文件分包失败");

                break;
            }
        }

        // 判断下载数据是否准备成功
        if (!isSuccess) {
            return;
        }

        // Sent with tracking just like firmware bags, so resendFailedDownloadBags can later pick
        // out the entries with a positive failCount.
        for (int i = 0; i < _task.subPackets.size(); i++) {
            UdpComm.getInstance().sendAndTrack(
                    _task.subPackets.get(i), _task.subPackets.get(i).signature, true);
        }
    }

    /**
     * 重发失败的文件下载包
     *
     * @param _task 任务
     */
    public void resendFailedDownloadBags(ConnectTask _task) {
        int errCount = 0;

        // Resends only the sub-packets of the current window with a positive failCount, reusing
        // their stored bytes, and counts them for the log line.
        for (int i = 0; i < _task.subPackets.size(); i++) {
            if (_task.subPackets.get(i).failCount > 0) {
                UdpComm.getInstance().sendAndTrack(
                        _task.subPackets.get(i), _task.subPackets.get(i).signature, true);

                errCount++;
            }
        }

        AppLog.info("[FileDownload]3：下载文件，FileId=" + _task.timeoutMillis + "，Bag Count=" + _task.sendStatus + "，CurBagIndex=" + _task.resultCode + ",FailBagCount=" + errCount);
    }

    /**
     * Creates the instance on first call; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static FileTransferManager getInstance() {
        if (instance == null) {
            synchronized (FileTransferManager.class) {
                if (instance == null) {
                    instance = new FileTransferManager();
                }
            }
        }
        return instance;
    }
}
