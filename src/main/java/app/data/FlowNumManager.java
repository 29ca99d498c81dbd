/*
 * Hands out message flow numbers from 1 to 32767, keeping a starting point across launches and
 * skipping numbers that queued messages still hold. initFlowNum sets the start on its first call.
 * On every call it also adds the flow numbers found in the queue table to usedFlowNums.
 * nextFlowNum then advances under the lock, wrapping around and skipping those entries.
 */
package app.data;

import android.database.Cursor;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import app.dao.DaoRepository;
import app.log.AppLog;
import app.store.KeyValueStore;

public final class FlowNumManager {
    public static ReentrantLock lock = new ReentrantLock();
    public static int flowNum = Math.abs(new SecureRandom().nextInt()) % 32767;
    public static int savedFlowNum = -1;
    /**
     * This class only adds entries, so a number recorded once is skipped from then on.
     */
    public static final ConcurrentHashMap<Integer, Boolean> usedFlowNums = new ConcurrentHashMap();
    public static int maxPending = 50;

    public static void initFlowNum() {
        if (savedFlowNum == -1) {
            String saved = KeyValueStore.get("FlowNumSaved");
            if (!TextUtils.isEmpty(saved)) {
                // Jumps 1000 past the stored value and wraps at 32767: a stored 32000 becomes
                // 33000 % 32767 = 233.
                flowNum = (1000 + Integer.parseInt(saved)) % 32767;
                flowNum = Math.abs(flowNum);
            }

            if (flowNum == 0) {
                ++flowNum;
            }

            // The stored value is written only here, so the next launch offsets from this run's
            // starting number, not from the last number issued.
            savedFlowNum = flowNum;
            KeyValueStore.put("FlowNumSaved", String.valueOf(savedFlowNum));
            AppLog.info("initFlowNum clientFlowNum:" + flowNum);
        }

        // Flow numbers still referenced by queued messages must not be reused.
        ArrayList<Integer> list = new ArrayList<>();
        Cursor cursor = DaoRepository.getInstance().queueMsgDao.getSession().getDatabase()
                .rawQuery("select RES_FLOW_NUM from QUEUE_MSG_UTSTRU where OP_TYPE!=6 and RES_FLOW_NUM is not null",
                        null);
        try {
            // An empty result leaves list null, so nothing is added below. After a read error, the
            // rows read so far are still added.
            if (cursor.getCount() == 0) {
                list = null;
            } else if (cursor.moveToFirst()) {
                do {
                    Integer usedNum;
                    if (cursor.isNull(0)) {
                        usedNum = null;
                    } else {
                        usedNum = cursor.getInt(0);
                    }
                    if (usedNum != null) {
                        list.add(usedNum);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        Iterator iter;
        if (list != null) {
            for(iter = list.iterator(); iter.hasNext(); usedFlowNums.put((Integer)iter.next(), true)) {
                ;
            }
        }

    }

    public static int nextFlowNum() {
        try {
            lock.lock();
            int next = flowNum;

            do {
                // Wraps before incrementing: 32766 yields 32767, and the next call goes to 0 and
                // then 1, so 0 is never returned.
                if (next >= 32767) {
                    next = 0;
                }

                ++next;
            } while (usedFlowNums.containsKey(next));

            flowNum = next;

            return flowNum;
        } finally {
            lock.unlock();
        }
    }
}
