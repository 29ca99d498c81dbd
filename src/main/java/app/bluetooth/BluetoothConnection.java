/*
 * Wraps one RFCOMM socket to a remote device named by its MAC address. connect opens the socket
 * and both streams, write sends bytes in pieces of at most 512, and readBytes drains byte arrays
 * that other code places in the shared queue. The connected flag gates write and is cleared by
 * close. connect calls close first, so each attempt starts from a torn-down socket. After a
 * successful connect, a StartupTask holding this connection is handed to ThreadPools. close waits
 * briefly while the closing flag is set and then empties the queue, so chunks from an earlier link
 * are dropped.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;

import app.common.LogUtils;
import app.common.ThreadPools;
import app.startup.StartupTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BluetoothConnection {
    public final BluetoothAdapter adapter;
    public String address;
    public BluetoothSocket socket;
    public InputStream is;
    public OutputStream os;
    /**
     * Read by close, which keeps polling while this is true before clearing the queue; nothing in
     * this class sets it.
     */
    public boolean closing;
    public boolean connected;
    private final ReentrantLock lock = new ReentrantLock();
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Inbound chunks, which readBytes removes and joins all at once; nothing in this class adds to
     * it.
     */
    public LinkedBlockingQueue<byte[]> queue;

    public BluetoothConnection(String mac) {
        socket = null;
        is = null;
        os = null;
        connected = false;
        adapter = BluetoothAdapter.getDefaultAdapter();
        queue = new LinkedBlockingQueue<>();
        address = mac;
    }

    /**
     * Returns false at once if the adapter is off. Returns true once the socket connects and both
     * streams are obtained. Returns false after an IOException, by which time close has released
     * whatever was opened.
     */
    public final boolean connect() {
        if (!adapter.isEnabled()) {
            return false;
        }
        LogUtils.logDebug("createConn mbConectOk:" + connected);
        // Releases any previous socket and queued data so a reconnect never keeps the old streams.
        close();
        BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        UUID fromString = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        try {
            try {
                BluetoothSocket socket = null;
                // The two conditions are complementary, so exactly one kind of socket is created.
                if (sdkVersion < 10) {
                    socket = remoteDevice.createRfcommSocketToServiceRecord(fromString);
                }
                if (sdkVersion >= 10) {
                    socket = remoteDevice.createInsecureRfcommSocketToServiceRecord(fromString);
                }
                this.socket = socket;
                LogUtils.logDebug("createConn begin connect");
                // Blocks until the remote side accepts or an IOException is thrown, which leads to
                // close and a false return.
                socket.connect();
                LogUtils.logDebug("createConn connect ok");
                os = this.socket.getOutputStream();
                is = this.socket.getInputStream();
                // Set only after both streams exist, so write never finds connected true with null
                // streams from this path.
                connected = true;
                System.currentTimeMillis();
                ThreadPools.submit(new StartupTask(this,2));
                Thread.sleep(100);
                return true;
            } catch (IOException ex) {
                close();
                LogUtils.logDebug("createConn IOException:" + ex);
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * Closes input, then output, then the socket, logging any IOException rather than throwing it.
     * The finally block nulls all three and clears connected even if a close fails, so a later
     * connect starts from nothing.
     */
    public final void close() {
        connected = false;
        try {
            try {
                LogUtils.logDebug("try closeConn");
                InputStream inputStream = is;
                if (inputStream != null) {
                    inputStream.close();
                }
                OutputStream outputStream = os;
                if (outputStream != null) {
                    outputStream.close();
                }
                BluetoothSocket socket = this.socket;
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ex) {
                LogUtils.logDebug("closeConn:" + ex);
            }
        } finally {
            is = null;
            os = null;
            socket = null;
            connected = false;
            System.currentTimeMillis();
        }
        // Sleeps 10 ms at least once, then stops as soon as closing is false. The counter starting
        // at 20 allows at most 21 sleeps, about 210 ms.
        int tryTms = 20;
        while (true) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex2) {
                ex2.printStackTrace();
            }
            if (!closing) {
                break;
            }
            if (tryTms <= 0) {
                break;
            }
            tryTms--;
        }
        LinkedBlockingQueue<byte[]> linkedBlockingQueue = queue;
        if (linkedBlockingQueue != null) {
            linkedBlockingQueue.clear();
        }
    }

    /**
     * Returns the full length on success and -2 when not connected. Returns -3 after an
     * IOException, which also closes the connection.
     */
    public final int write(byte data[]) {
        if (connected) {
            try {
                int len = data.length;
                int fragmentSize = 0;
                // Example: 1300 bytes sends full pieces from offsets 0 and 512, then stops because
                // 1024+512 is not below 1300, and the last 276 bytes go out alone. For 1024 bytes
                // the final piece is a full 512, so it is never empty.
                if (len > 512) {
                    byte[] buff = new byte[512];
                    while (true) {
                        int srart = fragmentSize + 512;
                        if (len <= srart) {
                            break;
                        }
                        System.arraycopy(data, fragmentSize,buff,0, 512);
                        os.write(buff);
                        fragmentSize = srart;
                    }
                    int remain_cnt = len - fragmentSize;
                    byte[] last_buff = new byte[remain_cnt];
                    System.arraycopy(data,fragmentSize,last_buff,0,remain_cnt);
                    os.write(last_buff);
                } else {
                    os.write(data);
                }
                os.flush();
                return data.length;
            } catch (IOException ex) {
                close();
                return -3;
            }
        }
        return -2;
    }

    /**
     * Concatenates every queued array in arrival order into one new array. Returns null only when
     * the queue is null or empty; a queue holding only empty arrays yields an empty array. Each
     * poll recopies the whole accumulated prefix.
     */
    public final byte[] readBytes() {
        byte[] all_tmp=new byte[0];
        byte[] tmp ;
        if (queue != null && queue.size() > 0) {
            byte[] arr;
            while ((arr = queue.poll()) != null) {
                tmp = new byte[all_tmp.length + arr.length];
                System.arraycopy(all_tmp,0, tmp,0, all_tmp.length);
                System.arraycopy(arr,0,tmp,all_tmp.length,arr.length);
                all_tmp=tmp;
            }
            return all_tmp;
        }
        return null;
    }
}
