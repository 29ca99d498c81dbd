package app.invoice.issue;

import app.invoice.ActivityCallbacks;
import app.invoice.SessionState;

import ui.password.InvoicePrintInfo;

public final class DropdownSelectHandler extends x9.c_2 implements w9.b_2 {
    public final IssueFragment host;

    /**
     * Shows the picked text. pendingCountFlag changes only when the text is in selectedItems; a
     * value of -1 keeps the previous flag. The picker and the click listener are rebuilt on every
     * call.
     */
    @Override
    public final Object e(Object obj) {
        String str = (String) obj;
        IssueFragment issueFragment = this.host;
        l7.e_2.p(str, "it");
        issueFragment.getBinding().dropdownView.setText(str);
        int indexOf = SessionState.selectedItems.indexOf(str);
        if (indexOf != -1) {
            issueFragment.pendingCountFlag = indexOf;
        }
        issueFragment.initBankSwitchListeners();
        issueFragment.pendingSelectionModel = new InvoicePrintInfo(issueFragment.g0(), SessionState.selectedItems, new ActivityCallbacks(issueFragment, 18));
        issueFragment.getBinding().dropdownView.setOnClickListener(new PopupClickListener(issueFragment, 2));
        return o9.h.a;
    }

    public DropdownSelectHandler(IssueFragment issueFragment) {
        super();
        this.host = issueFragment;
    }
}
