/*
 * Routes a click on the invoice issue screen to one of two actions, chosen by the type given at
 * construction. Type 0 asks the controller's presenter to confirm the issue. Any other type
 * switches the screen to QR-print issue mode.
 */
package app.invoice.issue;

import android.view.View;

import app.common.ActivityUtils;
import app.invoice.IssueModeStore;

public final class ActionClickListener implements View.OnClickListener {
    public final int $type;
    public final InvoiceIssueController owner;

    public ActionClickListener(InvoiceIssueController invoiceIssueController, int type) {
        this.$type = type;
        this.owner = invoiceIssueController;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 does nothing when the click follows the previous one too quickly or when the
        // controller reports the issue as invalid. Both checks must pass before confirmIssue is
        // called.
        switch (this.$type) {
            case 0:
                InvoiceIssueController invoiceIssueController = this.owner;
                if (!invoiceIssueController.repository.isFastDoubleClick() && invoiceIssueController.isIssueValid()) {
                    invoiceIssueController.presenter.confirmIssue();
                    return;
                }
                return;
            default:
                InvoiceIssueController invoiceIssueController2 = this.owner;
                // After the repository is passed to ActivityUtils.closeActivity, the issueDrRadio
                // button is unchecked. QR print mode is then turned on in the controller and
                // stored in IssueModeStore so that other code reading the store sees it.
                ActivityUtils.closeActivity(invoiceIssueController2.repository);
                invoiceIssueController2.binding.issueDrRadio.setChecked(false);
                invoiceIssueController2.setPrintQrMode(true);
                IssueModeStore.INSTANCE.setQrIssueMode(true);
                return;
        }
    }
}
