/*
 * Confirm and cancel handler for one ConfirmDialog. Confirming has the fragment build the invoice
 * request. Cancelling fills a FullEleAuthParam from SessionState and sends it through the order
 * model's authorizeAccount. Both paths dismiss the dialog after their action.
 */
package app.invoice.issue;

import com.bellaza.einvoice.net.bean.FullEleAuthParam;

import app.dialog.ConfirmDialog;
import app.invoice.SessionState;

public final class InvoiceDialogCallback implements ConfirmDialog.ConfirmListener{

    public final InvoiceIssueFragment owner;
    public final ConfirmDialog dialog;

    public InvoiceDialogCallback(InvoiceIssueFragment owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        owner.buildInvoiceRequest();
        dialog.dismiss();
    }

    @Override
    public final void onCancel() {
        // 全电认证
        FullEleAuthParam param = new FullEleAuthParam();
        param.Account = SessionState.selectedFullEleAccount;
        param.CipOrgId = SessionState.superiorOrgId;
        param.TaxId = SessionState.pendingAction;
        // AuthState is set to 1 on every cancel.
        param.AuthState = 1;
        // 发送请求
        owner.getOrderModel().authorizeAccount(param);
        dialog.dismiss();
    }
}
