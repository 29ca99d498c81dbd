/*
 * Reads and writes payment-related rows through the main DAO session held by DaoManager, behind a
 * lazily created singleton. Every method catches its own exceptions. The finders return null on
 * failure as well as when nothing matches, and the writers only print the error.
 * deleteOldUploadedPayments removes uploaded payment records in two passes.
 */
package app.data;

import com.bellaza.dbmg.dao.Man_PaymentRecord;
import com.bellaza.dbmg.dao.Man_PaymentRecordDao;
import com.bellaza.dbmg.dao.Man_Random;
import com.bellaza.dbmg.dao.Man_RandomDao;
import com.bellaza.dbmg.dao.Man_UserMsg;
import com.bellaza.dbmg.dao.Man_UserMsgDao;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import app.dao.DaoManager;
import app.rxadapter.ErrorHandler;

public final class PaymentDbRepository {

    public static PaymentDbRepository instance = null;

    /**
     * Double-checked creation: the class lock is taken only while instance is still null.
     */
    public static PaymentDbRepository getInstance() {
        if (instance == null) {
            synchronized (PaymentDbRepository.class) {
                if (instance == null) {
                    instance = new PaymentDbRepository();
                }
            }
        }
        return instance;
    }

    public final Man_Random findRandom( String random) {
        try {
            List<Man_Random> randomList = DaoManager.mainSession.getMan_RandomDao()
                    .queryBuilder()
                    .where(Man_RandomDao.Properties.Random.eq(random))
                    .list();
            // When several rows match, only the first one in the query result is returned.
            if (randomList.isEmpty()) return null;

            return randomList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public final Man_UserMsg findUserMsg(long msgId) {

        try {
            List<Man_UserMsg> userMsgList = DaoManager.mainSession.getMan_UserMsgDao()
                    .queryBuilder()
                    .where(Man_UserMsgDao.Properties.MsgId.eq(msgId))
                    .list();

            if (userMsgList.isEmpty()) return null;
            return userMsgList.get(0);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    public final void saveUserMsg(Man_UserMsg bean, boolean newMsg) {
        try {
            // insertOrReplace overwrites a row with the same key, so true also works for a message
            // that already exists; false goes through update.
            if (newMsg) {
                DaoManager.mainSession.getMan_UserMsgDao().insertOrReplace(bean);
            } else {
                DaoManager.mainSession.getMan_UserMsgDao().update(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deleteOldUploadedPayments() {
        try {
            // First pass: records with both upload flags equal to 1 are deleted together in one
            // transaction.
            List<Man_PaymentRecord> records1 = DaoManager.mainSession.getMan_PaymentRecordDao()
                    .queryBuilder()
                    .where(Man_PaymentRecordDao.Properties.IsUpload.eq(1))
                    .where(Man_PaymentRecordDao.Properties.IsUploadNN.eq(1))
                    .list();

            DaoManager.mainSession.getMan_PaymentRecordDao().deleteInTx(records1);
            // Second pass: among the remaining records with IsUpload set, those created before
            // this moment one day ago are collected for deletion by id.
            List<Man_PaymentRecord> records2 = DaoManager.mainSession.getMan_PaymentRecordDao()
                    .queryBuilder()
                    .where(Man_PaymentRecordDao.Properties.IsUpload.eq(1))
                    .list();

            ArrayList<Long> paymentRecordList = new ArrayList<>();

            for (int i = 0; i < records2.size(); ++i) {
                String paymentRecord = records2.get(i).getCreateTime();
                Date paymentTime = null;
                try {
                    // Only the date part is parsed, which gives midnight of that day. A record
                    // dated yesterday therefore lies before now minus one day and is deleted,
                    // while today's records are kept.
                    paymentTime = (new SimpleDateFormat("yyyy-MM-dd")).parse(paymentRecord);
                } catch (ParseException e) {
                    ErrorHandler.handle(e);
                }
                long paymentTimeSecond = paymentTime.getTime();
                Date now = new Date();
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTime(now);
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                Date day = calendar.getTime();
                // Both compared values come from Date.getTime and are in milliseconds.
                long aDaySecond = day.getTime();
                if (paymentTimeSecond < aDaySecond) {
                    paymentRecordList.add(records2.get(i).getId());
                }
            }
            // The collected ids are deleted in one transaction.
            DaoManager.mainSession.getMan_PaymentRecordDao().deleteByKeyInTx(paymentRecordList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
