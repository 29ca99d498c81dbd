/*
 * Dismisses the wrapped ConfirmDialog whenever that dialog reports a cancel, so cancelling also
 * removes it from the screen.
 */
package app.invoice.issue;

import android.content.DialogInterface;

import app.dialog.ConfirmDialog;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ConfirmDialog $dlg;

    public DialogCancelListener(ConfirmDialog confirmDialog) {
        this.$dlg = confirmDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.$dlg.dismiss();
    }
}
