/*
 * Handles two buttons on the order detail screen, chosen by type. Type 0 closes the activity. Any
 * other type offers to revoke the order, and confirming goes to DialogConfirmListener type 0,
 * which cancels the trade.
 */
package app.order.listeners;

import android.view.View;

import app.dialog.ConfirmDialog;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;

public final class OrderDetailActionListener implements View.OnClickListener {

    public final int type;
    public final OrderDetailActivity activity;

    @Override
    public void onClick(View v) {

        switch (type) {
            case 0:
                this.activity.finish();
                return;
            default:
                // Only orders in trade state 3 can be revoked
                if (this.activity.orderDetail.InvoiceCtrlState.TradeState == 3) {
                    // A fast repeat click is dropped silently, without any message.
                    if (!this.activity.isFastClick()) {
                        ConfirmDialog dialog = new ConfirmDialog(this.activity);
                        dialog.setMessage("是否撤销该订单?");
                        dialog.okClickListener = new DialogConfirmListener(this.activity, dialog, 0);
                        // Because the dialog is not cancelable, back or an outside touch cannot
                        // close it. Only its buttons can.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } else {
                    this.activity.showMessage("该订单不支持撤销操作");
                }

        }
    }

    public OrderDetailActionListener(OrderDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
