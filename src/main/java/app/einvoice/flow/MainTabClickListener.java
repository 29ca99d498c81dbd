/*
 * Click listener with two shared instances chosen by action code. Action 0 navigates through
 * ARouter to /Main/MainActivity with position 2 and monthFail 1. Any other action, as with
 * defaultTab, only reads InvoiceIssueFragment.TYPE_DEFAULT and does not navigate.
 */
package app.einvoice.flow;

import android.view.View;

import app.invoice.issue.InvoiceIssueFragment;
import com.alibaba.android.arouter.launcher.ARouter;

public final class MainTabClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The instances are static and hold no view, so each can be set on any number of views.
     */
    public final static MainTabClickListener monthFailTab =
            new MainTabClickListener(0);
    public final static MainTabClickListener defaultTab =
            new MainTabClickListener(1);

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int defaultState = HomeFragment.DEFAULT_STATE;
                ARouter.getInstance().build("/Main/MainActivity")
                        .withInt("position", 2)
                        .withInt("monthFail", 1)
                        .navigation();
                break;
            default:
                defaultState = InvoiceIssueFragment.TYPE_DEFAULT;
                break;
        }
    }

    public MainTabClickListener(int i) {
        this.action = i;
    }
}
