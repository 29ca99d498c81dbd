/*
 * Routes the OK click of a ConfirmDialog by the integer type. It casts the stored owner to the
 * host that type expects, runs that host's confirm action, and then dismisses the dialog. If the
 * action throws, dismiss is never reached and the dialog stays on screen.
 */
package app.order.listeners;

import android.view.View;

import app.dialog.ConfirmDialog;
import app.invoice.issue.InvoiceIssueFragment;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;

/**
 * Type 0 requires an OrderDetailActivity owner and cancels its trade. Any other type requires an
 * InvoiceIssueFragment. A wrong owner throws ClassCastException.
 */
public final class DialogConfirmListener implements View.OnClickListener {

    public final int type;
    public final Object owner;
    public final ConfirmDialog dialog;

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                OrderDetailActivity activity = (OrderDetailActivity)owner;
                ConfirmDialog confirmDialog = this.dialog;
                activity.viewModel.cancelTrade(activity.orderNo);
                confirmDialog.dismiss();
                return;
            default:
                InvoiceIssueFragment fragment = (InvoiceIssueFragment)owner;
                ConfirmDialog dlg = this.dialog;
                fragment.buildInvoiceRequest();
                dlg.dismiss();
        }

    }

    /**
     * The argument order (owner, dialog, type) differs from the field order.
     * OrderDetailActionListener uses type 0, passing the activity as owner.
     */
    public DialogConfirmListener(Object owner, ConfirmDialog dialog, int type) {
        this.type = type;
        this.owner = owner;
        this.dialog = dialog;
    }

}
