/*
 * Handles three kinds of file-transfer reply frames: the upload reply, the download reply and the
 * file-part reply. Each handler reads fixed-offset fields from `packet.data`. It then uses
 * `ResendQueue.getFlowResult(packet)` to find the pending task sent under the same flow, and
 * writes the parsed values and a step code back onto that task. The part handler also checks the
 * reply's offset, length and checksum against the pending `SubPacket`. On a mismatch it marks the
 * owning task, so whatever drives the transfer can react. The handlers share no state of their
 * own, and the class is reached through a lazily created singleton.
 */
package app.fota;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Objects;

import app.data.AppConfig;
import app.data.DeviceConfig;
import app.data.FotaHelper;
import app.packet.ResendQueue;
import app.packet2.CodecHolder;
import app.packet2.CryptoConfig;
import app.protocol.ConnectTask;
import app.protocol.ExtendedTask;
import app.protocol.ServerInfo;
import app.protocol.SubPacket;
import util.AppUtils;
import app.util.DateUtil;
import convert.AesUtils;
import app.log.AppLog;
import app.model.Packet;
import app.model.ParseResult;
import app.model.PendingTask;

/**
 * Stateless apart from the singleton reference, so one instance serves every caller.
 */
public final class FileTransferHandler {
    /**
     * Stays null until the first `getInstance` call creates it.
     */
    public static FileTransferHandler instance;

    /**
     * Uses double-checked creation: the second null test inside the class lock stops two threads
     * that both passed the first test from each building an instance.
     */
    public static FileTransferHandler getInstance() {
        if (null == instance) {
            synchronized (FileTransferHandler.class) {
                if (null == instance) {
                    instance = new FileTransferHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Parses the upload reply and moves the pending `ServerInfo` on to its next status. Replies
     * that are malformed, unmatched or tied to a task of another type are logged and otherwise
     * ignored.
     */
    public final void onFileUploadReply(Packet.Frame packet) {
        /*文件上传应答*/
        CryptoConfig cryptoConfig = CryptoConfig.getInstance();
        byte[] replyData = packet.data;
        Objects.requireNonNull(cryptoConfig);
        long fileId;
        // Only an 8-byte payload is read as a file id; any other length becomes -1.
        if (replyData.length != 8) {
            fileId = -1L;
        } else {
            fileId = AppUtils.bytesToLong(replyData);
        }
        AppLog.info("[FileUpload]2：接收到文件上传应答，FlowNum=" + packet.header.flowNum + "，FileId=" + fileId);
        // A decoded id of -1 is handled exactly like a malformed reply, so the pending task is
        // left untouched.
        if (fileId == -1) {
            return;
        }

        /*获取发包数据*/
        PendingTask sendFileInfo = ResendQueue.getInstance().getFlowResult(packet);
        if (null == sendFileInfo) {
            return;
        }

        ServerInfo fourZeroFiveTask;
        // A pending task that is not a `ServerInfo` raises `ClassCastException` here; it is logged
        // and the method returns.
        try {
            fourZeroFiveTask = (ServerInfo) sendFileInfo;
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.exception(e);
            fourZeroFiveTask = null;
        }

        if (null == fourZeroFiveTask) {
            return;
        }

        // The server-assigned file id is kept in `createdTime`.
        fourZeroFiveTask.createdTime = fileId;

        // Encrypted uploads jump to status 7 with `protocolVersion` reset, while plain uploads
        // first compute how many packets are needed.
        if (fourZeroFiveTask.encrypted) {
            fourZeroFiveTask.protocolVersion = 0;
            fourZeroFiveTask.status = 7;
        } else {
            // The packet count is the content length divided by the maximum send size, rounded up:
            // for example, 2500 bytes with a 1024-byte limit gives 3.
            fourZeroFiveTask.lengthLimit = FotaHelper.ceilDiv(fourZeroFiveTask.content.length, AppConfig.getDeviceSendUdpPacketMaxLen());
            fourZeroFiveTask.status = 3;
        }
    }

    /**
     * Parses the download reply into the pending `ConnectTask`. The fixed layout is: 8-byte file
     * id into `lastSendTime`, two 2-byte values into `groupId` and `deviceType`, a 4-byte size
     * into `retryCount`, and 20 bytes into `sessionKey`. An optional extension may follow. On
     * success the task moves to state 3.
     */
    public final void onFileDownloadReply(Packet.Frame packet) {
        /*文件下载应答*/
        PendingTask sendFileInfo = ResendQueue.getInstance().getFlowResult(packet);
        if (null == sendFileInfo) {
            return;
        }

        // This cast is outside any try, so a pending task of another type throws
        // `ClassCastException` to the caller.
        ConnectTask task = (ConnectTask) sendFileInfo;
        // The task starts out failed, and each branch sets success only after everything it needs
        // has been read.
        task.isSuccess = false;
        CodecHolder codecHolder = CodecHolder.getInstance();
        byte[] replyData = packet.data;
        Objects.requireNonNull(codecHolder);
        // 36 is the fixed part: 8 + 2 + 2 + 4 + 20 bytes; anything shorter fails outright.
        if (replyData.length >= 36) {
            byte[] fileIdBytes = new byte[8];
            System.arraycopy(replyData, 0, fileIdBytes, 0, 8);
            task.lastSendTime = AppUtils.bytesToLong(fileIdBytes);
            byte[] shortBytes = new byte[2];
            System.arraycopy(replyData, 8, shortBytes, 0, 2);
            task.groupId = AppUtils.bytesToShort(shortBytes[0], shortBytes[1]);
            System.arraycopy(replyData, 10, shortBytes, 0, 2);
            task.deviceType = AppUtils.bytesToShort(shortBytes[0], shortBytes[1]);
            byte[] sizeBytes = new byte[4];
            System.arraycopy(replyData, 12, sizeBytes, 0, 4);
            task.retryCount = AppUtils.bytesToInt(sizeBytes[0], sizeBytes[1], sizeBytes[2], sizeBytes[3]);
            byte[] sha1Bytes = new byte[20];
            System.arraycopy(replyData, 16, sha1Bytes, 0, 20);
            task.sessionKey = sha1Bytes;
            if (replyData.length > 36) {
                int extLen = replyData.length - 36;
                byte[] extData = new byte[extLen];
                System.arraycopy(replyData, 36, extData, 0, extLen);

                /*解析扩展包*/
                int extCmd2 = -1;
                // The extension is a 2-byte command, a 2-byte length and a value. With fewer than
                // 4 bytes the command stays -1 and parsing fails.
                if (extLen >= 4) {
                    byte[] extCmd = new byte[2];
                    System.arraycopy(extData, 0, extCmd, 0, 2);
                    extCmd2 = AppUtils.bytesToShort(extCmd[0], extCmd[1]);
                }
                // Only extension command 9 is accepted; any other command fails the whole reply.
                if (extCmd2 != 9) {
                    task.isSuccess = false;
                } else {
                    byte[] extLen2 = new byte[2];
                    System.arraycopy(extData, 2, extLen2, 0, 2);
                    int l2 = AppUtils.bytesToShort(extLen2[0], extLen2[1]);
                    // The declared length must fit the bytes actually present: with 10 extension
                    // bytes, `l2` may be 0 to 6.
                    if (l2 < 0 || l2 > extLen - 4) {
                        task.isSuccess = false;
                    } else {
                        if (l2 == 0) {
                            // An empty value makes the decimal file id the name; for example, id
                            // 42 gives "42".
                            task.serverAddress = String.valueOf(task.lastSendTime);
                        } else {
                            byte[] extData2 = new byte[l2];
                            System.arraycopy(extData, 4, extData2, 0, l2);
                            try {
                                // The value is decoded as UTF-8 with surrounding whitespace
                                // trimmed. If decoding threw, `serverAddress` would keep its old
                                // value while success is still set below.
                                String fileFotaUrl = new String(extData2, "UTF-8").trim();
                                task.serverAddress = fileFotaUrl;
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                AppLog.exception(e);
                            }
                        }
                        // The packet count to receive is the file size divided by the receive
                        // limit, rounded up: 5000 bytes at 1024 gives 5.
                        task.sendStatus = FotaHelper.ceilDiv(task.retryCount, AppConfig.getDeviceRevUdpPacketMaxLen());
                        task.isSuccess = true;
                    }
                }
            } else {
                // Without an extension, `serverAddress` keeps whatever value it already had.
                task.sendStatus = FotaHelper.ceilDiv(task.retryCount, AppConfig.getDeviceRevUdpPacketMaxLen());
                task.isSuccess = true;
            }
        } else {
            task.isSuccess = false;
        }

        // Failures only log; the task keeps its previous state.
        if (!task.isSuccess) {
            AppLog.error("[FileDownload]2：接收到文件下载应答，FlowNum=" + packet.header.flowNum + "，FileId=" + task.timeoutMillis + "，解析失败");
        } else {
            task.state = 3;
            AppLog.info("[FileDownload]2：接收到文件下载应答，FlowNum=" + packet.header.flowNum + "，FileId=" + task.timeoutMillis + "，FileSize=" + task.retryCount + "，FileType=" + task.groupId + "，FileFormat=" + task.deviceType + "，FileName=" + task.serverAddress + "，FileSha1=" + task.sessionKey + "，TotalBagCount=" + task.sendStatus + ",Step=" + task.state);
        }
    }

    /**
     * Handles one file-part reply. It reads a 10-byte header (4-byte offset, 4-byte length, 2-byte
     * checksum into `flags`) and parses the rest with `DateUtil.parseValue`. The result is matched
     * against the pending `SubPacket` by offset and length. On a full match the payload is stored
     * and its checksum compared; on any mismatch the owning task is marked.
     */
    public final void onFilePartReply(Packet.Frame packet) {
        /*文件内容发送应答*/
        Objects.requireNonNull(CodecHolder.getInstance());
        byte[] replyData = packet.data;
        SubPacket packet2 = new SubPacket();
        // A reply of 10 bytes or fewer carries no value bytes and is rejected.
        if (replyData.length <= 10) {
            packet.errMsg = "FileDownloadPartStru 长度有误";
            packet2 = null;
        } else {
            byte[] offsetBytes = new byte[4];
            System.arraycopy(replyData, 0, offsetBytes, 0, 4);
            packet2.offset = AppUtils.bytesToInt(offsetBytes[0], offsetBytes[1], offsetBytes[2], offsetBytes[3]);
            byte[] lengthBytes = new byte[4];
            System.arraycopy(replyData, 4, lengthBytes, 0, 4);
            packet2.length = AppUtils.bytesToInt(lengthBytes[0], lengthBytes[1], lengthBytes[2], lengthBytes[3]);
            byte[] checksumBytes = new byte[2];
            System.arraycopy(replyData, 8, checksumBytes, 0, 2);
            packet2.flags = AppUtils.bytesToShort(checksumBytes[0], checksumBytes[1]);
            if (replyData.length > 10) {
                /*AES 加密的分包：先解密开头的 80 字节，再拼回剩余数据*/
                if (3 == packet.header.encryptType && (packet2.offset & 0x7fff) == 0) {
                    AppLog.info("aes part pkt,offset:" + packet2.offset + ",dataLen" + packet2.length);
                    // `restLen` is the declared length minus 64. For example, length 200 gives
                    // 136, so the reply must hold at least 90 + 136 = 226 bytes to pass the check
                    // below.
                    int restLen = packet2.length - 64;
                    if (restLen < 0 || replyData.length < 90 || restLen > replyData.length - 90) {
                        packet.errMsg = "FileDownloadPartStru 长度有误";
                        packet2 = null;
                    } else {
                        byte[] encryptedHead = new byte[80];
                        byte[] rest = new byte[restLen];
                        System.arraycopy(replyData, 10, encryptedHead, 0, 80);
                        System.arraycopy(replyData, 90, rest, 0, restLen);
                        // The 80 bytes after the header are decrypted with the device AES key, and
                        // the remainder is carried over unchanged.
                        byte[] decryptedHead = AesUtils.decrypt(encryptedHead, DeviceConfig.getAesKey());
                        // The decrypted head and the rest are written back in place from byte 10
                        // and must fit; the value then ends after the written bytes.
                        if (decryptedHead.length > replyData.length - 10 - restLen) {
                            packet.errMsg = "FileDownloadPartStru 长度有误";
                            packet2 = null;
                        } else {
                            System.arraycopy(decryptedHead, 0, replyData, 10, decryptedHead.length);
                            System.arraycopy(rest, 0, replyData, decryptedHead.length + 10, restLen);
                            // The array is cut to the rewritten size: with a 64-byte decrypted
                            // head and `restLen` 136, the value part becomes 10 + 64 + 136 = 210
                            // bytes.
                            replyData = Arrays.copyOf(replyData, decryptedHead.length + 10 + restLen);
                        }
                    }
                }
                if (null != packet2) {
                    int valueLen = replyData.length - 10;
                    byte[] valueData = new byte[valueLen];
                    System.arraycopy(replyData, 10, valueData, 0, valueLen);
                    // Parsing uses type code 13. A failure copies its message onto both the part
                    // and the frame, then drops the part.
                    ParseResult parseResult = DateUtil.parseValue(valueData, (short) 13);
                    if (parseResult.isSuccess) {
                        packet2.payload = (byte[]) parseResult.value;
                    } else {
                        packet2.errMsg = parseResult.errMsg;
                        packet.errMsg = parseResult.errMsg;
                        packet2 = null;
                    }
                }
            }
        }

        // Failed parses only log; no pending task is looked up or changed.
        if (null == packet2) {
            AppLog.info("[FileDownload]4：处理文件内容发送应答，FlowNum=" + packet.header.flowNum + ",解析报文失败," + packet.errMsg);
        } else {
            // Returns quietly when no pending request matches this flow.
            PendingTask sendFileInfo = ResendQueue.getInstance().getFlowResult(packet);
            if (null == sendFileInfo) {
                return;
            }

            SubPacket fileDataInfo;
            // A pending task that is not a `SubPacket` is logged and treated as not found.
            try {
                fileDataInfo = (SubPacket) sendFileInfo;
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.exception(e);
                fileDataInfo = null;
            }

            // Offset and length must both equal what was requested before the payload is accepted.
            if (null != fileDataInfo) {
                /*查找到*/
                /*获取对应的偏移值是否相等*/
                if (fileDataInfo.offset == packet2.offset &&
                        fileDataInfo.length == packet2.length) {
                    /*相等*/
                    fileDataInfo.payload = packet2.payload;
                    /*计算校验和，然后进行比对*/
                    int Sha1 = 0;
                    // If the checksum call throws, `Sha1` stays 0, so only a `flags` value of 0
                    // would match.
                    try {
                        Sha1 = DateUtil.checksum(fileDataInfo.payload);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A matching checksum resets the retry counter on the part.
                    if (packet2.flags == Sha1) {
                        fileDataInfo.failCount = 0;
                    } else {
                        AppLog.error("[FileDownload]4：处理文件内容发送应答，FlowNum=" + packet.header.flowNum + "校验和有误，本地Sha256=" + Sha1 + ",服务端Sha256=" + packet2.flags);
                        /*校验和有误，不改变failCount*/
                        if (fileDataInfo.connectTask instanceof ExtendedTask) {
                            ((ExtendedTask) fileDataInfo.connectTask).config.version = 13;
                        } else if (fileDataInfo.connectTask instanceof ConnectTask) {
                            // The owning task is flagged through whichever form it has: version 13
                            // on an `ExtendedTask`'s config, or state 6 on a plain `ConnectTask`.
                            fileDataInfo.connectTask.state = 6;
                        }
                    }
                    // The part is closed whether or not the checksum matched; only an offset or
                    // length mismatch leaves it open.
                    fileDataInfo.isOver = true;
                } else {
                    /*不等*/
                    AppLog.error("[FileDownload]4：处理文件内容发送应答，FlowNum=" + packet.header.flowNum + ",文件偏移信息有误，本地offset=" + fileDataInfo.offset + "，服务端offset=" + packet2.offset + ",本地offsetLen=" + fileDataInfo.length + "，服务端offsetLen=" + packet2.length);
                    // A mismatched offset or length flags the owning task the same way as a bad
                    // checksum, but does not close the part.
                    if (fileDataInfo.connectTask instanceof ExtendedTask) {
                        ((ExtendedTask) fileDataInfo.connectTask).config.version = 13;
                    } else if (fileDataInfo.connectTask instanceof ConnectTask) {
                        fileDataInfo.connectTask.state = 6;
                    }
                }
            } else {
                /*未查找到数据*/
                AppLog.error("[FileDownload]4：处理文件内容发送应答，FlowNum=" + packet.header.flowNum + "，未找到文件分包文件");
            }
        }
    }
}
