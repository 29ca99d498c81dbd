/*
 * Reassembles multi-fragment frames keyed by flow number. `addFrame` files each fragment under its
 * flow and calls `assemble`. `assemble` waits until fragments 1..`frameCount` are all present,
 * joins their bodies and checks the result against the checksum in the first fragment's header. It
 * then passes the joined frame to `PacketCodec` for decryption. A background job started in the
 * constructor removes groups older than `timeout` seconds. That job and `addFrame` share `lock`,
 * so expiry never runs while a fragment is being filed.
 */
package app.fota;

import app.data.FotaHelper;
import app.packet.PacketCodec;
import util.AppUtils;
import app.util.DateUtil;
import app.log.AppLog;
import app.model.Packet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class MultiFrameManager {

    /**
     * Guards `frames` between the cleanup job and `addFrame`.
     */
    public ReentrantLock lock = new ReentrantLock();

    /**
     * Seconds a fragment group may live, counted from its `createTime`.
     */
    public int timeout = 300;

    /**
     * Fragment groups keyed by the flow number cast to `int`.
     */
    public Hashtable<Integer, Packet.FrameGroup> frames = new Hashtable<>();

    public ScheduledFuture<?> cleanupTask;

    public static MultiFrameManager instance = null;

    public MultiFrameManager() {
        if (null != cleanupTask)
            return;
        // The first cleanup runs at once, then again 5 minutes after each run ends. Each new
        // instance schedules its own job.
        cleanupTask = FotaHelper.scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
                lock.lock();
                /*将超时包删除*/
                AppLog.info("CmdMutiFrame,List=" + frames.size());
                try {
                    Enumeration<Integer> e = frames.keys();
                    while (e.hasMoreElements()) {
                        int flowNum = e.nextElement();
                        Packet.FrameGroup frameGroup = frames.get(flowNum);
                        // Expiry is `createTime` plus `timeout` seconds: a group created at
                        // 10:00:00 expires at 10:05:00. It is removed by the first run at or after
                        // that moment, so it can survive up to about twice the timeout.
                        Date date = DateUtil.addSeconds(frameGroup.createTime, timeout);
                        Date date1 = new Date();
                        if (date.getTime() <= date1.getTime()) {
                            if (frames.containsKey(flowNum)) {
                                frames.remove(flowNum);
                            }
                            AppLog.info("CmdMutiFrame key过期,key=" + flowNum + ",List=" + frames.size());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.exception(e);
                } finally {
                    lock.unlock();
                }
            }
        }, 0, 5, TimeUnit.MINUTES);
    }

    /**
     * Files one fragment and returns the result of `assemble`. It returns null for a repeated
     * fragment index, for a fragment arriving after its group was merged, and when an exception
     * occurs.
     */
    public final Packet.Frame addFrame(Packet.Frame packet) {
        lock.lock();
        try {
            Packet.FrameGroup CmdPackMutiStru = null;
            if (!frames.containsKey((int) packet.header.flowNum)) {
                /*这个缓存里面没有*/
                CmdPackMutiStru = new Packet.FrameGroup();
                CmdPackMutiStru.frameMap.put(packet.header.fragmentIndex, packet);
                // The fragment count comes from whichever fragment of a flow arrives first; later
                // fragments' counts are not checked against it.
                CmdPackMutiStru.frameCount = packet.header.fragmentCount;
                frames.put((int) packet.header.flowNum, CmdPackMutiStru);
            } else {
                /*在缓存里面查找*/
                CmdPackMutiStru = frames.get((int) packet.header.flowNum);

                /*在缓存里面，判断是否已经合成功能，有可能接到多于包*/
                if (CmdPackMutiStru.merged) {
                    /*已经合成功能*/
                    AppLog.error("CmdMutiFrame，多帧包已经合并成功，异常包，flowNum=" + (int) packet.header.flowNum + ",FrameNum=" + packet.header.fragmentIndex);
                    // Late fragments after a successful merge are rejected, and the merged group
                    // stays until cleanup removes it.
                    return null;
                } else {
                    // A fragment index already held is ignored, so the first copy received wins.
                    if (CmdPackMutiStru.frameMap.containsKey(packet.header.fragmentIndex)) {
                        /*已经包含*/
                        return null;
                    } else {
                        CmdPackMutiStru.frameMap.put(packet.header.fragmentIndex, packet);
                    }
                }
            }
            return assemble(CmdPackMutiStru);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.exception(e);
        } finally {
            lock.unlock();
        }
        return null;
    }

    /**
     * Produces one of three outcomes: still waiting (`isSuccess` true, `complete` false), checksum
     * mismatch (`isSuccess` false and the group dropped), or a decrypted frame marked complete. It
     * returns null if any held fragment has no body.
     */
    public final Packet.Frame assemble(Packet.FrameGroup CmdPackMutiStru) {
        Packet.Frame packet = new Packet().new Frame();
        boolean isComplete = true;
        /*判断所有包是否都获取完，isComplete只是用来判断缓存中所有多帧包是否都装入了*/
        if (CmdPackMutiStru.frameMap.size() == 0) {
            packet.errMsg = "CmdPackMutiStru==null或者CmdPackMutiStru.FrameList.size=0";
            packet.isSuccess = false;
            return packet;
        } else {
            // Fragment indices are 1-based. For example, with `frameCount` 3 and only 1 and 3
            // held, the scan stops at 2 and reports incomplete.
            for (int i = 1; i <= CmdPackMutiStru.frameCount; i++) {
                if (!CmdPackMutiStru.frameMap.containsKey(i)) {
                    isComplete = false;
                    AppLog.error("FrameNum" + i + "，未获取");
                    break;
                }
            }
        }
        AppLog.error("FrameNum,IsAllOver=" + isComplete);
        if (isComplete) {
            /*全部包都取到了，开始合并*/
            List<Byte> bt_list = new ArrayList<>();
            for (int i = 1; i <= CmdPackMutiStru.frameCount; i++) {
                Packet.Frame CmdPackStru = CmdPackMutiStru.frameMap.get(i);
                if (null != CmdPackStru.body) {
                    bt_list.addAll(AppUtils.bytesToArrayList(CmdPackStru.body));
                } else {
                    return null;
                }
            }
            /*包装包*/
            packet.header = CmdPackMutiStru.frameMap.get(1).header;
            packet.body = AppUtils.listToBytes(bt_list);
            byte[] currentBufferSha1 = new byte[0];
            try {
                // A failing checksum computation is only printed, leaving an empty array for the
                // comparison.
                currentBufferSha1 = DateUtil.computeChecksum(packet.body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Arrays.equals(packet.header.reserved, currentBufferSha1)) {
                /*反向加密*/
                PacketCodec.getInstance().decryptPacket(packet);
                // If decryption fails, the group is not marked merged. Since every index is
                // already held, further fragments are treated as repeats until cleanup removes it.
                if (packet.isSuccess) {
                    packet.complete = true;
                    CmdPackMutiStru.merged = true;
                    CmdPackMutiStru.isSuccess = true;
                }
            } else {
                packet.errMsg = "多帧数据完整校验和不一致，FrameDataSha1=" + AppUtils.bytesToHex(packet.header.reserved) + ",Sha1=" + AppUtils.bytesToHex(currentBufferSha1);
                packet.isSuccess = false;
                // Drop the group so a resent flow is collected afresh.
                frames.remove((int) packet.header.flowNum);
            }
        } else {
            // An incomplete group is not an error: callers see success without completion and keep
            // waiting for more fragments.
            packet.isSuccess = true;
            packet.complete = false;
        }
        return packet;
    }
}
