/*
 * Answers the two buttons of a confirm dialog. Cancel opens the full electronic authorization
 * screen, confirm builds the invoice request, and both then dismiss the dialog.
 */
package app.invoice.issue;

import android.content.Intent;

import app.dialog.ConfirmDialog;

import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;

public final class EleAuthDialogListener implements ConfirmDialog.ConfirmListener {
    public final InvoiceIssueFragment fragment;
    public final ConfirmDialog dialog;

    public EleAuthDialogListener(InvoiceIssueFragment issueFragment, ConfirmDialog alertDialog) {
        this.fragment = issueFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onCancel() {
        // The activity is started before the dismiss, using the fragment's safe context.
        this.fragment.launchIntent(new Intent(this.fragment.getContextSafe(), FullEleAuthActivity.class));
        this.dialog.dismiss();
    }

    @Override
    public final void onConfirm() {
        this.fragment.buildInvoiceRequest();
        this.dialog.dismiss();
    }
}
