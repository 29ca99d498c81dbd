/*
 * Handles the issue controller's mode toggles. Types 0 and 1 work as two exclusive choices: each
 * unchecks the other radio, sets the visibility of personalCheck and records the full-electronic
 * normal issue flag in IssueModeStore. Any other type flips the controller's expanded state.
 */
package app.invoice.issue;

import android.view.View;

import app.invoice.IssueModeStore;

public final class ToggleClickListener implements View.OnClickListener {
    public final int $type;
    public final InvoiceIssueController owner;

    public ToggleClickListener(InvoiceIssueController invoiceIssueController, int type) {
        this.$type = type;
        this.owner = invoiceIssueController;
    }

    @Override
    public final void onClick(View view) {
        int type = this.$type;
        if (type == 0) {
            InvoiceIssueController invoiceIssueController = this.owner;
            invoiceIssueController.binding.qdzpRadio.setChecked(false);
            // 0 is View.VISIBLE. Type 1 below uses 8, View.GONE, and also unchecks personalCheck
            // so the hidden box does not keep a checked value.
            invoiceIssueController.binding.personalCheck.setVisibility(0);
            IssueModeStore.INSTANCE.setFullEleNormalIssue(true);
        } else if (type != 1) {
            InvoiceIssueController invoiceIssueController2 = this.owner;
            // The field is flipped first and its new value is passed to setExpanded, so the two
            // stay in step. For example, if expanded is false, it becomes true and
            // setExpanded(true) is called.
            invoiceIssueController2.setExpanded(invoiceIssueController2.expanded = !invoiceIssueController2.expanded);
        } else {
            InvoiceIssueController invoiceIssueController3 = this.owner;
            invoiceIssueController3.binding.qdppRadio.setChecked(false);
            invoiceIssueController3.binding.personalCheck.setVisibility(8);
            invoiceIssueController3.binding.personalCheck.setChecked(false);
            IssueModeStore.INSTANCE.setFullEleNormalIssue(false);
        }
    }
}
