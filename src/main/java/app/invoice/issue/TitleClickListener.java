/*
 * Applies an account chosen in a dialog. It reinitializes the fragment's bank switch listeners and
 * shows the title in the phone text view. It records the index in the fragment's pendingCountFlag.
 * It saves the title as the selected full electronic account, both in the session and in the
 * shared view model, and then closes the dialog.
 */
package app.invoice.issue;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.ConfirmDialog;
import app.invoice.SessionState;

public final class TitleClickListener implements View.OnClickListener {
    public final InvoiceIssueFragment fragment;
    public final String title;
    public final int pend;
    public final ConfirmDialog dialog;

    public TitleClickListener(InvoiceIssueFragment issueFragment, String str, int accountIndex, ConfirmDialog dVar) {
        this.fragment = issueFragment;
        this.title = str;
        this.pend = accountIndex;
        this.dialog = dVar;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        InvoiceIssueFragment issueFragment = this.fragment;
        int pend = this.pend;
        Dialog dialog2 = this.dialog;
        Intrinsics.checkNotNullParameter(issueFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog2, "$dlg");
        issueFragment.initBankSwitchListeners();
        // The session value and the view model value are both set to the same title, so either
        // source gives the same account.
        issueFragment.getBinding().phoneText.setText(title);
        issueFragment.pendingCountFlag = pend;
        SessionState.setSelectedFullEleAccount(title);
        issueFragment.getFullEleShareViewModel().selectedAccount.setValue(title);
        dialog2.dismiss();
    }
}
