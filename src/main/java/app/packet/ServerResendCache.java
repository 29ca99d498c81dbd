/*
 * Caches sent packet bytes by flow number, with the time they were stored, keeping the first
 * buffer stored for each number. Senders in UdpComm and ResendQueue call addServerResend before
 * sending, and clearExpired drops entries an hour old or older. Both methods change the table
 * while holding the shared lock.
 */
package app.packet;

import app.log.AppLog;
import app.model.Packet.CachedResponse;
import app.util.DateUtil;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.locks.ReentrantLock;

public final class ServerResendCache
{
    public static ServerResendCache instance;
    public ReentrantLock lock;
    /**
     * Flow number to the cached bytes and the time they were stored.
     */
    public Hashtable<Integer, CachedResponse> serverResends;
    public int[] clientFlows;
    public int[] serverFlows;

    /**
     * Walks all keys and drops entries stored 3600 s or more before the call; the age test runs
     * outside the lock, so the key is checked again under the lock before removal. An entry stored
     * exactly 3600 s earlier is removed, one stored 3599 s earlier is kept.
     */
    public final void clearExpired() {
        final Enumeration<Integer> keys = serverResends.keys();
        while (keys.hasMoreElements()) {
            final int intValue = keys.nextElement();
            if (DateUtil.addSeconds(serverResends.get((Object) intValue).time, 3600).getTime() <= new Date().getTime()) {
                lock.lock();
                try {
                    if (this.serverResends.containsKey((Object) intValue)) {
                        serverResends.remove((Object) intValue);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    AppLog.logException(ex);
                }
                finally {
                    lock.unlock();
                }
            }
        }
        AppLog.info("[ServerReSend] delete ServerReSend reSendList=" + serverResends.size());
    }

    public ServerResendCache() {
        lock = new ReentrantLock();
        serverResends = new Hashtable<>();
        clientFlows = new int[1000];
        serverFlows = new int[1000];
    }

    public static ServerResendCache getInstance() {
        if (instance == null) {
            synchronized (ServerResendCache.class) {
                if (instance == null) {
                    instance = new ServerResendCache();
                }
            }
        }
        return instance;
    }

    /**
     * The array itself is kept, so later changes to it by the caller show in the cache. A null or
     * empty buffer is only logged, and for a flow number already present the first buffer and time
     * are kept and the new one is discarded.
     */
    public final void addServerResend(final int serverFlowNum, final byte[] buf) {
        lock.lock();
        try {
            String msg;
            if (buf == null || buf.length == 0) {
                msg = "[ServerReSend] add serverFlowNum=" + serverFlowNum + ",buf == null || buf.length == 0";
            }
            else {
                final CachedResponse cached = new CachedResponse();
                cached.buf = buf;
                cached.time = new Date();
                if (!serverResends.containsKey(serverFlowNum)) {
                    serverResends.put(serverFlowNum, cached);
                    msg = "[ServerReSend] add serverFlowNum=" + serverFlowNum + ",buf len=" + buf.length;
                }
                else {
                    msg = "[ServerReSend] exists serverFlowNum =" + serverFlowNum + ",buf len=" + buf.length;
                }
            }
            AppLog.info(msg);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logException(ex);
        }
        finally {
            lock.unlock();
        }
    }
}
