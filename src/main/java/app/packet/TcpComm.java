/*
 * Owns the app's single TCP client and turns its byte stream into whole packets. onReceive, fed by
 * TcpReceiver, appends each chunk to the unhandled buffer, scans it for packets that start with
 * the 0x56 flag byte and carry their full length in bytes 2 and 3, and puts each complete packet
 * on PacketReceiver's queue, keeping a partial packet for the next chunk. sendBytes writes a
 * buffer through the client's channel, waiting while the channel accepts nothing.
 */
package app.packet;

import app.fota.PacketReceiver;
import app.log.AppLog;
import util.AppUtils;
import net.solvonix.TcpClient;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class TcpComm
{
    public static TcpComm instance;
    /**
     * Bytes received but not yet split into packets; null when nothing is pending.
     */
    public byte[] unhandled;
    /**
     * Created by ResendQueue.sendOnce on the first TCP send.
     */
    public TcpClient socket;

    /**
     * A null chunk means the receiving thread has ended, and any partial packet is dropped.
     * Example: 30 buffered bytes holding a 20-byte packet at offset 0: the packet is queued, pos
     * becomes 20, which is at or past 30 minus 12, so the 10 remaining bytes are kept for the next
     * chunk.
     */
    public static void onReceive(TcpComm comm, byte[] rcvByte) {
        String msg;
        if (rcvByte != null) {
            int rcvByteLen = rcvByte.length;
            AppLog.info("TCPComm rcvByte:" + rcvByteLen);
            if (comm.unhandled == null) { // no data left
                comm.unhandled = new byte[rcvByteLen];
                System.arraycopy(rcvByte, 0, comm.unhandled, 0, rcvByteLen);
                // buf len
                AppLog.info("unhanledData len:" + rcvByteLen);
            }
            else {
                // The old buffer and the new chunk are joined into a fresh array, old bytes first.
                byte[] currentRcv = new byte[rcvByteLen];
                // copy: rcvByte to currentRcv, rcvByteLen byte
                System.arraycopy(rcvByte, 0, currentRcv, 0, rcvByteLen);
                byte[] buf = new byte[comm.unhandled.length];
                System.arraycopy(comm.unhandled, 0, buf, 0, comm.unhandled.length);
                comm.unhandled = new byte[buf.length + rcvByteLen];
                System.arraycopy(buf, 0, comm.unhandled, 0, buf.length);
                System.arraycopy(currentRcv, 0, comm.unhandled, buf.length, rcvByteLen);
            }
            
            int pos = 0; // start position
            // go through byte
            while (true) {
                // The scan only goes on while more than 12 bytes remain after pos. On this return
                // unhandled keeps only the bytes from pos on, for the next chunk.
                if (pos >= comm.unhandled.length - 12) { // packet header len 12 Byte
                    comm.unhandled = Arrays.copyOfRange(comm.unhandled, pos, comm.unhandled.length);
                    return;
                }
                // Reading pos+2 and pos+3 below stays in range because more than 12 bytes remain
                // after pos.
                byte flag = comm.unhandled[pos];
                // 0x56: 'V'
                if (0x56 == flag) {
                    // 1 + 1 byte: package len (all packet len, not data part)
                    int packLen = AppUtils.bytesToShort(comm.unhandled[pos+2], comm.unhandled[pos+3]);
                    // A length smaller than the 12-byte header is not a packet start, so the flag
                    // byte is skipped.
                    if (packLen < 12) {
                        // small than a header
                        ++pos;
                    }
                    else if (pos + packLen <= comm.unhandled.length) {
                        // A complete packet is copied into its own array before it goes on the
                        // receive queue.
                        byte[] data2Decode = new byte[packLen]; // copy to new array
                        System.arraycopy(comm.unhandled, pos, data2Decode, 0, packLen);
                        AppLog.info("CmdReceive.getInstance().addRev packLen:" + packLen);
                        PacketReceiver receiver = PacketReceiver.getInstance();
                        try {
                            // If the put is interrupted the packet is logged and lost, and the
                            // scan moves past it.
                            receiver.packetQueue.put(data2Decode);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                            AppLog.logException(e);
                        }
                        pos += packLen;
                        // Null marks an empty buffer, so the next chunk takes the no-pending-data
                        // path.
                        if (pos == comm.unhandled.length) {
                            comm.unhandled = null; // end of buf
                            return;
                        }
                    }
                    else {
                        // current buf not long enough
                        int unfinishedLen = comm.unhandled.length - pos;
                        byte[] data2Decode = new byte[unfinishedLen];
                        System.arraycopy(comm.unhandled, pos, data2Decode, 0, comm.unhandled.length - pos);
                        comm.unhandled = new byte[unfinishedLen];
                        System.arraycopy(data2Decode, 0, comm.unhandled, 0, unfinishedLen);
                        msg = "unhanledData data not rev complete packLen:" + unfinishedLen;
                        break;
                    }
                }
                else {
                    // A byte other than 0x56 cannot start a packet and is skipped, so the scan
                    // recovers after stray bytes.
                    ++pos;
                }
            }
        }
        else { // no input data
            comm.unhandled = null;
            msg = "TCPComm rcv thread quit";
        }
        AppLog.info(msg);
    }

    /**
     * Returns true only when every byte was written. A missing or unconnected client yields false
     * at once, and a write that throws counts as writing nothing. Each zero-byte write costs a 1 s
     * sleep and the 31st in a row gives up, so a stalled channel holds the caller for about 30 s;
     * any write that makes progress resets the count.
     */
    public final boolean sendBytes(final byte[] bytes) {
        if (socket == null) {
            return false;
        }
        boolean send = false;
        try {
            if (socket.connected) {
                // The caller's bytes are copied into a buffer whose position tracks how much has
                // been written.
                ByteBuffer byteBuffer = ByteBuffer.allocate(bytes.length);
                byteBuffer.clear();
                byteBuffer.put(bytes);
                byteBuffer.flip();
                int count = 0;
                while (true) {
                    if (!byteBuffer.hasRemaining()) {
                        send = true;
                        break;
                    }
                    if (!socket.connected) {
                        break;
                    }
                    int n = 0;
                    try {
                        n = socket.channel.write(byteBuffer);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        AppLog.logException(ex);
                    }
                    if (n != 0) {
                        // data written, start counting the waits anew
                        count = 0;
                        continue;
                    }
                    if (++count > 30) {
                        // can not write even after wait 30 times, then quit
                        break;
                    }
                    // wait 1s
                    try {
                        Thread.sleep(1000L);
                    }
                    catch (InterruptedException ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
        }
        catch (Exception ex3) {
            AppLog.warn("tcp send ex:" + ex3.getLocalizedMessage());
            AppLog.logException(ex3);
            send = false;
        }
        return send;
    }

    public static TcpComm getInstance() {
        if (instance == null) {
            synchronized (TcpComm.class) {
                if (instance == null) {
                    instance = new TcpComm();
                }
            }
        }
        return instance;
    }

    public TcpComm() {
        unhandled = null;
    }
}
