/*
 * One slice of a ConnectTask's data, with offset, length, flags and signature bytes.
 */
package app.protocol;

public final class SubPacket extends BaseMessage {
    public int flags;
    public byte[] payload;
    public int length;
    public int offset;
    public ConnectTask connectTask;

    public byte[] signature;

}
