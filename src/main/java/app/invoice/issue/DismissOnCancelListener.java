/*
 * Cancel listener that responds to any cancel by dismissing the ConfirmDialog given at
 * construction; the DialogInterface passed to onCancel is not used.
 */
package app.invoice.issue;

import android.content.DialogInterface;

import app.dialog.ConfirmDialog;

/**
 * 取消对话框的回调监听器，当用户取消对话框时，该监听器会被触发并关闭对话框。
 */
public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {

    public final ConfirmDialog dialog;

    public DismissOnCancelListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // 关闭此确认对话框
        this.dialog.dismiss();
    }
}
