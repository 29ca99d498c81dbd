/*
 * Adapter that passes each chunk the TCP client receives to TcpComm.onReceive for reassembly,
 * logging any exception there instead of letting it reach the client.
 */
package app.packet;

import app.log.AppLog;

import net.solvonix.ReceiveCallback;

public final class TcpReceiver implements ReceiveCallback
{
    // TcpComm that buffers and splits the received data
    public final TcpComm comm;

    @Override
    public final void onReceive(final byte[] rev) {
        try {
            TcpComm.onReceive(this.comm, rev);
        }
        catch (Exception ex) {
            AppLog.warn("tcp onRecv ex:" + ex.getLocalizedMessage());
            AppLog.logException(ex);
        }
    }

    public TcpReceiver(TcpComm comm) {
        this.comm = comm;
    }
}
