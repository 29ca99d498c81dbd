package app.invoice.issue;

import app.ui.base.BaseActivity;

/**
 * Shows the loading dialog for true and dismisses it for false.
 */
public final class ToggleActionLambda extends x9.c_2 implements w9.b_2 {
    public final IssueFragment owner;

    public ToggleActionLambda(IssueFragment issueFragment) {
        super();
        this.owner = issueFragment;
    }

    @Override
    public final Object e(Object value) {
        boolean showLoading = (Boolean) value;
        // The host from f0 must be a BaseActivity, or this cast fails.
        BaseActivity baseActivity = (BaseActivity) this.owner.f0();
        if (showLoading) {
            baseActivity.showLoadingDialog();
        } else {
            baseActivity.dismissLoadingDialog();
        }
        return o9.h.a;
    }
}
