/*
 * Abstract base for a byte-level communication channel: subclasses open and close the link, send
 * and receive raw data, and share one reentrant lock that callers take with getLock and give back
 * with releaseLock around an exchange.
 */
package app.usb.comm;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 通讯基类
 */
public abstract class CommBase {

    public boolean isConnected;

    public Lock lock = new ReentrantLock();
    public void getLock() {
        lock.lock();
    }
    public void releaseLock() {
        lock.unlock();
    }

    public abstract void open() throws IOException;
    public abstract void close() throws IOException;
    public abstract int sendData(byte[] data);
    public abstract int sendDataBlock(byte[] data, int msgLen);
    public abstract byte[] recvDataLock(int len);
}
