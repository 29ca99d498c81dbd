/*
 * Routes a click by a mode fixed at construction. Mode 0 switches between single and multi issue
 * mode and stores the new mode. Mode 1 opens goods management when a merchant is selected. Any
 * other mode toggles the account popup anchored to the phone text view: when hidden, it is shown
 * below that view at the view's width, and when shown, it is dismissed.
 */
package app.invoice.issue;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.common.ActivityUtils;
import app.common.LogUtils;
import app.invoice.IssueModeStore;
import app.invoice.SessionState;
import app.rxadapter.AppUtils;
import ui.password.InvoicePrintInfo;

public final class PopupClickListener implements View.OnClickListener {

    public final int clickMod;
    public final InvoiceIssueFragment fragment;

    public PopupClickListener(InvoiceIssueFragment fragment, int clickMode) {
        this.clickMod = clickMode;
        this.fragment = fragment;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (clickMod) {
            case 0:
                InvoiceIssueFragment issueFragment = this.fragment;
                Intrinsics.checkNotNullParameter(issueFragment, "this$0");
                ActivityUtils.hideSoftKeyboard(issueFragment.getActivityRef());
                issueFragment.switchIssueMode(!issueFragment.singleMode);
                // singleMode is read after the switch, so the stored value is the new mode.
                IssueModeStore.INSTANCE.setSingleIssueMode(issueFragment.singleMode);
                break;

            case 1:
                InvoiceIssueFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Without a selected merchant, only a toast is shown and goods management stays
                // closed.
                if (!SessionState.isMerchantSelected()) {
                    AppUtils.showToast("未获取到商户信息");
                } else {
                    fragment2.openGoodsManager();
                }
                break;

            default:
                InvoiceIssueFragment fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                StringBuilder sb = new StringBuilder();
                sb.append("isShowing:");
                // accountPopWin is a late-set field. Each read throws an uninitialized-property
                // exception if it was never assigned, so this mode needs the popup set up first.
                InvoicePrintInfo accountPopWin = fragment3.accountPopWin;
                if (accountPopWin == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accountPopWin");
                    throw null;
                }
                sb.append(accountPopWin.isShowing());
                // The showing state is logged before it is used to choose the branch.
                LogUtils.logDebug(sb.toString());
                InvoicePrintInfo accountPopWin2 = fragment3.accountPopWin;
                if (accountPopWin2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accountPopWin");
                    throw null;
                } else if (!accountPopWin2.isShowing()) {
                    InvoicePrintInfo accountPopWin3 = fragment3.accountPopWin;
                    if (accountPopWin3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accountPopWin");
                        throw null;
                    }
                    // The width is copied from the phone text view before showing, so the dropdown
                    // lines up with that view.
                    accountPopWin3.setPopupWidth(fragment3.getBinding().phoneText.getWidth());
                    InvoicePrintInfo accountPopWin4 = fragment3.accountPopWin;
                    if (accountPopWin4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accountPopWin");
                        throw null;
                    }
                    accountPopWin4.showAsDropDown(fragment3.getBinding().phoneText);
                } else {
                    InvoicePrintInfo accountPopWin5 = fragment3.accountPopWin;
                    if (accountPopWin5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accountPopWin");
                        throw null;
                    } else if (accountPopWin5.popupWindow != null && accountPopWin5.isShowing()) {
                        accountPopWin5.popupWindow.dismiss();
                    }
                }

        }

    }
}
