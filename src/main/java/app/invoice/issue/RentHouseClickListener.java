/*
 * Handles a click for the issue controller according to the type given at construction. Type 0
 * turns session price mode off. Type 1 submits through the presenter and then passes the
 * repository to ActivityUtils.closeActivity. Any other type opens RentHouseEditActivity through
 * the controller's result launcher.
 */
package app.invoice.issue;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.bellaza.einvoice.ui.activity.goodsEdit.RentHouseEditActivity;
import app.common.ActivityUtils;
import app.invoice.SessionState;

public final class RentHouseClickListener implements View.OnClickListener {
    public final int $type;
    public final InvoiceIssueController owner;

    public RentHouseClickListener(InvoiceIssueController invoiceIssueController, int type) {
        this.$type = type;
        this.owner = invoiceIssueController;
    }

    @Override
    public final void onClick(View view) {
        int type = this.$type;
        if (type == 0) {
            InvoiceIssueController invoiceIssueController = this.owner;
            // The buttons are refreshed only when price mode actually changes from on to off.
            if (SessionState.isPriceModeEnabled()) {
                SessionState.setPriceMode(false);
                invoiceIssueController.presenter.updateButtons();
            }
        } else if (type == 1) {
            InvoiceIssueController invoiceIssueController2 = this.owner;
            // onSubmit is called before closeActivity, so the submission is requested first.
            invoiceIssueController2.presenter.onSubmit();
            ActivityUtils.closeActivity(invoiceIssueController2.repository);
        } else {
            InvoiceIssueController invoiceIssueController3 = this.owner;
            Intent intent = new Intent(invoiceIssueController3.context, RentHouseEditActivity.class);
            // The controller must have registered editRentHouseResultLauncher before this click.
            // Otherwise an UninitializedPropertyAccessException is thrown and the throw null after
            // it is never reached.
            ActivityResultLauncher<Intent> launcher = invoiceIssueController3.editRentHouseResultLauncher;
            if (launcher == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editRentHouseResultLauncher");
                throw null;
            }
            // Going through the launcher, instead of startActivity, delivers the edit screen's
            // result to the callback registered with it.
            launcher.launch(intent);
        }
    }
}
