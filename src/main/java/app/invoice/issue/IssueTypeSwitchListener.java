package app.invoice.issue;

import android.view.View;

import app.dialog.ConfirmDialog;
import app.invoice.IssueModeStore;

/**
 * OK button of the "switch issue type" dialog: the entered goods are cleared, then the chosen
 * type becomes the issue type. The owner is the issue screen or its form controller.
 */
public final class IssueTypeSwitchListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    public final ConfirmDialog dialog;

    public IssueTypeSwitchListener(Object owner, int position, ConfirmDialog dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (owner instanceof InvoiceIssueFragment) {
            InvoiceIssueFragment fragment = (InvoiceIssueFragment) owner;
            fragment.clearSelectedGoods();
            fragment.issueTypeIndex = position;
            fragment.getBinding().lSingle.spEleIssueType.setText(fragment.issueTypeNames.get(position));
            IssueModeStore.INSTANCE.setIssueType(fragment.issueTypeDefs.get(position));
            fragment.refreshIssueTypeVisibility();
        } else {
            InvoiceIssueController controller = (InvoiceIssueController) owner;
            controller.refreshGoods(true, null);
            controller.issueTypeIndex = position;
            controller.binding.issueTypeText.setText(controller.getIssueTypeNames().get(position));
            controller.updateRealEstateView();
            IssueModeStore.INSTANCE.setIssueType(controller.getIssueTypeDefs().get(position));
        }
    }
}
