/*
 * Dismisses the held confirm dialog on click. Mode 0 and every other mode end in the same dismiss
 * call, so the mode only picks which branch runs.
 */
package app.invoice.issue;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.ConfirmDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;

    public final ConfirmDialog dialog;

    public DialogDismissClickListener(ConfirmDialog dlg, int clickMode) {
        this.mode = clickMode;
        this.dialog = dlg;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The ConfirmDialog is handled as an Android Dialog here, which supplies dismiss.
                Dialog dlg = this.dialog;
                Intrinsics.checkNotNullParameter(dlg, "$dlg");
                dlg.dismiss();
                break;

            default:
                this.dialog.dismiss();
        }

    }
}
