/*
 * Mirrors ToggleClickListener2 with opposite values. Mode 0 unchecks the qdpp radio and records
 * that single mode does not use normal full electronic issue. Any other mode turns price mode off
 * in the session before submitting.
 */
package app.invoice.issue;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.invoice.IssueModeStore;
import app.invoice.SessionState;

public final class ToggleClickListener3 implements View.OnClickListener {
    public final int mode;
    public final InvoiceIssueFragment fragment;

    public ToggleClickListener3(InvoiceIssueFragment fragment, int clickMode) {
        this.mode = clickMode;
        this.fragment = fragment;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                InvoiceIssueFragment issueFragment = this.fragment;
                Intrinsics.checkNotNullParameter(issueFragment, "this$0");
                // The other radio is unchecked by hand, so the two radios are never both checked
                // after this click.
                issueFragment.getBinding().lSingle.qdppRadio.setChecked(false);
                IssueModeStore.INSTANCE.setSingleModeFullEleNormalIssue(false);
                break;

            default:
                InvoiceIssueFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                SessionState.setPriceMode(false);
                fragment2.onSubmit();
                break;
        }
    }
}
