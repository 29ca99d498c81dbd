/*
 * Maps an authorization result code string to a UI response. "0" goes straight to the fragment's
 * confirm dialog. "1" and "2" build a ConfirmDialog asking whether to keep generating the QR code
 * despite expired authentication. "10" and "90" show toasts, and null or any other code does
 * nothing.
 */
package app.invoice.issue;

import app.dialog.ConfirmDialog;
import app.invoice.SessionState;
import util.AppUtils;

public final class ResultCodeHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final InvoiceIssueFragment owner;

    public ResultCodeHandler(InvoiceIssueFragment owner) {super(1); this.owner = owner;}

    @Override
    public final Object invoke(Object o) {
        String code = (String) o;
        if (code != null) {
            switch (code) {
                case "0": {
                    owner.showConfirmDialog();
                    break;
                }
                case "1": {
                    // 认证过期，需短信验证
                    ConfirmDialog confirmDialog = new ConfirmDialog(owner.getHostContext());
                    confirmDialog.setMessage("电局账号" + SessionState.selectedFullEleAccount + "认证过期，需要短信验证，是否继续生成开票二维码？");
                    // The cancel label is set directly through cancelView, while the OK label goes
                    // through setOkText.
                    confirmDialog.cancelView.setText("否，去认证");
                    confirmDialog.setOkText("是，继续生成");
                    // With InvoiceDialogCallback, confirming builds the invoice request and
                    // cancelling sends the account authorization, and both close this dialog.
                    confirmDialog.listener = new InvoiceDialogCallback(owner, confirmDialog);
                    confirmDialog.show();
                    break;
                }
                case "2": {
                    // 认证过期，需扫码认证
                    ConfirmDialog confirmDialog = new ConfirmDialog(owner.getHostContext());
                    confirmDialog.setMessage("电局账号" + SessionState.selectedFullEleAccount + "认证过期，需要扫码认证，是否继续生成开票二维码？");
                    confirmDialog.cancelView.setText("否，去认证");
                    confirmDialog.setOkText("是，继续生成");
                    // The "2" dialog has the same texts but is handled by EleAuthDialogListener
                    // instead of InvoiceDialogCallback.
                    confirmDialog.listener = new EleAuthDialogListener(owner, confirmDialog);
                    confirmDialog.show();
                    break;
                }
                case "10": {
                    // 数电验证失败
                    AppUtils.showToast("数电验证失败");
                    break;
                }
                case "90": {
                    // 数电账号被其他机构验证
                    AppUtils.showToast("数电账号被其他机构验证，请联系渠道商");
                    break;
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
