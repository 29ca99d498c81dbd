/*
 * One numbered data segment, linked to the ServerInfo whose segments list holds such packets.
 */
package app.protocol;

public final class ResultPacket extends BaseMessage {
    public int segmentNo;
    public int segmentCount;
    public byte[] segmentData;

    public ServerInfo server;
}
