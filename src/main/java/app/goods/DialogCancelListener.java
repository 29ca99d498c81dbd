/*
 * Cancel listener that dismisses the held confirm dialog when it is cancelled. Both mode branches
 * make the same dismiss call, so the mode value does not change the outcome.
 */
package app.goods;

import android.app.Dialog;
import android.content.DialogInterface;

import app.dialog.ConfirmDialog;

/** @noinspection NullableProblems */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int mode;
    public final ConfirmDialog dialogHolder;

    public DialogCancelListener(ConfirmDialog dialogHolder, int mode) {
        this.mode = mode;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {
                // ConfirmDialog is used here as an Android Dialog, so dismiss() closes it
                // directly.
                Dialog dialog = this.dialogHolder;
                dialog.dismiss();
                return;
            }
            default: {
                this.dialogHolder.dismiss();
            }
        }
    }
}
