/*
 * Cancel listener that dismisses the ConfirmDialog it was built with. mode only chooses which
 * branch runs, and both branches dismiss the same dialog, so any mode other than 0 behaves like
 * the default case.
 */
package app.einvoice.flow;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.ConfirmDialog;
import app.invoice.issue.InvoiceIssueFragment;

public final class DismissDialogOnCancel implements DialogInterface.OnCancelListener {

    public final int mode;

    public final ConfirmDialog dialog;

    public DismissDialogOnCancel(ConfirmDialog confirmDialog, int i) {
        this.mode = i;
        this.dialog = confirmDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                ConfirmDialog confirmDialog = this.dialog;
                int i = SettingFragment.initialState;
                // checkNotNullParameter throws if the dialog passed to the constructor was null,
                // so dismiss is never reached with a null dialog.
                Intrinsics.checkNotNullParameter(confirmDialog, "$dlg");
                confirmDialog.dismiss();
                return;
            default:
                ConfirmDialog confirmDialog2 = this.dialog;
                int i2 = InvoiceIssueFragment.TYPE_DEFAULT;
                Intrinsics.checkNotNullParameter(confirmDialog2, "$dlg");
                confirmDialog2.dismiss();
                return;
        }
    }
}
