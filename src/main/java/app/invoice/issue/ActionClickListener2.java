/*
 * Routes a click on the invoice issue screen to one of two fragment actions, chosen by the mode
 * fixed at construction. Mode 0 switches between single and multi issue mode and stores the new
 * mode. Any other mode opens goods management, but only once a merchant is selected and only if
 * the tap is not a double click.
 */
package app.invoice.issue;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.common.ActivityUtils;
import app.invoice.IssueModeStore;
import app.invoice.SessionState;
import app.rxadapter.AppUtils;

public final class ActionClickListener2 implements View.OnClickListener {

    public final int mode;
    public final InvoiceIssueFragment fragment;

    public ActionClickListener2(InvoiceIssueFragment fragment, int clickMode) {
        this.mode = clickMode;
        this.fragment = fragment;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                InvoiceIssueFragment issueFragment = this.fragment;
                Intrinsics.checkNotNullParameter(issueFragment, "this$0");
                // The keyboard is hidden first. The store is then given singleMode as read after
                // the switch, so it records the new mode and not the old one.
                ActivityUtils.hideSoftKeyboard(issueFragment.getActivityRef());
                issueFragment.switchIssueMode(!issueFragment.singleMode);
                IssueModeStore.INSTANCE.setSingleIssueMode(issueFragment.singleMode);
                break;

            default:
                InvoiceIssueFragment invoiceIssueFragment = this.fragment;
                Intrinsics.checkNotNullParameter(invoiceIssueFragment, "this$0");
                if (!SessionState.isMerchantSelected()) {
                    AppUtils.showToast("未获取到商户信息");
                } else if (!invoiceIssueFragment.isDoubleClick()) {
                    invoiceIssueFragment.openGoodsManager();
                }

        }

    }
}
