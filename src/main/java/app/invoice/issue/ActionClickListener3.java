/*
 * Dispatches a click on the invoice issue screen by a mode fixed at construction. Mode 0 submits
 * the invoice unless the tap is a double click. Mode 1 starts the rent house edit screen through
 * the controller's result launcher. Any other mode sizes the issue type popup to its anchor text
 * view and shows it below that view.
 */
package app.invoice.issue;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.bellaza.einvoice.ui.activity.goodsEdit.RentHouseEditActivity;

import kotlin.jvm.internal.Intrinsics;
import ui.password.InvoicePrintInfo;

public final class ActionClickListener3 implements View.OnClickListener {
    public final int mode;

    public final InvoiceIssueFragment fragment;

    public ActionClickListener3(InvoiceIssueFragment issueFragment, int clickMode) {
        this.mode = clickMode;
        this.fragment = issueFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                InvoiceIssueFragment issueFragment = this.fragment;
                Intrinsics.checkNotNullParameter(issueFragment, "this$0");
                if (!issueFragment.isDoubleClick()) {
                    issueFragment.checkAndSubmit();
                }
                break;

            case 1:
                InvoiceIssueFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                InvoiceIssueController controller = fragment2.getMultIssueHelper();
                Intent intent = new Intent(controller.context, RentHouseEditActivity.class);
                ActivityResultLauncher<Intent> launcher = controller.editRentHouseResultLauncher;
                // The launcher is a late-set property of the controller. If it has not been
                // assigned yet, the click throws an uninitialized-property exception instead of
                // launching.
                if (launcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editRentHouseResultLauncher");
                    throw null;
                }

                launcher.launch(intent);
                break;

            default:
                InvoiceIssueFragment fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                InvoicePrintInfo typePopWin = fragment3.goodsSelectionModel;
                // The popup may be null, and both steps are skipped in that case. The width is set
                // before the popup is shown, so the dropdown matches the anchor's current width.
                if (typePopWin != null) {
                    typePopWin.setPopupWidth(fragment3.getBinding().lSingle.spEleIssueType.getWidth());
                }
                InvoicePrintInfo typePopWin2 = fragment3.goodsSelectionModel;
                if (typePopWin2 != null) {
                    typePopWin2.showAsDropDown(fragment3.getBinding().lSingle.spEleIssueType);
                }

        }

    }
}
