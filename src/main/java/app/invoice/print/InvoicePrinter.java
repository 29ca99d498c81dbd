package app.invoice.print;

import android.content.Context;
import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.bellaza.einvoice.net.bean.OrderItemBean;

import java.math.BigDecimal;

import app.log.AppLog;
import app.printer.PrinterBase;
import app.printer.SdkUsbPrinter;
import app.rxadapter.AppUtils;

/**
 * Prints the receipt of an order: its lines as text, then the QR code. The printer is the one
 * AppUtils.findPrinter picks; when none is found or printing fails the printer's message is shown
 * as a toast. Called off the main thread.
 */
public final class InvoicePrinter {

    /** issued: the QR leads to the issued invoice (its preview) rather than to the issuing page. */
    public void printInvoice(Context context, InvoiceRequestParam param, String qrCode, String orderId,
                             String createTime, boolean issued) {
        PrinterBase printer = AppUtils.findPrinter();
        if (printer == null) {
            AppLog.logDebug("print: no printer");
            AppUtils.showToast(context, "未找到打印机");
            return;
        }
        if (!printer.open()) {
            AppUtils.showToast(context, "打印机打开失败 " + nonNull(printer.getStatusMessage()));
            return;
        }
        try {
            boolean printed = printer.printText(receiptText(param, orderId, createTime, issued));
            if (printed && !TextUtils.isEmpty(qrCode)) {
                printed = printer.printCode(qrCode);
            }
            if (printed) {
                printed = printer.printText("\n\n\n");
            }
            if (printed && printer instanceof SdkUsbPrinter) {
                printed = ((SdkUsbPrinter) printer).startPrintAndWait();
            }
            if (!printed) {
                AppUtils.showToast(context, "打印失败 " + nonNull(printer.getStatusMessage()));
            }
        } finally {
            printer.close();
        }
    }

    public static String receiptText(InvoiceRequestParam param, String orderId, String createTime, boolean issued) {
        StringBuilder sb = new StringBuilder();
        sb.append(issued ? "电子发票\n" : "扫码开票\n");
        sb.append("--------------------------------\n");
        if (!TextUtils.isEmpty(param.PurchaserName)) {
            sb.append("购买方: ").append(param.PurchaserName).append('\n');
        }
        if (!TextUtils.isEmpty(param.PurchaserTaxID)) {
            sb.append("税号: ").append(param.PurchaserTaxID).append('\n');
        }
        BigDecimal total = BigDecimal.ZERO;
        if (param.ItemList != null) {
            for (OrderItemBean item : param.ItemList) {
                sb.append(nonNull(item.ItemName)).append('\n');
                sb.append("  ").append(nonNull(item.Quantity)).append(" x ").append(nonNull(item.UnitPrice))
                        .append("  ").append(nonNull(item.Amount)).append('\n');
                if (!TextUtils.isEmpty(item.Amount)) {
                    try {
                        total = total.add(new BigDecimal(item.Amount));
                    } catch (NumberFormatException e) {
                        AppLog.logDebug("print: bad amount " + item.Amount);
                    }
                }
            }
        }
        sb.append("--------------------------------\n");
        sb.append("合计: ").append(total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()).append('\n');
        if (!TextUtils.isEmpty(orderId)) {
            sb.append("订单号: ").append(orderId).append('\n');
        }
        if (!TextUtils.isEmpty(createTime)) {
            sb.append("时间: ").append(createTime).append('\n');
        }
        if (!TextUtils.isEmpty(param.Remarks)) {
            sb.append("备注: ").append(param.Remarks).append('\n');
        }
        sb.append(issued ? "扫码查看发票\n" : "请扫码开具发票\n");
        return sb.toString();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
