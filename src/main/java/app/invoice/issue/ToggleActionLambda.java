/*
 * Maps a Boolean to the hosting activity's loading dialog: true shows it and false dismisses it.
 */
package app.invoice.issue;

import app.ui.base.BaseActivity;

public final class ToggleActionLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final InvoiceIssueFragment owner;

    public ToggleActionLambda(InvoiceIssueFragment issueFragment) {
        super(1);
        this.owner = issueFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing throws NullPointerException for a null value. requireActivity throws
        // IllegalStateException if the fragment is not attached to an activity.
        boolean showLoading = (Boolean) value;
        BaseActivity baseActivity = (BaseActivity) this.owner.requireActivity();
        if (showLoading) {
            baseActivity.showLoadingDialog();
        } else {
            baseActivity.dismissLoadingDialog();
        }
        return kotlin.Unit.INSTANCE;
    }
}
