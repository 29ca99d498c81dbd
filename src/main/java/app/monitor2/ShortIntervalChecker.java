/*
 * Runs a batch of housekeeping and upload jobs every 300 to 599 seconds. scheduleCheck is the
 * entry point for repeated calls. Its scheduling state is nextRunTime, and when a run is due it
 * calls runAllChecks, which works through its steps in a fixed order: FOTA resume, pending device
 * reports, replaying stored reports, clearing the server resend cache, payment upload, removal of
 * old uploaded payments, then trade and negative-invoice uploads. Each upload step reads at most
 * 10 local rows per run, sends them through ReportSender and treats error code 000000 as success.
 * On success, payment rows are marked as uploaded, while trade and negative-invoice rows are
 * deleted. fotaExecuteCount lives across runs and counts consecutive runs in which FOTA was
 * active.
 */
package app.monitor2;

import app.invoice.ManageClient;
import com.bellaza.dbmg.dao.Man_NegInvoiceReport;
import com.bellaza.dbmg.dao.Man_NoUploadData;
import com.bellaza.dbmg.dao.Man_PaymentRecord;
import com.bellaza.dbmg.dao.Man_PaymentRecordDao;
import com.bellaza.dbmg.dao.Man_TradeReport;
import com.bellaza.lib.baseclass.ResObj;
import com.bellaza.netcomm.stru.func.BwgfElecInvMerchantInfoStru;
import com.bellaza.netcomm.stru.func.DeclareTaxReportStru;
import com.bellaza.netcomm.stru.func.NegInvoiceReportStru;
import com.bellaza.netcomm.stru.func.PayStru;
import com.bellaza.netcomm.stru.func.TradeReportStru;
import com.bellaza.netcomm.stru.func.UserRegInfoStru;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.dao.DaoManager;
import app.data.DeviceConfig;
import app.data.FotaHelper;
import app.data.PaymentDbRepository;
import app.packet.ServerResendCache;
import app.util.DataUtils;
import app.util.DateUtil;
import app.protocol.ProfileConfig;
import db.AppUtils;
import app.helper.ArrayHelper;
import com.google.gson.Gson;
import app.log.AppLog;
import report.ReportSender;
import result.FotaResultStru;
import app.model.ParseResult;

public final class ShortIntervalChecker {

    public static ShortIntervalChecker instance;
    /**
     * Null means no run has happened yet, so the next scheduleCheck runs the checks at once.
     */
    public Date nextRunTime = null;
    /**
     * Counts consecutive runs with a synced config and FOTA active. It goes back to 0 when either
     * condition is false, or after the sixth such run.
     */
    public int fotaExecuteCount = 0;

    public static ShortIntervalChecker getInstance ( ) {
        if ( ShortIntervalChecker.instance == null) {
            synchronized (ShortIntervalChecker.class) {
                if ( ShortIntervalChecker.instance == null) {
                    ShortIntervalChecker.instance = new ShortIntervalChecker();
                }
            }
        }
        return ShortIntervalChecker.instance;
    }

    public void scheduleCheck() {
        try {
            Date now;
            // Next run is between 300 and 599 seconds away
            if ( nextRunTime == null) {
                now =   new Date();
                // nextInt(300) returns 0..299, so a draw of 120 schedules the next run 420 seconds
                // ahead.
                int randomSeconds = new java.util.Random().nextInt(300) + 300;
                nextRunTime = DateUtil.addSeconds(now, randomSeconds);
                AppLog.info("短间隔检测,IsActiveFota=" + FotaHelper.isFotaActive()  + ",NextRunTime=" + nextRunTime + ",NowTime=null" + ",Random=" + randomSeconds + ",DeviceConfigProc.IsSync=" + DeviceConfigSync.getInstance().synced);
                runAllChecks();
            } else {
                now =   new Date();
                // Not due yet: no check runs on this call.
                if ( nextRunTime.getTime() > now.getTime()) {
                    return;
                }

                int randomSeconds = new java.util.Random().nextInt(300) + 300;
                // Measured from now rather than from the old nextRunTime, so a late call moves
                // later runs back instead of catching up.
                nextRunTime = DateUtil.addSeconds(new java.util.Date(), randomSeconds);
                AppLog.info("短间隔检测,IsActiveFota=" + FotaHelper.isFotaActive()  + ",NextRunTime=" + nextRunTime + ",NowTime=" + now + ",Random=" + randomSeconds + ",DeviceConfigProc.IsSync=" + DeviceConfigSync.getInstance().synced);
                runAllChecks();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
    }

    /**
     * All the steps share this single try, so an exception that escapes one step skips every step
     * after it. checkFotaResume catches nothing itself.
     */
    public void runAllChecks() {
        try {

            checkFotaResume();
            DeviceConfig.checkPendingReports();
            DeviceConfig.checkPendingReports();
            resendNoUploadData();
            ServerResendCache.getInstance().clearExpired();
            uploadPaymentRecords();
            PaymentDbRepository.getInstance().deleteOldUploadedPayments();
            uploadTradeRecords();
            uploadNegInvoiceReports();
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
    }

    /**
     * Tracks consecutive runs with a synced config and FOTA active. On the sixth such run it sets
     * the version of the first ProfileConfig task handler to 13 and restarts the count. Every
     * active run ends by asking ReportSender to resume FOTA.
     */
    public void checkFotaResume() {
        ParseResult fotaResultStru = new FotaResultStru();
        // Returning here also skips resumeFota, so resuming happens only while the config is
        // synced and isFotaActive returns 1.
        if ((DeviceConfigSync.getInstance().synced != true) || FotaHelper.isFotaActive() != 1) {
            fotaExecuteCount = 0;
            return;
        } else {
            AppLog.info("Fota断点续传检测,IsActiveFota=" + FotaHelper.isFotaActive() + "，FotaFailCount=" + FotaHelper.getFotaFailCount() + ",ResultStru=" + fotaResultStru.isSuccess);
        }
        fotaExecuteCount++;
        // For example, active runs 1 through 5 only resume. The sixth also sets the version and
        // resets the count to 0, so the next active run counts as 1 again.
        if (fotaExecuteCount > 5) {

            AppLog.info("Fota断点续传检测,stopFotaTask,fotaExecuteIndex=" + fotaExecuteCount);

            ManageClient manageClient =ManageClient.getInstance();
            // Only the first task whose handler is a ProfileConfig is changed. If there is none,
            // nothing is changed, but the count is still reset.
            for (int i = 0; i < manageClient.tasks.size(); i++) {
                if (manageClient.tasks.get(i).handler instanceof ProfileConfig) {
                    ProfileConfig config = (ProfileConfig) manageClient.tasks.get(i).handler;
                    config.version = 13;
                    break;
                 }
            }
            fotaExecuteCount = 0;
        }

        ReportSender.getInstance().resumeFota(false);
    }

    /**
     * Replays stored Man_NoUploadData rows by their type. The rows are read here but not removed.
     */
    public void resendNoUploadData() {
        try {
            Gson jsonParser = new Gson();
            List<Man_NoUploadData> nullRuplList = null;
            try {
                // If the query fails, the list stays null and the loop below is skipped.
                nullRuplList = DaoManager.daoSession.getMan_NoUploadDataDao().queryBuilder().list();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ( (nullRuplList != null) && (nullRuplList.size() > 0)) {
                for (Man_NoUploadData item : nullRuplList) {
                    int type = item.getType();
                    int typeOrdinal;
                    // Type values from 1 to 4 keep their value and anything else becomes 0 before
                    // ArrayHelper.ordinal selects the case.
                    if (type == 1) {
                        typeOrdinal = 1;
                    } else if (type == 2) {
                        typeOrdinal = 2;
                    } else if (type == 3) {
                        typeOrdinal = 3;
                    } else if (type == 4) {
                        typeOrdinal = 4;
                    } else {
                        typeOrdinal = 0;
                    }
                    switch (ArrayHelper.ordinal(typeOrdinal)) {
                        case 1:
                            UserRegInfoStru regReport = jsonParser.fromJson(item.getData(), UserRegInfoStru.class);
                            regReport.Id = item.getId();
                            AppLog.info("发起UserRegReport请求,Json=" + item.getData());
                            break;
                        case 2:
                            BwgfElecInvMerchantInfoStru bwgfReport = jsonParser.fromJson(item.getData(), BwgfElecInvMerchantInfoStru.class);
                            bwgfReport.Id = item.getId();
                            AppLog.info("发起BwgfUseridReport请求,Json=" + item.getData());
                            break;
                        case 3:
                            DeclareTaxReportStru taxReport = jsonParser.fromJson(item.getData(), DeclareTaxReportStru.class);
                            // The stored row id is copied into the report's Id before the report
                            // is sent.
                            taxReport.Id = item.getId();
                            ReportSender.getInstance().sendDeclareTaxReport(taxReport);
                            AppLog.info("发起DeclareTaxReportStru请求,Json=" + item.getData());
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
    }

    /**
     * Uploads up to 10 payment records with IsUpload 0 as one report, and marks them as uploaded
     * only if the server answers 000000.
     */
    public void uploadPaymentRecords() {
        try {
            List<Man_PaymentRecord> records;
            try {
                records = DaoManager.daoSession.getMan_PaymentRecordDao().queryBuilder()
                        .where(Man_PaymentRecordDao.Properties.IsUpload.eq(0)).limit(10).list();
            } catch (Exception e) {
                e.printStackTrace();
                records = null;
            }
            AppLog.info("ShortIntervalCheckProc UploadPayment list.size=" + records.size());
            if (records.size() != 0) {

                PayStru.PaymentReport report = new PayStru().new PaymentReport();
                // The report header takes AccountId and PlatformName from the first record in the
                // batch.
                report.AccountId = records.get(0).getAccountId();
                report.PlatformName = records.get(0).getPlatformName();
                report.PaymentRecords = new ArrayList();
                List idList = new ArrayList();
                for (Man_PaymentRecord record : records) {
                    PayStru.PaymentRecord paymentRecord = new PayStru().new PaymentRecord();
                    paymentRecord.Amount = record.getAmount();
                    paymentRecord.OrderId = record.getOrderId();
                    paymentRecord.PlatformOrderId = record.getPlatformOrderId();
                    paymentRecord.PaymentId = record.getPaymentId();
                    paymentRecord.PaymentState = AppUtils.parseIntSafe(record.getPaymentState());
                    paymentRecord.PayMethod = AppUtils.parseIntSafe(record.getPayMethod());
                    paymentRecord.CreateTime = record.getCreateTime();
                    paymentRecord.PaidTime = record.getPaidTime();
                    report.PaymentRecords.add(paymentRecord);

                    // The flag is set only on the in-memory entities. It reaches the database
                    // through updateInTx, and only after a successful response, so a failed upload
                    // leaves the rows at 0 to be picked up on the next run.
                    record.setIsUpload(1);
                }

                ResObj responseObj = ReportSender.getInstance().uploadPaymentReport(report);
                AppLog.info("ShortIntervalCheckProc UploadPayment data=" + DataUtils.toJson(responseObj));
                // Any other code, or an exception from the upload call, leaves the batch unmarked,
                // so the same rows are selected again on the next run.
                if (responseObj.errorCode.equals("000000")) {

                    try {
                        DaoManager.daoSession.getMan_PaymentRecordDao().updateInTx(records);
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
     * Uploads up to 10 stored trade reports, one request each. Each row is deleted as soon as its
     * own upload succeeds, and rows that fail stay for a later run.
     */
    public final void uploadTradeRecords() {
        try {
            List<Man_TradeReport> tradeReports;
            try {
                tradeReports = DaoManager.daoSession.getMan_TradeReportDao().queryBuilder().limit(10).list();
            } catch (Exception e) {
                e.printStackTrace();
                tradeReports = null;
            }
            AppLog.info("ShortIntervalCheckProc UploadTradeRecord list.size=" + tradeReports.size());
            if (tradeReports.size() != 0) {

                Iterator iterator = tradeReports.iterator();

                while(iterator.hasNext()) {
                    Man_TradeReport tradeReport = (Man_TradeReport)iterator.next();
                    TradeReportStru.TradeReport tradeReportData = (new TradeReportStru().new TradeReport());
                    tradeReportData.MerchantId = (tradeReport.getMerchantId());
                    tradeReportData.MerchantStoreId = (tradeReport.getMerchantStoreId());
                    tradeReportData.DeviceId = (tradeReport.getDeviceId());
                    tradeReportData.OwnOrderID = (tradeReport.getOwnOrderID());
                    tradeReportData.DeviceOrderID = (tradeReport.getDeviceOrderID());
                    tradeReportData.Details = (tradeReport.getDetails());
                    tradeReportData.DetailState = (tradeReport.getDetailState());
                    tradeReportData.InvoiceStrategy = (tradeReport.getInvoiceStrategy());
                    // SubmitRequestDeadline is filled from the stored InvoiceValid value.
                    tradeReportData.SubmitRequestDeadline = (tradeReport.getInvoiceValid());
                    ResObj responseObj = ( ReportSender.getInstance()).uploadTradeReport(tradeReportData);
                    AppLog.info("ShortIntervalCheckProc UploadTradeRecord data=" + DataUtils.toJson(responseObj));
                    // An exception from an upload ends the loop through the outer catch, so the
                    // rows still waiting go out on the next run. A failed delete is only printed,
                    // which leaves that row to be uploaded again.
                    if (responseObj.errorCode.equals("000000")) {
                        long realId = tradeReport.getId();
                        try {
                            DaoManager.daoSession.getMan_TradeReportDao().deleteByKey(realId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

             AppLog.error(e);
        }
    }

    /**
     * Follows the same per-row upload-then-delete flow as uploadTradeRecords for up to 10
     * negative-invoice reports, which carry MerchantEmail and have no strategy or deadline.
     */
    public final void uploadNegInvoiceReports() {
        try {
            List<Man_NegInvoiceReport> negInvoiceReports;
            try {
                negInvoiceReports = DaoManager.daoSession.getMan_NegInvoiceReportDao().queryBuilder().limit(10).list();
            } catch (Exception e) {
                e.printStackTrace();
                negInvoiceReports = null;
            }
            AppLog.info("ShortIntervalCheckProc UploadNegInvoiceReport list.size=" + negInvoiceReports.size());
            if (negInvoiceReports.size() != 0) {

                Iterator iterator = negInvoiceReports.iterator();

                while(iterator.hasNext()) {
                    Man_NegInvoiceReport negInvoiceReport = (Man_NegInvoiceReport)iterator.next();
                    NegInvoiceReportStru.NegInvoiceReport negInvoiceReportData = (new NegInvoiceReportStru().new NegInvoiceReport());
                    negInvoiceReportData.MerchantId = (negInvoiceReport.getMerchantId());
                    negInvoiceReportData.MerchantStoreId = (negInvoiceReport.getMerchantStoreId());
                    negInvoiceReportData.DeviceId = (negInvoiceReport.getDeviceId());
                    negInvoiceReportData.OwnOrderID = (negInvoiceReport.getOwnOrderID());
                    negInvoiceReportData.Details = (negInvoiceReport.getDetails());
                    negInvoiceReportData.DetailState = (negInvoiceReport.getDetailState());
                    negInvoiceReportData.MerchantEmail = (negInvoiceReport.getMerchantEmail());
                    ResObj responseObj = (( ReportSender.getInstance())).uploadNegInvoiceReport(negInvoiceReportData);
                    AppLog.info("ShortIntervalCheckProc UploadNegInvoiceReport data=" + DataUtils.toJson(responseObj));
                    // A row is removed only after success code 000000. Any other code leaves it in
                    // the table, and it can be selected again on a later run.
                    if (responseObj.errorCode.equals("000000")) {
                        long realId = negInvoiceReport.getId();
                        try {
                            DaoManager.daoSession.getMan_NegInvoiceReportDao().deleteByKey(realId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

             AppLog.error(e);
        }
    }
}
