/*
 * Receives the invoice settings and, before the confirm dialog opens, builds a warning for any
 * monthly, quarterly or yearly limit that issuing would meet. The running totals come from the
 * fragment's order model and the amount to issue from getAmountText. The composed text goes to
 * setWarningMessage, and then showConfirmDialog is called. If no totals are loaded yet, the dialog
 * opens without a warning being computed.
 */
package app.invoice.issue;

import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.InvoiceAmountBean;
import com.bellaza.einvoice.net.bean.InvoiceSettingBean;
import text.MessageFormatter;
import util.AppUtils;

public final class InvoiceWarningLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final InvoiceIssueFragment owner;

    public InvoiceWarningLambda(InvoiceIssueFragment issueFragment) {
        super(1);
        this.owner = issueFragment;
    }

    @Override
    public final Object invoke(Object value) {
        InvoiceSettingBean invoiceSettingBean = (InvoiceSettingBean) value;
        InvoiceAmountBean invoiceAmountBean = this.owner.getOrderModel().amount.getValue();
        InvoiceIssueFragment issueFragment = this.owner;
        String message = "";
        // confirmMessage is cleared on every call, before any check, so an earlier confirmation
        // text never carries into this issue.
        issueFragment.confirmMessage = "";
        if (invoiceAmountBean != null) {
            String money = this.owner.getAmountText();
            // With an empty amount nothing more happens: no warning is set and no dialog is shown.
            if (!TextUtils.isEmpty(money)) {
                InvoiceIssueFragment fragment = this.owner;
                fragment.getIssueHelper();
                // Warn when the issued amount has passed, or with this invoice will pass, a warning limit
                if (!TextUtils.isEmpty(money)) {
                    // Each period is checked only when both its limit and its running total are
                    // non-empty. The first branch fires when the limit is already below the issued
                    // total. The second fires when the limit is below that total plus this
                    // invoice. So each period adds at most one message. For example, with a limit
                    // of 10000, a month total of 9000 and an amount of 1500, the sum is 10500 and
                    // only the second message is chosen.
                    if (!TextUtils.isEmpty(invoiceSettingBean.monthInvoiceWarningMoney)
                            && !TextUtils.isEmpty(invoiceAmountBean.MonthTotalAmount)) {
                        // total is this invoice's amount added to the month's running total, with
                        // both given as decimal strings.
                        String total = AppUtils.addDecimal(money, invoiceAmountBean.MonthTotalAmount);
                        String monthInvoiceWarningMoney = invoiceSettingBean.monthInvoiceWarningMoney;
                        // The month message starts a new string. The quarter and year branches
                        // build on message, so messages for several periods accumulate in month,
                        // quarter, year order.
                        if (AppUtils.compareDecimal(monthInvoiceWarningMoney, invoiceAmountBean.MonthTotalAmount) < 0) {
                            message = new StringBuilder()
                                    .append("\u672c\u6708\u5f00\u7968\u91d1\u989d\u5df2\u8d85\u8fc7\u3010\u6708\u5ea6\u3011\u5f00\u7968\u9884\u8b66\u91d1\u989d")
                                    .append(monthInvoiceWarningMoney).append("\u5143;").toString();
                        } else if (AppUtils.compareDecimal(invoiceSettingBean.monthInvoiceWarningMoney, total) < 0) {
                            message = new StringBuilder()
                                    .append("\u672c\u6708\u5f00\u7968\u91d1\u989d\u5c06\u8d85\u8fc7\u3010\u6708\u5ea6\u3011\u5f00\u7968\u9884\u8b66\u91d1\u989d")
                                    .append(monthInvoiceWarningMoney).append("\u5143;").toString();
                        }
                    }
                    if (!TextUtils.isEmpty(invoiceSettingBean.quarterInvoiceWarningMoney)
                            && !TextUtils.isEmpty(invoiceAmountBean.SeasonTotalAmount)) {
                        String total = AppUtils.addDecimal(money, invoiceAmountBean.SeasonTotalAmount);
                        String quarterInvoiceWarningMoney = invoiceSettingBean.quarterInvoiceWarningMoney;
                        if (AppUtils.compareDecimal(quarterInvoiceWarningMoney, invoiceAmountBean.SeasonTotalAmount) < 0) {
                            message = new StringBuilder(message)
                                    .append("\u5b63\u5f00\u7968\u91d1\u989d\u5df2\u8d85\u8fc7\u3010\u5b63\u5ea6\u3011\u5f00\u7968\u9884\u8b66\u91d1\u989d")
                                    .append(quarterInvoiceWarningMoney).append("\u5143;").toString();
                        } else if (AppUtils.compareDecimal(invoiceSettingBean.quarterInvoiceWarningMoney, total) < 0) {
                            message = new StringBuilder(message)
                                    .append("\u5b63\u5f00\u7968\u91d1\u989d\u5c06\u8d85\u8fc7\u3010\u5b63\u5ea6\u3011\u5f00\u7968\u9884\u8b66\u91d1\u989d")
                                    .append(quarterInvoiceWarningMoney).append("\u5143;").toString();
                        }
                    }
                    if (!TextUtils.isEmpty(invoiceSettingBean.yearInvoiceWarningMoney)
                            && !TextUtils.isEmpty(invoiceAmountBean.YearTotalAmount)) {
                        String total = AppUtils.addDecimal(money, invoiceAmountBean.YearTotalAmount);
                        String yearInvoiceWarningMoney = invoiceSettingBean.yearInvoiceWarningMoney;
                        if (AppUtils.compareDecimal(yearInvoiceWarningMoney, invoiceAmountBean.YearTotalAmount) < 0) {
                            message = new StringBuilder(message)
                                    .append("\u5df2\u8d85\u8fc7\u3010\u8fde\u7eed12\u4e2a\u6708\u3011\u5f00\u7968\u9884\u8b66\u91d1\u989d")
                                    .append(yearInvoiceWarningMoney).append("\u5143;").toString();
                        } else if (AppUtils.compareDecimal(invoiceSettingBean.yearInvoiceWarningMoney, total) < 0) {
                            message = new StringBuilder(message)
                                    .append("\u5c06\u8d85\u8fc7\u3010\u8fde\u7eed12\u4e2a\u6708\u3011\u5f00\u7968\u9884\u8b66\u91d1\u989d")
                                    .append(yearInvoiceWarningMoney).append("\u5143;").toString();
                        }
                    }
                    // The closing question is added only when at least one period produced a
                    // message, so with no limit reached the text stays empty.
                    if (!TextUtils.isEmpty(message)) {
                        message = MessageFormatter.concat(message, "\u662f\u5426\u7ee7\u7eed\u5f00\u5177?");
                    }
                }
                // The message is passed even when empty, and the confirm dialog is shown right
                // after.
                fragment.setWarningMessage(message);
                this.owner.showConfirmDialog();
            }
        } else {
            // Without amount totals the confirm dialog opens directly, and only confirmMessage has
            // been cleared.
            this.owner.showConfirmDialog();
        }
        return kotlin.Unit.INSTANCE;
    }
}
