/*
 * Purges expired rows from two local tables at most once a day. runPeriodicCheck is meant to be
 * called repeatedly. Its only state is nextRunTime: the first call purges at once, and later calls
 * do nothing until 86400 seconds have passed since the last purge. checkRandomExpiry drops
 * Man_Random rows whose add time plus their own valid time has passed, while
 * checkResultCacheExpiry drops Man_ResultCache rows older than 20 days. Each purge gathers the
 * expired ids first and deletes them in one transaction, logging failures instead of throwing
 * them.
 */
package app.monitor2;

import com.bellaza.dbmg.dao.Man_Random;
import com.bellaza.dbmg.dao.Man_ResultCache;

import app.dao.DaoManager;
import app.util.DateUtil;
import app.log.AppLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public final class ExpiryChecker {

    public static ExpiryChecker instance;
    /**
     * Null until the first runPeriodicCheck; afterwards it holds the earliest moment the next
     * purge may run.
     */
    public Date nextRunTime = null;

    /**
     * Creates the shared instance lazily and checks again inside the class lock, so two threads
     * racing on the first call still create only one.
     */
    public static ExpiryChecker getInstance ( ) {
        if ( ExpiryChecker.instance == null) {
            synchronized (ExpiryChecker.class) {
                if ( ExpiryChecker.instance == null) {
                    ExpiryChecker.instance = new ExpiryChecker();
                }
            }
        }
        return ExpiryChecker.instance;
    }

    public void runPeriodicCheck() {
        try {
            Date nowTime;
            // On the first call the next run is scheduled a day (86400 seconds) ahead and the
            // purge runs right away instead of waiting that day.
            if ( nextRunTime == null) {
                nowTime = new Date();
                int checkInterval = 86400;
                nextRunTime = DateUtil.addSeconds(nowTime, checkInterval);
                AppLog.info("长间隔检测,NextRunTime=" + nextRunTime + ",NowTime=null,ExpireCheckTime=" + checkInterval);
                checkRandomExpiry();
                checkResultCacheExpiry();
                return;
            }
            nowTime = new Date();
            // Not due yet: return without purging. For example, if nextRunTime is 10:00 tomorrow,
            // every call before then exits here.
            if ( nextRunTime.getTime() > nowTime.getTime()) {
                return;
            }
            int checkInterval = 86400;
            // The next run is measured from now, not from the old nextRunTime, so a late call
            // moves the schedule later instead of catching up.
            nextRunTime = DateUtil.addSeconds(new Date(), checkInterval);
            AppLog.info("长间隔检测," + ",NextRunTime=" + nextRunTime + ",NowTime=" + nowTime + ",ExpireCheckTime=" + checkInterval);
            checkRandomExpiry();
            checkResultCacheExpiry();
        } catch (Exception e) {
            e.printStackTrace();
             AppLog.error(e);
        }
    }

    public void checkRandomExpiry() {
        try {
            List<Man_Random> randomList;
            try {
                // A failed query is treated like an empty table, so nothing is deleted on this
                // run.
                randomList = DaoManager.daoSession.getMan_RandomDao().queryBuilder().list();
            } catch (Exception e) {
                e.printStackTrace();
                randomList = null;
            }
            if ( randomList != null && randomList.size() > 0) {
                List<Long> expiredIds = new ArrayList<>();
                for (Man_Random random : randomList) {
                    // ValidTime is added as seconds. For example, AddTime 12:00:00 with ValidTime
                    // 600 expires at 12:10:00, and the row counts as expired once that moment is
                    // at or before now.
                    Date expireTime = DateUtil.addSeconds(random.getAddTime(), random.getValidTime());
                    Date currentTime = new Date();
                    if ( expireTime.getTime() <= currentTime.getTime()) {
                        AppLog.info("CheckRandomExpire检测,Random 过期,NowTime=" + currentTime + "SerialNum=" + random.getSerialNum() + "Random=" + random.getRandom() + "ValidTime=" + random.getValidTime() + "AddTime=" + random.getAddTime());
                        expiredIds.add(random.getId());
                    }
                }
                if ( expiredIds.size() > 0) {
                    try {
                        // All expired ids are deleted in one transaction. If the delete fails, the
                        // error is only printed and the same rows are found again on the next
                        // daily run.
                        DaoManager.daoSession.getMan_RandomDao().deleteByKeyInTx(expiredIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
    }

    /**
     * Uses the same collect-then-delete pass as checkRandomExpiry, but every cache row gets one
     * fixed lifetime instead of a lifetime stored per row.
     */
    public void checkResultCacheExpiry() {
        try {
            List<Man_ResultCache> cacheList;
            try {
                cacheList = DaoManager.daoSession.getMan_ResultCacheDao().queryBuilder().list();
            } catch (Exception e) {
                e.printStackTrace();
                cacheList = null;
            }
            if ( cacheList != null && cacheList.size() > 0) {
                List<Long> expiredIds = new ArrayList<>();
                for (Man_ResultCache cache : cacheList) {
                    Date addTime = cache.getAddTime();
                    // Cached results expire 20 days after they were added
                    GregorianCalendar calendar = new GregorianCalendar();
                    calendar.setTime(addTime);
                    // Adding to DAY_OF_YEAR rolls over into the next year when needed, so a row
                    // added on 20 December expires on 9 January.
                    calendar.add(Calendar.DAY_OF_YEAR, 20);
                    Date expireTime = calendar.getTime();
                    Date currentTime = new Date();
                    if ( expireTime.getTime() <= currentTime.getTime()) {
                        AppLog.info("CheckResultCache 过期,NowTime=" + currentTime + "CmdId=" + cache.getCmdId() + "eyId=" + cache.getKeyId() + "Data=" + cache.getData() + "AddTime=" + cache.getAddTime());
                        expiredIds.add(cache.getId());
                    }
                }
                if ( expiredIds.size() > 0) {
                    try {
                        DaoManager.daoSession.getMan_ResultCacheDao().deleteByKeyInTx(expiredIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
    }
}
