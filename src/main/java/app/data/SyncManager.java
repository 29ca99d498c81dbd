/*
 * Turns broadcast replies into blocking calls. A caller takes an index from allocateIndex, sends a
 * request tagged with that index, then calls endSync to wait for the matching ParseResult. One
 * receiver, registered when the singleton is built, catches results for many actions and passes
 * each to onSyncResult, which stores it under its index and wakes the waiting caller. latchTable
 * and resultTable hold the per-index state shared by both sides, and endSync removes both entries
 * when it finishes. allocateIndex must run before the reply can arrive, since a result whose index
 * has no latch is logged and dropped.
 */
package app.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.log.AppLog;
import app.model.ParseResult;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class SyncManager {
    public static SyncManager instance;
    /**
     * Written by onSyncResult on the receiver's thread and read and removed by endSync on the
     * caller's thread; Hashtable methods are synchronized, so a single put or get is atomic.
     */
    public Hashtable<Integer, ParseResult> resultTable;
    /**
     * getAndIncrement hands out 0, 1, 2 and so on, so the first caller gets index 0.
     */
    public AtomicInteger indexCounter;
    /**
     * An entry here is what lets onSyncResult accept a result for that index.
     */
    public Hashtable<Integer, SyncLatch> latchTable;

    public BroadcastReceiver resultReceiver;

    /**
     * Pairs a lock with its condition so the store-and-signal in onSyncResult and the
     * check-and-await in endSync run under the same lock.
     */
    public final class SyncLatch {
        public ReentrantLock lock = new ReentrantLock();
        public Condition condition = lock.newCondition();

        SyncLatch() {
        }
    }

    public SyncManager() {
        new ReentrantLock();
        indexCounter = new AtomicInteger(0);
        resultTable = new Hashtable();
        latchTable = new Hashtable();
        resultReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                try {
                    String action = intent.getAction();
                    AppLog.info("SyncFunc onReceive intent:" + intent + ",action=" + action);
                    // The extra must be a ParseResult; a different Serializable type fails the
                    // cast, which the catch below logs.
                    Serializable serializableExtra = intent.getSerializableExtra("action.intent.crv.manage.result");
                    if (serializableExtra == null) {
                        AppLog.error("SyncFunc action.intent.crv.manage.result 获取失败");
                    } else {
                        onSyncResult((ParseResult) serializableExtra);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.exception(e);
                }
            }
        };
        // Every action below goes to the same receiver, which routes replies by the index inside
        // the ParseResult, not by the action.
        IntentFilter intentFilter = new IntentFilter();
        DeviceConfig.checkEnvConfig();
        intentFilter.addAction("action.intent.crv.manage.BwgfUseridReport");
        intentFilter.addAction("action.intent.crv.manage.BwgfUseridReq");
        intentFilter.addAction("action.intent.crv.manage.DeclareTaxReport");
        intentFilter.addAction("action.intent.crv.manage.PurchaserInfoReq");
        intentFilter.addAction("action.intent.crv.manage.PrinterInfoReport");
        intentFilter.addAction("action.intent.crv.manage.TimeReq");
        intentFilter.addAction("action.intent.crv.manage.FeatureLicenseReq");
        intentFilter.addAction("action.intent.crv.manage.AppMarketListReport");
        intentFilter.addAction("action.intent.crv.manage.BindingReq2");
        intentFilter.addAction("action.intent.crv.manage.DeviceAckAsync");
        intentFilter.addAction("action.intent.crv.manage.RegElecPlatformReq");
        intentFilter.addAction("action.intent.crv.manage.SubmitChangeHistoryAgr");
        intentFilter.addAction("action.intent.crv.manage.GetMerchantData");
        intentFilter.addAction("action.intent.crv.manage.KeywordMatchReq");
        intentFilter.addAction("action.intent.crv.manage.CommoditySearchReq");
        intentFilter.addAction("action.intent.crv.manage.NuonuoAccReq");
        intentFilter.addAction("action.intent.crv.manage.NuonuoTokenUpdateReport");
        intentFilter.addAction("action.intent.crv.manage.PaymentReport");
        intentFilter.addAction("action.intent.crv.manage.PaymentHistoryReq");
        intentFilter.addAction("action.intent.crv.manage.Hx51InvoiceReq");
        intentFilter.addAction("action.intent.crv.manage.TradeReport");
        intentFilter.addAction("action.intent.crv.manage.MerchantLoginReq");
        intentFilter.addAction("action.intent.crv.manage.TradeQueryReq");
        intentFilter.addAction("action.intent.crv.manage.TradeDetailReq");
        intentFilter.addAction("action.intent.crv.manage.TradeDetailReq");
        intentFilter.addAction("action.intent.crv.manage.PayScanUpload");
        intentFilter.addAction("action.intent.crv.manage.ItemCatMatchReq");
        intentFilter.addAction("action.intent.crv.manage.TradeModifyReq");
        intentFilter.addAction("action.intent.crv.manage.TradeInvoiceRetryReq");
        intentFilter.addAction("action.intent.crv.manage.NegInvoiceReportReq");
        intentFilter.addAction("action.intent.crv.manage.PushInvoiceEmailReq");
        intentFilter.addAction("action.intent.crv.manage.HxLibAuthReq");
        intentFilter.addAction("action.intent.crv.manage.InvoiceAuthReq");
        intentFilter.addAction("action.intent.crv.manage.TaxDevHostActionResult");
        intentFilter.addAction("action.intent.crv.manage.TaxDevHostEventReport");
        Context context = com.bellaza.q200.main.InvoiceApp.getsInstance(); // the app, there before initNetComm gives env.context
        if (context != null) {
            // not exported: only this app's own results (ActionNotifier) reach the receiver
            if (Build.VERSION.SDK_INT >= 33) {
                context.getApplicationContext().registerReceiver(resultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(resultReceiver, intentFilter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
    }

    /**
     * Creates the instance at most once even with racing callers, so the receiver is registered a
     * single time.
     */
    public static SyncManager getInstance() {
        if (instance == null) {
            synchronized (SyncManager.class) {
                if (instance == null) {
                    instance = new SyncManager();
                }
            }
        }
        return instance;
    }

    public void onSyncResult(ParseResult res) {
        // A result whose index has no latch, because it was never allocated, has already ended or
        // timed out, is logged and discarded instead of being stored.
        SyncLatch downLatch = latchTable.get(res.index);
        if (downLatch != null) {
            try {
                // Holding the latch lock while storing and signalling means endSync either finds
                // the result on its first get or is already waiting; without it the signal could
                // fire between that get and the await and be lost.
                downLatch.lock.lock();
                resultTable.put(res.index, res);
                AppLog.info("put resHashTable index=" + res.index + " size=" + resultTable.size());
                downLatch.condition.signal();
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.exception(e);
            } finally {
                downLatch.lock.unlock();
            }
        } else {
            AppLog.error("onSyncResRecv err index=" + res.index);
        }
    }

    public int allocateIndex() {
        // Returns the value before the increment, so the latch is stored under the index handed to
        // the caller.
        int incrementAndGet = indexCounter.getAndIncrement();
        SyncLatch downLatch = new SyncLatch();
        latchTable.put(Integer.valueOf(incrementAndGet), downLatch);
        AppLog.info("put downlatchHashTable index=" + incrementAndGet + " size=" + latchTable.size());
        return incrementAndGet;
    }

    public ParseResult endSync(int index, boolean isOk) {
        // Failure result returned when the caller reports the request failed or no reply comes in
        // time.
        ParseResult result = new ParseResult();
        result.isSuccess = false;
        result.errMsg = "异常错误";
        // With isOk false no reply is expected, so only the latch is dropped and the default
        // failure returns at once.
        if (!isOk) {
            latchTable.remove(index);
            AppLog.error("endSync isOk=" + isOk + ",index=" + index);
            return result;
        }
        SyncLatch downLatch = latchTable.get(index);
        ParseResult sciRes = null;
        try {
            downLatch.lock.lock();
            sciRes = resultTable.get(index);
            if(sciRes == null) {
                // Waits at most 120 seconds, releasing the lock so onSyncResult can take it; if it
                // times out or wakes with no result stored, the second get is null and the default
                // failure is returned.
                downLatch.condition.await(120, TimeUnit.SECONDS);
                sciRes = resultTable.get(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.exception(e);
            AppLog.error("endSync await over ,index=" + index);
        } finally{
            // Runs on every path, so a late reply for this index finds no latch and is dropped by
            // onSyncResult.
            resultTable.remove(index);
            latchTable.remove(index);
            AppLog.info("remove resHashTable index=" + index + " size=" + resultTable.size());
            downLatch.lock.unlock();
        }

        // For example, if index 5 gets its reply after 3 seconds, that ParseResult is returned; if
        // nothing arrives within 120 seconds, the default failure comes back.
        if (sciRes != null) {
            return sciRes;
        }
        AppLog.error("endSync resHashTable.get(i)==null ,index=" + index);
        return result;
    }

}
