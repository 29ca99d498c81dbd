/*
 * Owns the app's UDP socket: binds it to a port, runs a background loop that puts every received
 * datagram on PacketReceiver's queue, and sends packets to the configured server. sendFlow turns
 * an outgoing frame into a PendingSend and passes it to ResendQueue.sendOnce, which picks UDP or
 * TCP and calls back into sendData for UDP. storeAndSend and sendAndTrack send a single buffer
 * over UDP directly, first caching it in ServerResendCache or registering it for resend.
 */
package app.packet;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.data.DeviceConfig;
import app.data.FotaHelper;
import app.fota.PacketReceiver;
import app.log.AppLog;
import app.model.Packet;
import app.model.Packet.PendingSend;
import app.store.KeyValueStore;
import app.protocol.BaseMessage;
import util.AppUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;
import java.util.concurrent.Future;

public final class UdpComm
{
    public static UdpComm instance;
    /**
     * Copy of the last datagram received, trimmed to its exact length.
     */
    public byte[] recvData;
    public DatagramSocket socket;
    public DatagramPacket sendPacket;
    /**
     * Last server address a send succeeded with; shared by all instances and used when a host
     * lookup fails.
     */
    public static InetAddress lastAddress;
    /**
     * Bind attempts made since the class loaded; every attempt after the first also restarts
     * Ethernet.
     */
    public static int bindAttempts;
    public Future<?> recvTask;

    /**
     * Binds the socket once and starts the receive loop; later calls return at once while socket
     * is set. A SocketException clears the stored port and retries immediately, so the loop ends
     * only on a successful bind. Port choice: a stored 40000 gives 40001; with nothing stored the
     * start is random in 30000 to 49998, so the port is 30001 to 49999; a result of 55000 or more
     * is replaced by a random 30000 to 49998.
     */
    public final void bindSocket() {
        if (socket != null) {
            return;
        }
        while (true) {
            try {
                // restart ethernet before binding again
                if (bindAttempts > 0) {
                    // The enabler runs later on the main thread, so this bind attempt does not
                    // wait for the link to come back.
                    new Handler(Looper.getMainLooper()).post(new EthernetEnabler());
                }
                ++bindAttempts;

                final String configString = KeyValueStore.get("cv_udp_port");
                final Random random = new Random();
                int n;
                if (!TextUtils.isEmpty(configString)) {
                    n = Integer.parseInt(configString);
                }
                else {
                    n = random.nextInt(19999) + 30000;
                }


                int port = n + 1;
                if (port >= 55000) {
                    port = random.nextInt(19999) + 30000;
                }

                // The port is saved before binding so the next attempt or the next start moves on
                // to the following port.
                KeyValueStore.put("cv_udp_port", Integer.toString(port));

                socket = new DatagramSocket(port);
                AppLog.info("createUdpSocket bind port:" + port + " oldPort:" + n);

                socket.setReceiveBufferSize(512000);
                socket.setSendBufferSize(512000);
                socket.setReuseAddress(true);
            }
            catch (SocketException ex3) {
                // Clearing the stored port makes the next attempt choose a random start.
                KeyValueStore.put("cv_udp_port", "");
                ex3.printStackTrace();
                continue;
            }

            recvTask = FotaHelper.executor.submit(new Runnable() {
                @Override
                public final void run() {
                    // Datagrams longer than 2000 bytes are cut to that size by receive.
                    byte[] buf = new byte[2000];
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    try {
                        while (true) {
                            // The loop ends only when receive throws, for example once the socket
                            // is closed.
                            socket.receive(packet);
                            int length = packet.getLength();
                            byte[] array = new byte[length];
                            for (int j = 0; j < length; ++j) {
                                array[j] = buf[j];
                            }

                            recvData = array;
                            PacketReceiver receiver = PacketReceiver.getInstance();
                            byte[] data = recvData;
                            if (data == null) {
                                continue;
                            }
                            try {
                                receiver.packetQueue.put(data);
                            }
                            catch (InterruptedException e) {
                                e.printStackTrace();
                                AppLog.logException(e);
                            }
                        }
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                        AppLog.logException(ex);
                    }
                }
            });
            AppLog.info("udp client init ok");
            return;
        }
    }

    /**
     * Sends one buffer to DeviceConfig.serverHost and serverPort, returning true only when the
     * datagram was handed to the socket. Nothing is sent while DeviceConfig.useAes is false. The
     * host is resolved on each call; if that fails the last address that worked is used, and with
     * neither the call returns false.
     */
    public final boolean sendData(final byte[] sendData) {
        if (!DeviceConfig.useAes) {
            return false;
        }
        final int serverPort = DeviceConfig.serverPort;
        InetAddress address = null;
        sendPacket = null;
        final String serverHost = DeviceConfig.serverHost;
        try {
            address = InetAddress.getByName(serverHost);
        }
        catch (UnknownHostException ex) {
            ex.printStackTrace();
            AppLog.logException(ex);
        }
        if (address == null) {
            AppLog.warn("[udpsend]set ip use lastUrlIp:" + lastAddress);
            address = lastAddress;
            if (address != null) {
                AppLog.warn("[udpsend]ip:" + address.getHostAddress() + " " + address.getHostName());
            }
        }
        if (address == null) {
            AppLog.warn("[udpsend]send return by host err");
            return false;
        }
        // A first byte other than 0x56 is only logged; the datagram is still sent.
        if (sendData[0] != 86) {
            AppLog.warn("数据包头标志不是0x56：" + AppUtils.bytesToHex(sendData));
        }

        sendPacket = new DatagramPacket(sendData, sendData.length, address, serverPort);
        try {
            socket.send(this.sendPacket);
            // Only a successful send updates the fallback address.
            lastAddress = address;
            return true;
        }
        catch (IOException ex2) {
            ex2.printStackTrace();
            AppLog.logException(ex2);
            return false;
        }
    }

    public static UdpComm getInstance() {
        if (instance == null) {
            synchronized (UdpComm.class) {
                if (instance == null) {
                    instance = new UdpComm();
                }
            }
        }
        return instance;
    }

    /**
     * Stamps the frame's flow number onto the task so replies and resend entries can be matched to
     * it, then wraps the frame's data, single buffer or frame list, and its transport type in a
     * PendingSend for ResendQueue.sendOnce.
     */
    public final void sendFlow(final BaseMessage pendingTask, final Packet.Frame packet, final boolean trackResend) {
        if (pendingTask != null) {
            pendingTask.flowNum = packet.header.flowNum;
        }

        Packet.getInstance();
        final PendingSend pendingSend = new PendingSend();
        final boolean isMutiPack = packet.isMultiFrame;
        pendingSend.isMutiPack = isMutiPack;
        pendingSend.trackResend = trackResend;
        pendingSend.transport = packet.transportType;
        if (pendingTask != null) {
            pendingSend.pendingTask = pendingTask;
        }
        if (isMutiPack) {
            pendingSend.bufList = packet.frames;
        }
        else {
            pendingSend.buf = packet.data;
        }
        ResendQueue.getInstance().sendOnce(pendingSend);
    }

    /**
     * Caches the bytes under the server's flow number, then sends them over UDP; the send result
     * is not returned.
     */
    public final void storeAndSend(final byte[] array, final int serverFlowNum) {
        ServerResendCache.getInstance().addServerResend(serverFlowNum, array);
        getInstance().sendData(array);
    }

    /**
     * Sends one buffer over UDP and returns whether it went out. With b set the buffer is
     * registered for resend; otherwise, when a task is given, it is only cached in
     * ServerResendCache under the task's flow number. A null buffer returns false without sending.
     */
    public final boolean sendAndTrack(final BaseMessage pendingTask, final byte[] buf, final boolean b) {
        if (buf == null) {
            return false;
        }
        final PendingSend pendingSend = new PendingSend();
        pendingSend.buf = buf;
        if (pendingTask != null) {
            pendingSend.pendingTask = pendingTask;
        }
        pendingSend.isMutiPack = false;
        if (b) {
            ResendQueue.getInstance().addResend(pendingSend);
        }
        else if (pendingTask != null) {
            ServerResendCache.getInstance().addServerResend(pendingSend.pendingTask.flowNum, buf);
        }
        return getInstance().sendData(pendingSend.buf);
    }
}
