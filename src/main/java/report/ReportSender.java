package report;

import com.bellaza.lib.baseclass.ResObj;
import com.bellaza.netcomm.stru.func.DeclareTaxReportStru;
import com.bellaza.netcomm.stru.func.NegInvoiceReportStru;
import com.bellaza.netcomm.stru.func.PayStru;
import com.bellaza.netcomm.stru.func.TradeReportStru;

import app.data.DeviceConfig;
import app.data.FotaHelper;
import app.data.SyncManager;
import app.invoice.ManageClient;
import app.model.ParseResult;
import app.monitor2.NetManager;
import app.protocol.CommandArgs;
import app.protocol.ProfileConfig;

/**
 * Sends the terminal's reports to the management server through ManageClient. A synchronous
 * report waits through SyncManager for the result broadcast that carries its index.
 */
public final class ReportSender {
    private static ReportSender instance;

    public static synchronized ReportSender getInstance() {
        if (instance == null) {
            instance = new ReportSender();
        }
        return instance;
    }

    /**
     * Queues a FOTA run again while FOTA is marked active and none is running: passive runs answer
     * the server (isDefault false), others start as the terminal's own run.
     */
    public void resumeFota(boolean passive) {
        if (FotaHelper.isFotaActive() != 1 || NetManager.getInstance().isRunning()
                || DeviceConfig.getAssemblyTypeId() == 0) {
            return;
        }
        ProfileConfig fotaTask = new ProfileConfig();
        fotaTask.timeInterVal = DeviceConfig.getRetryTimeouts();
        fotaTask.version = 0;
        fotaTask.isDefault = !passive;
        NetManager.getInstance().addTask(fotaTask, 2);
    }

    /** DeclareTaxReport (command 29): queued, the reply is not awaited. */
    public void sendDeclareTaxReport(DeclareTaxReportStru report) {
        CommandArgs args = new CommandArgs();
        args.code = 29;
        args.payload = report;
        ManageClient.getInstance().sendCommand(args, 3);
    }

    /** PaymentReport (command 44): waits for the server's answer. */
    public ResObj uploadPaymentReport(PayStru.PaymentReport report) {
        return sendSync(44, report);
    }

    /** TradeReport (command 48). */
    public ResObj uploadTradeReport(TradeReportStru.TradeReport report) {
        return ReportSender.sendSync(48, report);
    }

    /** NegInvoiceReportReq (command 55). */
    public ResObj uploadNegInvoiceReport(NegInvoiceReportStru.NegInvoiceReport report) {
        return ReportSender.sendSync(55, report);
    }

    /** Queues the command with a new sync index and waits (SyncManager.endSync) for its result. */
    static ResObj sendSync(int code, Object payload) {
        SyncManager sync = SyncManager.getInstance();
        int index = sync.allocateIndex();
        CommandArgs args = new CommandArgs();
        args.code = code;
        args.index = index;
        args.payload = payload;
        ParseResult result = sync.endSync(index, ManageClient.getInstance().sendCommand(args, 3));
        ResObj res = new ResObj();
        if (!result.isSuccess) {
            res.errorCode = "-1";
            res.error = result.errMsg;
        }
        res.obj = result.data;
        return res;
    }
}
