/*
 * Builds outgoing frame headers and parses incoming frames. parsePacket checks the lead byte and
 * declared length, reads the header and any fragment extension, cuts out the body, and hands
 * unfragmented frames to decryptPacket. decryptPacket matches the device id against the ids in
 * DeviceConfig, picks an AES key, decrypts, and strips a 4-byte serial number. packHeader sizes
 * and fills a header from the same static DeviceConfig ids, drawing a new flow number unless told
 * to keep one.
 */
package app.packet;

import app.data.DeviceConfig;
import app.data.FlowNumManager;
import app.monitor2.DeviceIdManager;
import com.bellaza.logger.Logger;
import com.bellaza.netcomm.phone.PhoneManageInterface;
import com.bellaza.netcomm.phone.PhoneParam;
import util.AppUtils;
import convert.AesUtils;
import app.log.AppLog;
import app.model.Packet;
import app.model.ParseResult;

import java.util.ArrayList;
import java.util.Objects;

public final class PacketCodec {
    public static PacketCodec instance;

    /**
     * The shared codec is created under a class lock the first time this finds it null.
     */
    public static PacketCodec getInstance() {
        if (instance == null) {
            synchronized (PacketCodec.class) {
                if (instance == null) {
                    instance = new PacketCodec();
                }
            }
        }
        return instance;
    }

    /**
     * Resolves the key, decrypts packet.body and splits it into serialNo and the remaining body.
     * Every outcome is reported through isSuccess and errMsg rather than an exception.
     */
    public final void decryptPacket(Packet.Frame packet) {
        byte[] decrypt = packet.body;
        SharedInstance sharedInstance = SharedInstance.getInstance();
        Packet.PacketHeader header = packet.header;
        Objects.requireNonNull(sharedInstance);
        // r.g_2.c maps the id type to its switch index
        int typeIndex = (header.idType - 1);
        byte[] aesKey;
        findKey:
        {
            // typeIndex 1 (idType 2) checks the core terminal id held in DeviceConfig.retryCount.
            // typeIndex 2 (idType 3) goes straight to the phone id check, and any other type
            // leaves no key.
            if (typeIndex != 1) {
                if (typeIndex != 2) {
                    aesKey = null;
                    break findKey;
                }
            } else {
                int coreId = DeviceConfig.retryCount;
                // A stored id of 0 accepts any device id. A stored 1005 accepts only a header
                // deviceId of 1005 and uses the session AES key.
                if (coreId == 0 || header.deviceId == coreId) {
                    aesKey = DeviceConfig.session.aesKey;
                    break findKey;
                }
                AppLog.error("核心终端Id与服务器不匹配，删除本地ID");
                // On a mismatch the local ids and phone info are wiped, and control falls through
                // to the phone id check instead of failing at once.
                DeviceIdManager.getInstance().reset();
                PhoneManageInterface.getInstance().clearPhoneInfo();
                // a core id mismatch goes on to the UI terminal id check
            }
            int phoneId = DeviceConfig.lastStatus;
            // The phone id in DeviceConfig.lastStatus follows the same rule. A value of 0 or an
            // exact match yields the phone AES key; anything else wipes the ids and leaves no key.
            if (phoneId == 0 || header.deviceId == phoneId) {
                aesKey = PhoneParam.GetAesKey();
            } else {
                AppLog.error("UI终端Id与服务器不匹配，删除本地ID");
                DeviceIdManager.getInstance().reset();
                PhoneManageInterface.getInstance().clearPhoneInfo();
                aesKey = null;
            }
        }
        if (aesKey == null) {
            packet.errMsg = "秘钥获取失败，未找到对应的DeviceId=" + packet.header.deviceId;
            AppLog.error(packet.errMsg);
            packet.isSuccess = false;
            return;
        }
        byte encryptType = packet.header.encryptType;
        // Only encrypt types 1 and 2 are decrypted. Any other type keeps the body as received,
        // still with its 4-byte serial prefix.
        if (1 == encryptType || 2 == encryptType) {
            decrypt = AesUtils.decrypt(decrypt, aesKey);
        }
        if (decrypt == null) {
            packet.isSuccess = false;
            packet.errMsg = "异常错误";
        } else if (decrypt.length < 4) {
            packet.isSuccess = false;
            packet.errMsg = "解密后的数据包大小有误";
        } else {
            // The first 4 bytes become serialNo and the rest become the new body. A 10-byte result
            // gives a 6-byte body, and exactly 4 bytes gives an empty one.
            packet.serialNo = AppUtils.bytesToInt(decrypt[0], decrypt[1], decrypt[2], decrypt[3]);
            byte[] body = new byte[(decrypt.length - 4)];
            packet.body = body;
            System.arraycopy(decrypt, 4, body, 0, decrypt.length - 4);
            packet.isSuccess = true;
        }
    }

    /**
     * Writes the header into packetHeader.headerBytes and sets isSuccess and errMsg. The extra 4
     * or 8 bytes for packType 2 or 3 are counted in the length but not written here.
     */
    public final void packHeader(Packet.PacketHeader packetHeader, int bodyLength, byte cmd, boolean keepFlowNum, int flowNum, int packType) {
        if (packetHeader == null) {
            packetHeader = new Packet.PacketHeader();
        }
        int idType = packetHeader.idType;
        // idType 1 stands for the type held in DeviceConfig.keyType, so both the size and the id
        // section follow that configured type.
        if (idType == 1) {
            idType = DeviceConfig.keyType;
        }
        Objects.requireNonNull(SharedInstance.getInstance());
        int typeIndex = (idType - 1);
        int tailOffset = 12;
        ArrayList<Integer> sizes;
        if (typeIndex != 1) {
            if (typeIndex != 2) {
                sizes = null;
            } else {
                sizes = new ArrayList<>();
                sizes.add(12);
                sizes.add(1);
            }
        } else {
            sizes = new ArrayList<>();
            int size;
            int count;
            // Without a core id, the header carries a 16-byte temporary id at offset 8, giving 24
            // bytes and an id count of 0.
            if (DeviceConfig.retryCount == 0) {
                size = 24;
                count = 0;
            } else {
                int idBytes;
                if (DeviceConfig.formal && DeviceConfig.heartbeatCount > 0) {
                    idBytes = 8;
                } else {
                    idBytes = 4;
                }
                if (DeviceConfig.lastStatus > 0) {
                    idBytes += 4;
                }
                // Each id takes 4 bytes after 8 fixed bytes. With core id, heartbeat count and
                // phone id all present, idBytes is 12, giving a 20-byte header and an id count of
                // 3.
                size = 8 + idBytes;
                count = idBytes / 4;
            }
            sizes.add(size);
            sizes.add(count);
        }
        // Any id type other than 2 or 3 yields no sizes and fails here, before any bytes are
        // built.
        if (sizes == null || sizes.size() != 2) {
            AppLog.error("PackCmdHeader,aList=null or aList.size()!=2");
            packetHeader.isSuccess = false;
            packetHeader.errMsg = "PackCmdHeader,aList=null or aList.size()!=2";
            return;
        }
        int headerSize = sizes.get(0);
        int idCount = sizes.get(1);
        int totalLength = headerSize + bodyLength;
        if (packType == 2) {
            totalLength += 4;
        } else if (packType == 3) {
            totalLength += 8;
        }
        byte[] headerBytes = new byte[headerSize];
        headerBytes[0] = 86;
        if (packType != 1) {
            headerBytes[1] = -122;
        } else {
            headerBytes[1] = 6;
        }
        // The total goes big-endian into bytes 2 and 3, so 300 is written as 0x01 then 0x2C. Only
        // the low 16 bits fit.
        headerBytes[2] = (byte) ((totalLength >> 8) & 255);
        headerBytes[3] = (byte) (totalLength & 255);
        // When keepFlowNum is false, the passed flowNum is ignored and a fresh one is taken. The
        // value used is also stored on the header.
        if (!keepFlowNum) {
            flowNum = FlowNumManager.nextFlowNum();
        }
        packetHeader.flowNum = (short) flowNum;
        System.arraycopy(AppUtils.intToBytes(flowNum, 2), 0, headerBytes, 4, 2);
        headerBytes[6] = cmd;
        Objects.requireNonNull(SharedInstance.getInstance());
        ParseResult result = new ParseResult();
        int setTypeIndex = (idType - 1);
        if (setTypeIndex != 1) {
            if (setTypeIndex != 2) {
                result.errMsg = "SetIdType，appType未知";
            } else {
                result = new ParseResult();
                int phoneId = DeviceConfig.lastStatus;
                if (phoneId == 0) {
                    result.errMsg = "SetIdType_SimpleBillApp,ManageParam.PhoneId=0";
                } else {
                    headerBytes[7] = 36;
                    System.arraycopy(AppUtils.intToBytes(phoneId, 4), 0, headerBytes, 8, 4);
                    result.isSuccess = true;
                }
            }
        } else {
            result = new ParseResult();
            int coreId = DeviceConfig.retryCount;
            if (coreId == 0) {
                headerBytes[7] = 112;
                System.arraycopy(DeviceConfig.session.tempId, 0, headerBytes, 8, 16);
            } else if (idCount == 1) {
                headerBytes[7] = 36;
                System.arraycopy(AppUtils.intToBytes(coreId, 4), 0, headerBytes, 8, 4);
            } else {
                // With more than one id, byte 7 carries the count with its high bit set: 2 ids
                // give 0x82 and 3 ids give 0x83.
                headerBytes[7] = (byte) (idCount | 0x80);
                System.arraycopy(AppUtils.intToBytes(coreId, 4), 0, headerBytes, 8, 4);
                int heartbeat;
                if (DeviceConfig.formal && (heartbeat = DeviceConfig.heartbeatCount) > 0) {
                    System.arraycopy(AppUtils.intToBytes(heartbeat, 4), 0, headerBytes, 12, 4);
                } else {
                    // Without a heartbeat count, the phone id moves up to offset 12 instead of 16,
                    // matching the smaller size computed above.
                    tailOffset = 8;
                }
                int phoneId = DeviceConfig.lastStatus;
                if (phoneId > 0) {
                    System.arraycopy(AppUtils.intToBytes(phoneId, 4), 0, headerBytes, tailOffset + 4, 4);
                }
            }
            result.isSuccess = true;
        }
        // headerBytes is stored even when the id step failed, so callers check isSuccess first.
        packetHeader.isSuccess = result.isSuccess;
        packetHeader.errMsg = result.errMsg;
        packetHeader.headerBytes = headerBytes;
    }

    /**
     * Returns a Frame for any non-null buffer. Short, malformed or incomplete buffers come back
     * with isSuccess false instead of throwing.
     */
    public final Packet.Frame parsePacket(byte[] data) {
        Packet.Frame packet = new Packet().new Frame();
        // Twelve bytes is the minimum header, and the first byte must be the same lead byte that
        // packHeader writes.
        if (data.length < 12 || 86 != data[0]) {
            AppLog.error("buf len or pkt head error,append it");
            packet.isSuccess = false;
            return packet;
        }
        int offset = 12;
        Packet.PacketHeader header = packet.header;
        byte flagByte = data[1];
        Objects.requireNonNull(header);
        packet.header.length = (short) AppUtils.bytesToShort(data[2], data[3]);
        packet.header.flowNum = (short) AppUtils.bytesToShort(data[4], data[5]);
        header.encryptType = data[6];
        byte typeByte = data[7];
        // The low 5 bits of byte 7 give idLen: 0 maps to idType 2 and 1 maps to idType 3.
        // decryptPacket then uses that type to pick the core or phone key.
        byte idLen = (byte) (data[7] & 31);
        header.idLen = idLen;
        int idType;
        if (idLen != 0) {
            if (idLen != 1) {
                AppLog.error("UnPackCmdHeader,异常终端类型，idLen=" + packet.header.idLen);
                String message = "parse:" + AppUtils.bytesToHex(data);
                Logger logger = Logger.getInstance();
                DeviceConfig.prepareLog();
                logger.log("NetComm", Logger.LogLv.Default, message);
                packet.isSuccess = false;
                return packet;
            }
            idType = 3;
        } else {
            idType = 2;
        }
        header.idType = idType;
        byte[] idBytes = new byte[4];
        System.arraycopy(data, 8, idBytes, 0, 4);
        packet.header.deviceId = AppUtils.bytesToInt(idBytes[0], idBytes[1], idBytes[2], idBytes[3]);
        byte flags = data[1];
        byte[] bits = new byte[8];
        // bits[0] holds the highest bit of the flag byte
        for (int bit = 7; bit >= 0; bit--) {
            bits[bit] = (byte) (flags & 1);
            flags >>= 1;
        }
        // A set high bit in the flag byte means a 4-byte fragment extension follows the 12-byte
        // header.
        if (bits[0] == 1) {
            if (data.length < 16) {
                AppLog.error("pkt analyse, buf len no enough ,append buf ,return it");
                packet.isSuccess = false;
                return packet;
            }
            byte[] extBytes = new byte[4];
            System.arraycopy(data, 12, extBytes, 0, 4);
            Packet.PacketHeader extHeader = packet.header;
            extHeader.hasExtension = true;
            extHeader.fragmentIndex = extBytes[0] & 255;
            extHeader.fragmentCount = extBytes[1] & 255;
            System.arraycopy(extBytes, 2, extHeader.reserved, 0, 2);
            // An index and count of 0 signal wider 2-byte index and count fields at offsets 16 to
            // 19, so the body then starts at 20.
            if (packet.header.fragmentIndex == 0 && packet.header.fragmentCount == 0) {
                if (data.length < 20) {
                    AppLog.error("pkt analyse, buf len no enough ,append buf ,return it");
                    packet.isSuccess = false;
                    return packet;
                }
                packet.header.fragmentIndex = AppUtils.bytesToShort(data[16], data[17]);
                packet.header.fragmentCount = AppUtils.bytesToShort(data[18], data[19]);
                offset = 20;
            } else {
                offset = 16;
            }
        }
        // The declared length must equal the buffer length exactly. With a 12-byte header and a
        // length of 40, the body is the last 28 bytes.
        if (packet.header.length == data.length) {
            byte[] body = new byte[(data.length - offset)];
            packet.body = body;
            System.arraycopy(data, offset, body, 0, data.length - offset);
            // Fragmented frames are returned undecrypted, with any serial prefix still in the
            // body; only unfragmented frames go through decryptPacket.
            if (packet.header.hasExtension) {
                packet.isSuccess = true;
            } else {
                decryptPacket(packet);
            }
        } else {
            AppLog.error("pkt analyse, buf len no enough ,append buf ,return it");
            packet.isSuccess = false;
        }
        return packet;
    }
}
