/*
 * Shows a certification-result dialog that carries only a message, with its buttons hidden.
 */
package app.common;

import android.content.Context;

import app.dialog.ConfirmDialog;
import app.invoice.issue.DialogDismissClickListener;

/**
 * UI对话框相关的工具
 */
public final class DialogUtils {

    public interface DialogCallback {
    }

    public static void showCertDialog(Context context, String message) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle("数电认证");
        // Only a message containing "密码错误" gets the prefix, so "密码错误 (3)" is shown as
        // "电子税局密码错误，密码错误 (3)"; any other message is shown unchanged.
        String result = message;
        if (message.contains("密码错误")) {
            result = "电子税局密码错误，" + message;
        }
        confirmDialog.okClickListener = new DialogDismissClickListener(confirmDialog, 1);
        confirmDialog.setMessage(result);
        confirmDialog.hideButtons();
        confirmDialog.show();
    }
}
