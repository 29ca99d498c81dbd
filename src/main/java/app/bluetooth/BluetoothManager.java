/*
 * Holds at most one BluetoothClient and serialises opening and closing it with both the object
 * monitor and a ReentrantLock. connectBt reuses a live link or builds a new client, guarding each
 * attempt with a delayed ManageClient task on an RxJava io scheduler. disconnect closes and drops
 * the client. readPacket polls the client's queue until data arrives, the link drops or a time
 * limit passes. connectBt calls disconnect while holding both locks, which works because both are
 * reentrant.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.common.LogUtils;

import app.invoice.ManageClient;

public final class BluetoothManager {

    public BluetoothClient socket = null;

    public final ReentrantLock lock = new ReentrantLock();

    /**
     * Returns true at once if the current client is connected. Otherwise it makes up to two
     * attempts: tryCount starts at 1, the first failure drops it to 0 and loops, and the second
     * failure returns false. Between attempts it enables the adapter if it is off and waits 300
     * ms. Any exception gives false, and the finally releases the lock.
     */
    public final synchronized boolean connectBt(String macAddress)
    {
        LogUtils.logDebug("createBtConn begin");
        try {
            lock.lock();
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (socket != null && socket.connected) {
                LogUtils.logDebug("createBtConn ok2");
                return true;
            }
            disconnect();
            socket = new BluetoothClient(macAddress);
            LogUtils.logDebug("createConn begin:" + socket + " mac:" + macAddress);
            int tryCount=1;
            while (true) {
                // ManageClient runs after five seconds unless disposed; disposal follows connect's
                // return, so it fires only if connect is still blocking by then.
                io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.just(1).delay(5L, TimeUnit.SECONDS).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ManageClient(this,4));
                boolean isOk = false;
                // Needed because each failed attempt sets socket to null.
                if(socket == null) {
                    socket = new BluetoothClient(macAddress);
                }
                isOk = socket.connect();
                io.reactivex.internal.disposables.DisposableHelper.dispose((io.reactivex.internal.observers.LambdaObserver) disposable);
                if (isOk) {
                    break;
                }
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                    try {
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                socket = null;
                if (tryCount <= 0) {
                    LogUtils.logDebug("createBtConn fail");
                    return false;
                }
                tryCount--;
            }
            LogUtils.logDebug("createPrConn ok");
            return true;
        } catch (Exception ex) {
            LogUtils.logDebug("blu create ex:" + ex);
            return false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Does nothing without a client. Otherwise it closes the client under the lock and clears the
     * field. If close throws, the exception is only logged and the field keeps the old client.
     */
    public final synchronized void disconnect()
    {
        if (socket != null) {
            try {
                lock.lock();
                LogUtils.logDebug("closePrConn begin");
                socket.close();
                LogUtils.logDebug("closePrConn ok");
                socket = null;
            } catch (Exception ex) {
                LogUtils.logDebug("blu close ex:" + ex);
            } finally {
                lock.unlock();
            }

        }
    }

    public final boolean isConnected() {
        return this.socket != null && this.socket.connected;
    }

    /**
     * Polls the client every millisecond and returns the first non-null batch of queued bytes.
     * Returns null if there is no client, the link drops, more than sysLimit milliseconds pass, or
     * an exception occurs. Example: with sysLimit 3000 and nothing arriving, it gives up a little
     * over three seconds after starting.
     */
    public final byte[] readPacket(int sysLimit) {
        if (socket == null) {
            return null;
        } else {
            byte[] buff = null;
            long beginTm = System.currentTimeMillis();

            try {
                while(socket != null) {
                    buff = this.socket.readBytes();
                    if (buff != null) {
                        break;
                    }
                    // Checked after reading, so bytes queued before a drop are still returned.
                    if (!isConnected()) {
                        break;
                    }
                    long endTm = System.currentTimeMillis();
                    if (endTm - beginTm > sysLimit) {
                        buff = null;
                        break;
                    }
                    try {
                        Thread.sleep(1L);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logDebug("rcvPrtByBlu exception:" + e);
                buff = null;
            }
            return buff;
        }
    }
}
