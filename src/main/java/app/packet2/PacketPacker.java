/*
 * Turns command payloads into AES-encrypted, framed byte packets and decodes received bodies. The
 * pack methods serialize an object or payload to JSON, encode it with DateUtil, and prefix a
 * 4-byte main command id. Each then calls packBody, which encrypts the bytes. packBody sends a
 * body within the multi-frame limit to packSingleFrame as one frame. A larger body goes to the UDP
 * or TCP splitter, chosen by its encrypted length. All of them write their results and errors into
 * the Packet.Frame passed in, and the shared PacketCodec header object is rewritten for every
 * frame.
 */
package app.packet2;

import java.util.ArrayList;
import java.util.List;

import convert.AesUtils;
import app.data.AppConfig;
import app.data.DeviceConfig;
import app.data.FlowNumManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.log.AppLog;
import app.model.Packet;
import app.model.ParseResult;
import app.packet.PacketCodec;
import app.protocol.CommandArgs;
import util.AppUtils;
import app.util.DateUtil;

public final class PacketPacker {

    public static PacketPacker instance = null;

    /**
     * Creates the shared instance on first use, checking the static field both before and inside a
     * lock on the class.
     */
    public static PacketPacker getInstance() {
        if (instance == null) {
            synchronized (PacketPacker.class) {
                if (instance == null) {
                    instance = new PacketPacker();
                }
            }
        }
        return instance;
    }

    /**
     * Results land in packet: data for a single frame, or frames for a multi-frame packet.
     * isSuccess and errMsg report failure. Encryption needs a key from DeviceConfig, so packing
     * fails early without one.
     */
    public final void packBody(Packet.Frame packet, byte[] body, boolean specifyNum, int flowNum) {
        if (DeviceConfig.getAesKey() == null) {
            packet.isSuccess = false;
            packet.errMsg = "PackBody 秘钥未设置";
            return;
        }

        // Compares the plaintext length, before encryption. A body exactly at the limit still goes
        // out as a single frame.
        if (body.length <= AppConfig.getMutiFramePackMaxLen()) {
            packet.isMultiFrame = false;
        } else {
            packet.isMultiFrame = true;
        }

        boolean isSuccess = true;

        // 单包
        if (!packet.isMultiFrame) {
            // The single-frame path passes the caller's specifyNum and flowNum straight to the
            // header codec. It does not resolve a flow number here.
            byte[] body0 = AesUtils.encrypt(body, DeviceConfig.getAesKey());
            if (body0 == null) {
                packet.isSuccess = false;
                packet.errMsg = "PackBody 加密失败";
                return;
            }

            if (!packSingleFrame(packet, body0, specifyNum, flowNum)) {
                return;
            }
        } else {
            // 这里是多帧包
            int sn;
            // Multi-frame headers always get sps = true, together with the flow number resolved
            // just below.
            boolean sps = true;

            // 如果使用指定的流水号
            if (specifyNum) {
                // 指定的流水号
                sn = flowNum;
            }
            // 否则使用新流水号
            else {
                // Draws a fresh flow number once, so every frame of this packet shares the same
                // sn.
                sn = FlowNumManager.nextFlowNum();
            }

            // AES加密
            byte[] body_ = AesUtils.encrypt(body, DeviceConfig.getAesKey());

            if (body_ == null) {
                packet.isSuccess = false;
                packet.errMsg = "PackBody 加密失败";
                return;
            }

            // The decision uses the encrypted length. Bodies shorter than the TCP switch threshold
            // are split into UDP-sized chunks, and the rest use the TCP chunk size.
            if (body_.length < AppConfig.getSwitchToTcpMaxLen()) {
                isSuccess = packUdpMutiFramePack(packet, body_, sps, sn);
            } else {
                isSuccess = packTcpMutiFramePack(packet, body_, sps, sn);
            }
        }

        // Set here only for the multi-frame result or a successful single frame. Earlier failure
        // paths have already written false and returned.
        packet.isSuccess = isSuccess;
    }

    /**
     * Splits the encrypted body into chunks of at most the multi-frame limit. Each chunk is
     * wrapped as header + frame info + chunk and appended to packet.frames in order, with 1-based
     * frame indexes.
     */
    private boolean packUdpMutiFramePack(Packet.Frame packet, byte[] body_, boolean sps, int sn) {
        // 多帧包数量（循环次数）
        int mulFrmCount;
        // This is a ceiling division. With a limit of 1000, a 2500-byte body gives 2500 % 1000 =
        // 500 > 0, so 2 + 1 = 3 frames.
        if (body_.length % AppConfig.getMutiFramePackMaxLen() > 0) {
            mulFrmCount = body_.length / AppConfig.getMutiFramePackMaxLen() + 1;
        } else {
            mulFrmCount = body_.length / AppConfig.getMutiFramePackMaxLen();
        }

        AppLog.log("packUdpMutiFramePack,打包数据为多帧包,aesOut.length=" + body_.length
                + ",frameCount=" + mulFrmCount);

        int bodyFrmOffset = 0;
        // 填入包体内容
        for (int i = 1; i <= mulFrmCount; i++) {
            // 分多帧后，包体内容真实长度
            int bodyFrmRealLen = AppConfig.getMutiFramePackMaxLen();
            // 最后一帧
            if (i == mulFrmCount) {
                // The last chunk takes the remainder; in the example above, 2500 - 2 * 1000 = 500
                // bytes.
                bodyFrmRealLen = body_.length - (mulFrmCount - 1) * AppConfig.getMutiFramePackMaxLen();
            }

            byte[] bodyFrm = new byte[bodyFrmRealLen];
            System.arraycopy(body_, bodyFrmOffset, bodyFrm, 0, bodyFrm.length);

            // 包头流水号模式：2 多帧包，3 总帧数>255的多帧包
            int flowNumMode;
            // The mode is decided once by the total count, so every frame of one packet uses the
            // same mode and frame-info layout.
            if (mulFrmCount > 255) {
                flowNumMode = 3;
            } else {
                flowNumMode = 2;
            }

            // 检查打成的包头是否成功
            PacketCodec.getInstance().packHeader(packet.header, bodyFrm.length, (byte) 0x01, sps, sn, flowNumMode);
            // packHeader overwrites the same packet.header on each pass. headerBytes is copied
            // into this frame before the next iteration rewrites it.
            if (packet.header.isSuccess) {
                byte[] frameHeader = packet.header.headerBytes;

                // For up to 255 frames the frame info is 4 bytes: index byte, count byte, then the
                // 2 checksum bytes. The (byte) casts cannot lose data in this range.
                if (mulFrmCount <= 255) {
                    // 包长度：包头长度 + 真实包体长度 + 2个字节帧信息 + 2字节crc校验码
                    byte[] bytesOfFrame = new byte[frameHeader.length + bodyFrm.length + 4];

                    // 填入包头
                    System.arraycopy(frameHeader, 0, bytesOfFrame, 0, frameHeader.length);

                    // 返回校验码CRC
                    byte[] bytesOfCRC = new byte[2];
                    byte[] bytesOfLen = new byte[4];

                    int bodyFrmOffset_ = 0;

                    // 填入帧信息
                    // 记录当前帧序数
                    bytesOfLen[bodyFrmOffset_++] = (byte) i;
                    // 记录总帧数
                    bytesOfLen[bodyFrmOffset_++] = (byte) mulFrmCount;
                    // The checksum covers the whole encrypted body, not just this chunk, so every
                    // frame carries the same value. If it throws, the zeroed 2-byte array is
                    // written instead.
                    try {
                        // 计算校验码CRC
                        bytesOfCRC = DateUtil.computeChecksum(body_);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 填入校验码
                    System.arraycopy(bytesOfCRC, 0, bytesOfLen, bodyFrmOffset_, bytesOfCRC.length);

                    System.arraycopy(bytesOfLen, 0, bytesOfFrame, frameHeader.length, bytesOfLen.length);
                    bodyFrmOffset_ = frameHeader.length + bytesOfLen.length;

                    // 填入包体内容
                    System.arraycopy(bodyFrm, 0, bytesOfFrame, bodyFrmOffset_, bodyFrm.length);

                    packet.frames.add(bytesOfFrame);
                } else {
                    // 包长度：包头长度 + 真实包体长度 + 2字节备用 + 2字节crc校验码 + 4个字节帧信息
                    byte[] bytesOfFrame = new byte[frameHeader.length + bodyFrm.length + 8];

                    // 填入包头
                    System.arraycopy(frameHeader, 0, bytesOfFrame, 0, frameHeader.length);

                    // 返回校验码CRC

                    byte[] bytesOfCRC = new byte[2];
                    // For more than 255 frames the frame info is 8 bytes. It holds two zero bytes,
                    // the 2 checksum bytes, then the frame index and total count as 2 bytes each,
                    // giving room for up to 65535 frames.
                    byte[] bytesOfLen = new byte[8];
                    int bodyFrmOffset_ = 0;

                    // 填入帧信息
                    // 前2字节配置0备用
                    bytesOfLen[bodyFrmOffset_++] = 0;
                    bytesOfLen[bodyFrmOffset_++] = 0;
                    try {
                        // 计算校验码CRC
                        bytesOfCRC = DateUtil.computeChecksum(body_);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 填入校验码
                    System.arraycopy(bytesOfCRC, 0, bytesOfLen, bodyFrmOffset_, bytesOfCRC.length);
                    bodyFrmOffset_ += bytesOfCRC.length;

                    // 5-6字节存储当前帧序数
                    System.arraycopy(AppUtils.intToBytes(i, 2), 0, bytesOfLen, bodyFrmOffset_, 2);
                    bodyFrmOffset_ += 2;
                    // 7-8字节存储总帧数
                    System.arraycopy(AppUtils.intToBytes(mulFrmCount, 2), 0, bytesOfLen, bodyFrmOffset_, 2);

                    System.arraycopy(bytesOfLen, 0, bytesOfFrame, frameHeader.length, bytesOfLen.length);
                    bodyFrmOffset_ = frameHeader.length + bytesOfLen.length;

                    // 填入包体内容
                    System.arraycopy(bodyFrm, 0, bytesOfFrame, bodyFrmOffset_, bodyFrm.length);

                    packet.frames.add(bytesOfFrame);
                }

                // Advances the read position in body_ so the next chunk starts where this one
                // ended.
                bodyFrmOffset += bodyFrm.length;
            } else {
                // On a header failure, frames already added stay in packet.frames; the caller must
                // rely on isSuccess.
                packet.isSuccess = false;
                packet.errMsg = packet.header.errMsg;
                return false;
            }
        }

        return true;
    }

    /**
     * Works like the UDP splitter but uses the TCP chunk size and marks the packet for TCP. When
     * the data fits in one chunk, it sends it as a single frame.
     */
    private boolean packTcpMutiFramePack(Packet.Frame packet, byte[] body_, boolean sps, int sn) {
        // Stores the body length as the cached TCP threshold only when it lies strictly between
        // 1024 and the current threshold.
        if (body_.length < AppConfig.getSwitchToTcpMaxLen() && body_.length > 1024) {
            AppConfig.cachedSwitchToTcpMaxLen = body_.length;
        }

        // 标记为TCP方式
        packet.transportType = 2;

        // 多帧包数量（循环次数）
        int mulFrmCount;
        // Another ceiling division, this time by the TCP chunk size. With a chunk size of 4096, a
        // 9000-byte body gives 2 + 1 = 3 frames, and the last frame holds 9000 - 2 * 4096 = 808
        // bytes.
        if (body_.length % AppConfig.getMutiFramePackTcpCount() > 0) {
            mulFrmCount = body_.length / AppConfig.getMutiFramePackTcpCount() + 1;
        } else {
            mulFrmCount = body_.length / AppConfig.getMutiFramePackTcpCount();
        }

        AppLog.log("packTcpMutiFramePack,打包数据为多帧包,aesOut.length=" + body_.length
                + ",frameCount=" + mulFrmCount);

        int bodyFrmOffset = 0;

        // A single chunk goes out in single-frame form, with mode 1 and no frame info. The packet
        // then has data set and isMultiFrame cleared, not a frames list.
        if (mulFrmCount == 1) {
            if (!packSingleFrame(packet, body_, sps, sn)) {
                return false;
            }
        } else {
            // 填入包体内容
            for (int i = 1; i <= mulFrmCount; i++) {
                // 分多帧后，包体内容真实长度
                int bodyFrmRealLen = AppConfig.getMutiFramePackTcpCount();
                // 最后一帧
                if (i == mulFrmCount) {
                    bodyFrmRealLen = body_.length - (mulFrmCount - 1) * AppConfig.getMutiFramePackTcpCount();
                }

                byte[] bodyFrm = new byte[bodyFrmRealLen];
                System.arraycopy(body_, bodyFrmOffset, bodyFrm, 0, bodyFrm.length);

                // 包头流水号模式：1 单包，2 多帧包，3 总帧数>255的多帧包
                int flowNumMode;
                if (mulFrmCount > 255) {
                    flowNumMode = 3;
                } else if (mulFrmCount > 1) {
                    flowNumMode = 2;
                } else {
                    flowNumMode = 1;
                }

                // 检查打成的包头是否成功
                PacketCodec.getInstance().packHeader(packet.header, bodyFrm.length, (byte) 0x01, sps, sn, flowNumMode);
                // As in the UDP splitter, the shared header is rebuilt for each chunk and copied
                // out immediately.
                if (packet.header.isSuccess) {

                    byte[] frameHeader = packet.header.headerBytes;

                    if (mulFrmCount <= 255) {
                        // 包长度：包头长度 + 真实包体长度 + 2个字节帧信息 + 2字节crc校验码
                        byte[] bytesOfFrame = new byte[frameHeader.length + bodyFrm.length + 4];

                        // 填入包头
                        System.arraycopy(frameHeader, 0, bytesOfFrame, 0, frameHeader.length);

                        // 返回校验码CRC

                        byte[] bytesOfCRC = new byte[2];
                        byte[] bytesOfLen = new byte[4];

                        int bodyFrmOffset_ = 0;

                        // 填入帧信息
                        // 记录当前帧序数
                        bytesOfLen[bodyFrmOffset_++] = (byte) i;
                        // 记录总帧数
                        bytesOfLen[bodyFrmOffset_++] = (byte) mulFrmCount;
                        try {
                            // 计算校验码CRC
                            bytesOfCRC = DateUtil.computeChecksum(body_);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 填入校验码
                        System.arraycopy(bytesOfCRC, 0, bytesOfLen, bodyFrmOffset_, bytesOfCRC.length);

                        System.arraycopy(bytesOfLen, 0, bytesOfFrame, frameHeader.length, bytesOfLen.length);
                        bodyFrmOffset_ = frameHeader.length + bytesOfLen.length;

                        // 填入包体内容
                        System.arraycopy(bodyFrm, 0, bytesOfFrame, bodyFrmOffset_, bodyFrm.length);

                        packet.frames.add(bytesOfFrame);
                    } else {// 多帧包总数>255
                        // 包长度：包头长度 + 真实包体长度 + 2字节备用 + 2字节crc校验码 + 4个字节帧信息
                        byte[] bytesOfFrame = new byte[frameHeader.length + bodyFrm.length + 8];

                        // 填入包头
                        System.arraycopy(frameHeader, 0, bytesOfFrame, 0, frameHeader.length);

                        // 返回校验码CRC

                        byte[] bytesOfCRC = new byte[2];
                        // Same 8-byte layout as the UDP splitter: two zero bytes, checksum, 2-byte
                        // index, 2-byte total.
                        byte[] bytesOfLen = new byte[8];
                        int bodyFrmOffset_ = 0;

                        // 填入帧信息
                        // 前2字节配置0备用
                        bytesOfLen[bodyFrmOffset_++] = 0;
                        bytesOfLen[bodyFrmOffset_++] = 0;
                        try {
                            // 计算校验码CRC
                            bytesOfCRC = DateUtil.computeChecksum(body_);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 填入校验码
                        System.arraycopy(bytesOfCRC, 0, bytesOfLen, bodyFrmOffset_, bytesOfCRC.length);
                        bodyFrmOffset_ += bytesOfCRC.length;

                        // 5-6字节存储当前帧序数
                        System.arraycopy(AppUtils.intToBytes(i, 2), 0, bytesOfLen, bodyFrmOffset_, 2);
                        bodyFrmOffset_ += 2;
                        // 7-8字节存储总帧数
                        System.arraycopy(AppUtils.intToBytes(mulFrmCount, 2), 0, bytesOfLen, bodyFrmOffset_, 2);

                        System.arraycopy(bytesOfLen, 0, bytesOfFrame, frameHeader.length, bytesOfLen.length);
                        bodyFrmOffset_ = frameHeader.length + bytesOfLen.length;

                        // 填入包体内容
                        System.arraycopy(bodyFrm, 0, bytesOfFrame, bodyFrmOffset_, bodyFrm.length);

                        packet.frames.add(bytesOfFrame);
                    }

                    bodyFrmOffset += bodyFrm.length;
                } else {
                    packet.isSuccess = false;
                    packet.errMsg = packet.header.errMsg;
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Builds a frame of header followed by body with flow-number mode 1 and stores it in
     * packet.data. It sets isSuccess only on failure and returns false in that case, so callers
     * must stop there.
     */
    public final boolean packSingleFrame(Packet.Frame packet, byte[] body_, boolean specifyNum, int flowNum) {

        // 单包的流水号模式
        int flowNumMode = 1;

        // 检查打成的包头是否成功
        PacketCodec.getInstance().packHeader(packet.header, body_.length, (byte) 0x01, specifyNum, flowNum, flowNumMode);
        if (packet.header.isSuccess) {
            byte[] frameHeader = packet.header.headerBytes;

            // 包长度：包头长度 + 真实包体长度
            byte[] bytesOfFrame = new byte[frameHeader.length + body_.length];

            // 填入包头
            System.arraycopy(frameHeader, 0, bytesOfFrame, 0, frameHeader.length);

            // 填入包体内容
            System.arraycopy(body_, 0, bytesOfFrame, frameHeader.length, body_.length);

            packet.data = bytesOfFrame;

            packet.isMultiFrame = false;
        }
        // 打包头失败
        else {
            packet.isSuccess = false;
            packet.errMsg = packet.header.errMsg;
            return false;
        }
        return true;
    }

    /**
     * The object's JSON is encoded with code 9 behind the 4-byte main command id. packBodyDefault
     * then gives it a fresh flow number.
     */
    public final Packet.Frame packObject(int mainCmdId, Object obj) {
        Packet.Frame packet = new Packet().new Frame();

        // A null object yields a frame with only errMsg set, and nothing is packed.
        if (obj == null) {
            packet.errMsg = "Pack_CMD_ObjToJson,CmdId=" + mainCmdId + ",Object=null";
            return packet;
        }

        Gson jParser = new Gson();
        String json = jParser.toJson(obj);

        AppLog.log("Pack_CMD_ObjToJson CmdId=" + mainCmdId + ",Json=" + json);

        // 转json成功
        short cmdId = (short) 9;

        // jsonobj转byte数组
        ParseResult parseResult = DateUtil.encodeJson(json, cmdId);
        if (parseResult.isSuccess) {
            byte[] bytes = (byte[]) parseResult.data;
            byte[] cmdAndArg = new byte[bytes.length + 4];
            System.arraycopy(AppUtils.intToBytes(mainCmdId, 4), 0, cmdAndArg, 0, 4);
            System.arraycopy(bytes, 0, cmdAndArg, 4, bytes.length);

            PacketPacker.getInstance().packBodyDefault(packet, cmdAndArg);
        } else {
            packet.errMsg = parseResult.errMsg;
        }
        return packet;
    }

    /**
     * Serializes each object with its own code from cmdIdList at the same index, so cmdIdList must
     * be at least as long as objList. The encoded pieces are concatenated in list order behind one
     * 4-byte main command id.
     */
    public final Packet.Frame packObjectList(int mainCmdId, List<Object> objList, short[] cmdIdList) {
        Packet.Frame packet = new Packet().new Frame();

        if (objList == null) {
            packet.errMsg = "Pack_CMD_ObjToJson,CmdId=" + mainCmdId + ",Object=null";
            return packet;
        }

        Gson jParser = new Gson();
        String json;

        List<Byte> cmdAndList = new ArrayList<>();

        for (int i = 0; i < objList.size(); i++) {
            json = jParser.toJson(objList.get(i));

            AppLog.log("Pack_CMD_ObjToJson CmdId=" + mainCmdId + ",Json=" + json);

            // 转json成功
            short cmdId = cmdIdList[i];

            // jsonobj转byte数组
            ParseResult parseResult = DateUtil.encodeJson(json, cmdId);
            if (parseResult.isSuccess) {

                byte[] bytes = (byte[]) parseResult.data;
                List<Byte> list = AppUtils.bytesToArrayList(bytes);
                cmdAndList.addAll(list);

            } else {
                // The first object that fails to encode aborts the whole list. Nothing is packed,
                // and errMsg holds that object's error.
                packet.errMsg = parseResult.errMsg;
                return packet;
            }
        }

        // An empty list still produces a body of only the 4-byte main command id.
        byte[] cmdAndArg = new byte[cmdAndList.size() + 4];
        System.arraycopy(AppUtils.intToBytes(mainCmdId, 4), 0, cmdAndArg, 0, 4);
        byte[] bodyArg = AppUtils.listToBytes(cmdAndList);
        System.arraycopy(bodyArg, 0, cmdAndArg, 4, bodyArg.length);
        PacketPacker.getInstance().packBodyDefault(packet, cmdAndArg);

        return packet;
    }

    /**
     * false and -1 mean no caller flow number. A multi-frame packet then takes a fresh one from
     * FlowNumManager, while a single frame passes them to packHeader unchanged.
     */
    public final void packBodyDefault(Packet.Frame packet, byte[] body) {
        packBody(packet, body, false, -1);
    }

    /**
     * Copies the decoded fields into the caller's ParseResult instead of returning a new one, so
     * the caller's existing reference sees the outcome.
     */
    public final void unpackBody(ParseResult parseResult, byte[] body, short cmdId) {
        ParseResult parseResult2 = DateUtil.decodeBytes(body, cmdId);
        parseResult.errMsg = parseResult2.errMsg;
        parseResult.isSuccess = parseResult2.isSuccess;
        parseResult.data = parseResult2.data;
    }


    /**
     * args.depth serves as the main command id, both in the log text and in the 4-byte prefix. The
     * JSON is encoded with the caller's cmdId rather than the fixed 9.
     */
    public final Packet.Frame packCommand(CommandArgs args, short cmdId) {
        Packet.Frame packet = new Packet().new Frame();

        if (args.payload == null) {
            StringBuilder builder = new StringBuilder();
            builder.append("Pack_CMD_ObjToJson,CmdId=");
            builder.append(args.depth);
            builder.append(",Object=null");
            packet.errMsg = builder.toString();
            return packet;
        }

        GsonBuilder factory = new GsonBuilder();
        // GsonBuilder writes compact JSON unless told otherwise
        Gson jParser = factory.create();
        String json = jParser.toJson(args.payload);

        // JSON under 2048 characters is logged in full. Longer JSON logs only its length and the
        // first 1024 characters.
        if (json.length() < 2048) {
            AppLog.log("Pack_CMD_ObjToJson CmdId=" + args.depth + ",Json=" + json);
        } else {
            AppLog.log("Pack_CMD_ObjToJson CmdId=" + args.depth + ",Json len=" + json.length() + " " + json.substring(0, 1024));
        }

        ParseResult parseResult = DateUtil.encodeJson(json, cmdId);
        if (parseResult.isSuccess) {
            byte[] payload = (byte[]) parseResult.data;
            byte[] cmdAndArg = new byte[payload.length + 4];
            System.arraycopy(AppUtils.intToBytes(args.depth, 4), 0, cmdAndArg, 0, 4);
            System.arraycopy(payload, 0, cmdAndArg, 4, payload.length);
            // isSecure true takes a fresh flow number through packBodyDefault. Otherwise the
            // packet reuses args.flowNum as a specified number.
            if (args.isSecure) {
                PacketPacker.getInstance().packBodyDefault(packet, cmdAndArg);
            } else {
                PacketPacker.getInstance().packBody(packet, cmdAndArg, true, args.flowNum);
            }
        } else {
            packet.errMsg = parseResult.errMsg;
        }
        return packet;
    }

}
