/*
 * Handles two invoice buttons on the order detail screen, chosen by type. Type 0 opens an email
 * input dialog prefilled with the activity's email, and its result goes to MultiCallback type 4.
 * Any other type shows an IssuedQrCodeDialog for the current order detail.
 */
package app.order.listeners;

import android.text.TextUtils;
import android.view.View;

import app.dialog.EmailInputDialog;
import app.dialog.IssuedQrCodeDialog;
import app.invoice.MultiCallback;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;

public final class OrderDetailInvoiceListener implements View.OnClickListener {

    public final int type;

    public final OrderDetailActivity activity;

    @Override
    public void onClick(View v) {

        switch (type) {
            case 0:
                OrderDetailBean.TradedetailModel model = this.activity.orderDetail.Tradedetail;
                // Only digital invoices (types 11 and 12) support this feature
                if (model != null) {
                    // When Tradedetail is null, the invoice type check is skipped and the email
                    // dialog still opens.
                    int invoiceType = model.InvoiceType;
                    if (invoiceType != 12 && invoiceType != 11) {
                        this.activity.showMessage("非数电发票不支持该功能");
                        return;
                    }
                }

                if (!this.activity.isFastClick()) {
                    EmailInputDialog dialog = new EmailInputDialog(this.activity, this.activity.email);
                    dialog.setCancelable(false);
                    // The listener is assigned before show(), so it is already wired when the
                    // dialog first appears.
                    dialog.listener = new MultiCallback(this.activity, dialog, 4);
                    dialog.show();
                }

                return;
            default:
                // A null or empty PreviewUrl leaves this button with no effect and no message, the
                // same as a fast repeat click.
                if (!this.activity.isFastClick() && !TextUtils.isEmpty(this.activity.orderDetail.PreviewUrl)) {
                    new IssuedQrCodeDialog(this.activity, this.activity.orderDetail).show();
                }
        }
    }

    public OrderDetailInvoiceListener(OrderDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
