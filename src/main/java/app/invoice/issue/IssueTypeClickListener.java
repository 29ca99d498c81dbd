/*
 * Click handler for one row of the issue-type dialog. It stores its fixed position as the
 * controller's issueTypeIndex and shows the matching name. It then has the presenter clear the
 * selected goods and refreshes the real-estate entry. Finally it saves the matching def in
 * IssueModeStore and closes the dialog.
 */
package app.invoice.issue;

import android.view.View;

import app.dialog.ConfirmDialog;
import app.invoice.IssueModeStore;

/**
 * 发票开具类型对话框项点击监听器。
 */
public final class IssueTypeClickListener implements View.OnClickListener {

    public final InvoiceIssueController controller;
    public final int position;
    public final ConfirmDialog dialog;

    public IssueTypeClickListener(InvoiceIssueController controller, int position, ConfirmDialog dialog) {
        this.controller = controller;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 更新发票类型索引
        controller.issueTypeIndex = position;

        // 设置发票类型文本至界面
        controller.binding.issueTypeText.setText(controller.getIssueTypeNames().get(controller.issueTypeIndex));
        controller.presenter.clearSelectedGoods();

        // 更新不动产信息入口显示
        controller.updateRealEstateView();

        // 记录所选发票类型
        String selectedIssueType = controller.getIssueTypeDefs().get(controller.issueTypeIndex);
        IssueModeStore.INSTANCE.setIssueType(selectedIssueType);

        // 关闭对话框
        dialog.dismiss();
    }
}
