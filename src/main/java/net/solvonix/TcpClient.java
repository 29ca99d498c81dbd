/*
 * Keeps one non-blocking TCP connection and hands received bytes to a listener on a background
 * thread. connect opens the channel, waits for the handshake on a selector, then switches that
 * selector to reads and starts a ReceiveLoop bound to that channel and selector. The loop delivers
 * bytes until a timeout, end of stream or error, then either tears down the shared state through
 * close2 or, if a newer connection has replaced it, closes only its own resources. Changes to
 * connected, channel and selector happen under lock.
 */
package net.solvonix;

import app.packet.TcpReceiver;
import app.log.AppLog;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class TcpClient {
    public ReceiveCallback listener;
    public SocketChannel channel;
    public Selector selector;
    public boolean connected = false;
    public String host;
    public int port;
    /**
     * Reentrant, so close2 can take it again when the loop's cleanup calls it while already
     * holding it.
     */
    public ReentrantLock lock = new ReentrantLock();
    public ReceiveLoop receiver;

    public TcpClient(ReceiveCallback listener) {
        this.listener = listener;
    }

    /**
     * Copies channel and selector into final fields when constructed, so it must be built after
     * connect sets them; a later connect that replaces the fields does not change what a running
     * loop uses.
     */
    public final class ReceiveLoop implements Runnable {
        private final SocketChannel ch = TcpClient.this.channel;
        private final Selector sel = TcpClient.this.selector;

        public void run() {
            ByteBuffer buf = ByteBuffer.allocate(512000);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                while (connected) {
                    // Waits up to 300 seconds; 0 means nothing arrived in that time, and the loop
                    // exits so the finally block closes the connection.
                    int selectRes = sel.select(300000L);
                    if (selectRes <= 0) {
                        AppLog.logNormal("tcp selectRes:" + selectRes);
                        break;
                    }
                    Set<SelectionKey> keys = sel.selectedKeys();
                    Iterator<SelectionKey> iter = keys.iterator();

                    while (iter.hasNext()) {
                        SelectionKey key = iter.next();
                        // Without removing the key, the next select would report it again.
                        iter.remove();
                        if (key.isReadable()) {
                            int n;
                            // Reads until read returns 0 (nothing more for now) or -1 (end of
                            // stream); since the buffer is cleared after each pass, its n bytes
                            // always start at index 0 of the array.
                            while ((n = ch.read(buf)) > 0) {
                                ((Buffer) buf).flip();
                                baos.write(buf.array(), 0, n);
                                ((Buffer) buf).clear();
                            }
                            if (n < 0) {
                                // peer closed the connection
                                return;
                            }
                            // All bytes from one readiness event go out as one array with no
                            // framing, so a message from the peer may be split across calls or
                            // merged with others.
                            byte[] data = baos.toByteArray();
                            ReceiveCallback listener = TcpClient.this.listener;
                            // The listener must be a TcpReceiver, or the cast throws and ends the
                            // loop through the catch below.
                            if (listener != null) {
                                ((TcpReceiver) listener).onReceive(data);
                            }
                            baos.reset();
                        }
                    }
                }
            } catch (java.lang.Exception e) {
                e.printStackTrace();
                AppLog.logException(e);
            } finally {
                boolean stale = false;
                try {
                    // This runs on every exit: timeout, peer close, or exception. The listener
                    // then gets null to signal that the connection is gone, unless a newer
                    // connection has replaced this one: then only this loop's own channel closes.
                    synchronized (TcpClient.this) {
                        lock.lock();
                        try {
                            // Example: after a newer connect the field holds another channel, so
                            // stale is true; if close2 already set the field to null, stale is
                            // false and close2 only resets the fields again.
                            stale = TcpClient.this.channel != null && TcpClient.this.channel != ch;
                            if (!stale) {
                                TcpClient.this.close2();
                            } else {
                                ch.close();
                                sel.close();
                            }
                        } finally {
                            lock.unlock();
                        }
                    }
                    baos.close();
                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                }
                ReceiveCallback listener2 = TcpClient.this.listener;
                // Skipped for a stale loop so the listener is not told that the newer connection
                // is gone.
                if (listener2 != null && !stale) {
                    ((TcpReceiver) listener2).onReceive(null);
                }
                AppLog.logNormal("rcv thread exist");
            }
        }
    }

    /**
     * Closes only while connected, but always resets the fields and releases the lock in finally,
     * even if a close throws, so a later connect opens a new channel.
     */
    public synchronized void close2() {
        lock.lock();
        try {
            if (connected) {
                channel.socket().close();
                channel.close();
                selector.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logException(e);
        } finally {
            this.connected = false;
            this.channel = null;
            this.selector = null;
            lock.unlock();
        }
    }

    /**
     * Returns true on a new connection or when one already exists; in that case host and port are
     * still overwritten without reconnecting. On failure anything opened is closed and the fields
     * are cleared.
     */
    public boolean connect(String host, int port) {
        lock.lock();
        boolean done = false;
        try {
            this.host = host;
            this.port = port;

            if (!connected) {
                try {
                    channel = SocketChannel.open();
                    channel.configureBlocking(false);
                    // Non-blocking, so this only starts the handshake; OP_CONNECT below reports
                    // when it can be finished within the 6000 ms wait.
                    channel.connect(new InetSocketAddress(this.host, this.port));
                    selector = Selector.open();
                    channel.register(selector, SelectionKey.OP_CONNECT);
                    int selectRes = selector.select(6000);
                    if (selectRes > 0) {
                        Set<SelectionKey> keys = selector.selectedKeys();
                        Iterator<SelectionKey> iter = keys.iterator();
                        while (iter.hasNext()) {
                            SelectionKey key = iter.next();
                            iter.remove();
                            if (key.isConnectable()) {
                                SocketChannel channel = (SocketChannel) key.channel();
                                boolean dd = channel.finishConnect();
                                if (!dd) {
                                    AppLog.logNormal("tcp connect fail");
                                    done = false;
                                } else {
                                    done = true;
                                    connected = true;
                                    channel.socket().setReceiveBufferSize(512000);
                                    channel.socket().setSendBufferSize(1048576);
                                    channel.socket().setReuseAddress(true);
                                    // Registering again with the same selector replaces the
                                    // interest set, so the receive loop selects only on reads.
                                    channel.register(this.selector, SelectionKey.OP_READ);
                                    AppLog.logNormal("tcp connect success");
                                    this.receiver = new ReceiveLoop();
                                    new Thread(receiver).start();
                                }
                            } else {
                                done = false;
                            }
                        }
                    } else {
                        done = false;
                    }
                } catch (Exception e) {
                    AppLog.logException(e);
                    e.printStackTrace();
                    done = false;
                }
            } else {
                done = true;
            }
            if (!done) {
                try {
                    if (channel != null) {
                        channel.close();
                    }
                    if (selector != null) {
                        selector.close();
                    }
                } catch (Exception e) {
                    AppLog.logException(e);
                }
                connected = false;
                channel = null;
                selector = null;
            }
            return done;
        } finally {
            lock.unlock();
        }
    }
}
