package app.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's device-management protocol model, written once: a packet (Frame) with its header, the
 * generic-ack spec, a multi-frame group, a queued send and a cached server reply.
 */
public class Packet {
    private static Packet instance;

    public static Packet getInstance() {
        if (instance == null) {
            instance = new Packet();
        }
        return instance;
    }

    /** One packet: built for sending (header, encrypted frame bytes) or parsed from the wire. */
    public class Frame {
        public PacketHeader header = new PacketHeader();
        /** Parsed: the decrypted body after its first 4 bytes. Sent: the frame bytes. */
        public byte[] body;
        /** Parsed: the command payload after the cmd id. Built: the whole single frame. */
        public byte[] data;
        /** The first 4 decrypted bytes of a parsed body: the command id. */
        public int serialNo;
        public int cmdId;
        public boolean isSuccess;
        public String errMsg;
        public boolean isMultiFrame;
        public boolean complete;
        /** The frames of a multi-frame packet, in order. */
        public List<byte[]> frames = new ArrayList<>();
        /** 1 = UDP, 2 = TCP. */
        public int transportType = 1;
        public byte[] payload;
    }

    public static class PacketHeader {
        public short length;
        public short flowNum;
        public byte encryptType;
        public int idType = 1;
        public byte idLen;
        public int deviceId;
        public int devType;
        public boolean hasExtension;
        public int fragmentIndex;
        public int fragmentCount;
        /** The 16-bit checksum of the whole encrypted body, in the extension. */
        public byte[] reserved = new byte[2];
        public byte[] headerBytes;
        /** The data a generic ack frame carries. */
        public byte[] payload;
        public boolean isSuccess;
        public String errMsg;
    }

    /** A generic ack: the acknowledged command and its result, or the reply to one. */
    public static class PacketSpec {
        public PacketHeader header = new PacketHeader();
        public int cmdId;
        public int result;
        public short flowNum;
        public int devType;
        public byte[] data;
        public boolean isSuccess;
        public String errMsg;
    }

    /** The frames of one multi-frame flow while they arrive. */
    public static class FrameGroup {
        public Map<Integer, Frame> frameMap = new HashMap<>();
        public int frameCount;
        public boolean merged;
        public boolean isSuccess;
        public Date createTime = new Date();
    }

    /** One send handed to ResendQueue: a single buffer or a frame list, tracked for resend or not. */
    public static class PendingSend {
        public byte[] buf;
        public List<byte[]> bufList;
        public boolean isMutiPack;
        public boolean trackResend;
        public int transport = 1;
        /** TCP: written once, so checkResend waits for the reply instead of resending. */
        public boolean sent;
        public app.protocol.BaseMessage pendingTask;
        public int sendCount;
        public Date sendTime = new Date();
    }

    /** A reply kept for a server flow number, sent again on the server's retransmit. */
    public static class CachedResponse {
        public byte[] buf;
        public Date time = new Date();
    }
}
