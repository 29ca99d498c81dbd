/*
 * Describes named content with its bytes, lengths, protocol version and compression and encryption
 * flags, split into ResultPacket segments. It starts at version, encoding and status 1,
 * uncompressed and marked encrypted.
 */
package app.protocol;

import java.util.Vector;

public final class ServerInfo extends BaseMessage {
    public int version;
    public int encoding;
    public String name;
    public byte[] content;
    public long createdTime;
    public int lengthLimit;
    public int contentLength;
    public int protocolVersion;
    public boolean compressed;
    public boolean encrypted;
    public Vector<ResultPacket> segments;
    public int status;
    /** The result code of the file-integrity reply (PacketReceiver). */
    public int checkResult;

    public ServerInfo() {
        version = 1;
        encoding = 1;
        segments = new Vector<>();
        status = 1;
        compressed = false;
        encrypted = true;
    }

}
