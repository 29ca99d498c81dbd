/*
 * Handles two clicks by a mode fixed at construction. Mode 0 unchecks the qdzp radio and stores
 * that single mode uses normal full electronic issue. Any other mode turns price mode on in the
 * session and then submits. ToggleClickListener3 does the same with the opposite values.
 */
package app.invoice.issue;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.invoice.IssueModeStore;
import app.invoice.SessionState;

public final class ToggleClickListener2 implements View.OnClickListener {
    public final int mode;
    public final InvoiceIssueFragment fragment;

    public ToggleClickListener2(InvoiceIssueFragment fragment, int clickMode) {
        this.mode = clickMode;
        this.fragment = fragment;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                InvoiceIssueFragment issueFragment = this.fragment;
                Intrinsics.checkNotNullParameter(issueFragment, "this$0");
                issueFragment.getBinding().lSingle.qdzpRadio.setChecked(false);
                IssueModeStore.INSTANCE.setSingleModeFullEleNormalIssue(true);
                break;

            default:
                InvoiceIssueFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // The flag is set to true first, so it is already in the session when onSubmit
                // runs.
                SessionState.setPriceMode(true);
                fragment2.onSubmit();
                break;
        }
    }
}
