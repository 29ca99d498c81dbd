/*
 * Connection-level message tracking a server's name and address, a 20-byte session key buffer,
 * retry and send status, and the SubPacket pieces it is split into. A new task starts enabled, in
 * state 1, with no sub-packets, and its sent, ack and finished flags are false.
 */
package app.protocol;

import java.util.Vector;

public class ConnectTask extends BaseMessage {
    public int deviceType;
    public int timeoutMillis;
    public int groupId;
    public int fragmentCount;
    public int fragmentIndex;
    public String serverName;
    public String serverAddress;
    public long lastSendTime;
    public boolean enabled;
    public int retryCount;
    public byte[] sessionKey;
    public transient int state;
    public int sendStatus;
    public int resultCode;
    public Vector<SubPacket> subPackets;
    public boolean isSent;
    public boolean isAck;
    public boolean isFinished;
    public String remark;
    public Boolean isRetry;

    public ConnectTask() {
        enabled = true;
        sessionKey = new byte[20];
        state = 1;
        subPackets = new Vector<>();
        isSent = false;
        isAck = false;
        isFinished = false;
        remark = "";
        isRetry = false;
    }
}
