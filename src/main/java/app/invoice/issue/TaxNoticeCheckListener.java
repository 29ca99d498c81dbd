/*
 * Shows a notice dialog about invoice buyer titles each time the box becomes checked; unchecking
 * does nothing, and the dialog does not change the box's state.
 */
package app.invoice.issue;

import android.view.Gravity;
import android.widget.CompoundButton;

import app.click.ClickDispatcher;
import app.dialog.ConfirmDialog;

// 勾选时显示发票抬头说明的监听器
public final class TaxNoticeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final InvoiceIssueController controller;

    public TaxNoticeCheckListener(InvoiceIssueController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // 构造提示对话框
            ConfirmDialog confirmDialog = new ConfirmDialog(controller.context);
            confirmDialog.setTitle("系统提示");
            confirmDialog.setOkText("知道了");
            // Gravity.START aligns the multi-line numbered notice to the start edge of the message
            // view.
            confirmDialog.messageView.setGravity(Gravity.START);
            confirmDialog.setMessage("除特定业务外的普通发票:\n"
                    + "1、如受票方(发票抬头)为自然人，请根据实际需要提供姓名或姓。如您的姓名为张某某。可在名称栏次填写:张某某、张先生或张女士;\n"
                    + "2、如受票方(发票抬头)为自然人，并要求能将发票归集在个人票夹中展示，需要提供姓名及身份证号(自然人纳税人识别号);\n"
                    + "3、如受票方(发票抬头)为个体工商户，需提供社会统一信用代码或纳税人识别号，请勿勾选此标识。\n");
            confirmDialog.hideButtons();
            // The OK click is routed to a ClickDispatcher built with this dialog and the code 17.
            confirmDialog.okClickListener = new ClickDispatcher(confirmDialog, 17);
            // 展示对话框
            confirmDialog.show();
        }
    }
}
