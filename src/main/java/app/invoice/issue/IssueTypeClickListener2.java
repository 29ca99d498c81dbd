/*
 * Applies the issue type picked at a fixed index in a dialog. The fragment stores the index, the
 * issue type label shows the matching name, and the matching definition is saved to the mode
 * store. The goods selection and goods list are then cleared for the new type, type-dependent
 * views are refreshed, and the dialog closes.
 */
package app.invoice.issue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.ConfirmDialog;
import app.invoice.IssueModeStore;

public final class IssueTypeClickListener2 implements View.OnClickListener {

    public final InvoiceIssueFragment fragment;
    public final int index;
    public final ConfirmDialog dialog;

    public IssueTypeClickListener2(InvoiceIssueFragment issueFragment, int typeIndex, ConfirmDialog alertDialog) {
        this.fragment = issueFragment;
        this.index = typeIndex;
        this.dialog = alertDialog;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        InvoiceIssueFragment issueFragment = this.fragment;
        int typeIndex = this.index;
        Dialog dialog2 = this.dialog;
        Intrinsics.checkNotNullParameter(issueFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog2, "$dlg");
        issueFragment.issueTypeIndex = typeIndex;
        TextView textView = issueFragment.getBinding().lSingle.spEleIssueType;
        ArrayList<String> arrayList = issueFragment.issueTypeNames;
        // Both issueTypeNames and issueTypeDefs are late-set lists, and each throws an
        // uninitialized-property exception if unset. Both are read at the same index, so the two
        // lists must stay aligned.
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issueTypeNames");
            throw null;
        }
        textView.setText(arrayList.get(issueFragment.issueTypeIndex));
        IssueModeStore modeStore = IssueModeStore.INSTANCE;
        ArrayList<String> arrayList2 = issueFragment.issueTypeDefs;
        if (arrayList2 != null) {
            modeStore.setIssueType(arrayList2.get(issueFragment.issueTypeIndex));
            GoodsEditor issueGoodsHelper = issueFragment.getIssueGoodsHelper();
            // The current goods is cleared first, then refreshGoods is called with the pending
            // flag set and a null list.
            issueGoodsHelper.currentGoods = null;
            issueGoodsHelper.refreshGoodsForm();
            issueGoodsHelper.invoiceView.refreshGoods(true, null);
            issueFragment.refreshIssueTypeVisibility();
            dialog2.dismiss();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("issueTypeDefs");
        throw null;
    }
}
