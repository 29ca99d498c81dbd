/*
 * Handles a click for the issue controller according to the type given at construction. Type 0
 * turns session price mode on. Type 1 opens the goods manager with the GOODS_SELECT_ITEM extra
 * set. Any other type sizes the controller's print info to the issue type text view and binds it
 * there.
 */
package app.invoice.issue;

import android.content.Intent;
import android.view.View;

import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;
import app.invoice.SessionState;
import ui.password.InvoicePrintInfo;

public final class GoodsClickListener implements View.OnClickListener {
    public final int $type;
    public final InvoiceIssueController owner;

    public GoodsClickListener(InvoiceIssueController invoiceIssueController, int type) {
        this.$type = type;
        this.owner = invoiceIssueController;
    }

    @Override
    public final void onClick(View view) {
        int type = this.$type;
        if (type == 0) {
            InvoiceIssueController invoiceIssueController = this.owner;
            // The buttons are refreshed only when the mode actually changes. A click while price
            // mode is already on does nothing.
            if (!SessionState.isPriceModeEnabled()) {
                SessionState.setPriceMode(true);
                invoiceIssueController.presenter.updateButtons();
            }
        } else if (type == 1) {
            InvoiceIssueController invoiceIssueController2 = this.owner;
            // The fast-double-click guard keeps a quick second tap from starting a second goods
            // manager activity.
            if (!invoiceIssueController2.repository.isFastDoubleClick()) {
                Intent intent = new Intent(invoiceIssueController2.context, GoodsManagerActivity.class);
                intent.putExtra("GOODS_SELECT_ITEM", true);
                invoiceIssueController2.context.startActivity(intent);
            }
        } else {
            InvoiceIssueController invoiceIssueController3 = this.owner;
            InvoicePrintInfo invoicePrintInfo = invoiceIssueController3.printInfo;
            if (invoicePrintInfo != null) {
                // printInfo may be null, so each use is checked separately. The width is set
                // before bindView, so the binding sees the text view's current width, which is 0
                // if the view has not been laid out yet.
                invoicePrintInfo.setWidth(invoiceIssueController3.binding.issueTypeText.getWidth());
            }
            InvoicePrintInfo invoicePrintInfo2 = invoiceIssueController3.printInfo;
            if (invoicePrintInfo2 != null) {
                invoicePrintInfo2.bindView(invoiceIssueController3.binding.issueTypeText);
            }
        }
    }
}
