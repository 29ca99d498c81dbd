/*
 * Applies a string picked from a dropdown to an InvoiceIssueFragment: the choice goes into the
 * phone text box, its position in SessionState.selectedItems is stored when found, bank switch
 * listeners are reinstalled, and a new popup over the same list is built and opened from that box.
 */
package app.invoice.issue;

import app.invoice.ActivityCallbacks;
import app.invoice.SessionState;

import ui.password.InvoicePrintInfo;

public final class DropdownSelectHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final InvoiceIssueFragment host;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        InvoiceIssueFragment issueFragment = this.host;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "it");
        issueFragment.getBinding().phoneText.setText(str);
        int indexOf = SessionState.selectedItems.indexOf(str);
        // A choice missing from the list keeps the previous pendingCountFlag.
        if (indexOf != -1) {
            issueFragment.pendingCountFlag = indexOf;
        }
        issueFragment.initBankSwitchListeners();
        issueFragment.pendingSelectionModel = new InvoicePrintInfo(issueFragment.requireContext(), SessionState.selectedItems, new ActivityCallbacks(issueFragment, 18));
        issueFragment.getBinding().phoneText.setOnClickListener(new PopupClickListener(issueFragment, 2));
        return kotlin.Unit.INSTANCE;
    }

    public DropdownSelectHandler(InvoiceIssueFragment issueFragment) {
        super(1);
        this.host = issueFragment;
    }
}
