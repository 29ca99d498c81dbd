package report;

import com.bellaza.lib.baseclass.ResObj;
import com.bellaza.netcomm.stru.func.NegInvoiceReportStru;
import com.bellaza.netcomm.stru.func.TradeReportStru;

/** The trade reports, sent like ReportSender's synchronous ones. */
public final class ReportSenderV2 {
    private static ReportSenderV2 instance;

    public static synchronized ReportSenderV2 getInstance() {
        if (instance == null) {
            instance = new ReportSenderV2();
        }
        return instance;
    }

    /** TradeReport (command 48). */
    public ResObj uploadTradeReport(TradeReportStru.TradeReport report) {
        return ReportSender.sendSync(48, report);
    }

    /** NegInvoiceReportReq (command 55). */
    public ResObj uploadNegInvoiceReport(NegInvoiceReportStru.NegInvoiceReport report) {
        return ReportSender.sendSync(55, report);
    }
}
