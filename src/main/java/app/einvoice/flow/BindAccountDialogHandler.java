/*
 * Shows the home fragment's prompt that no digital account is available and offers to bind one. It
 * creates the ConfirmDialog on first use and stores the received Boolean in owner.shouldRefresh.
 */
package app.einvoice.flow;

import android.app.Dialog;

import app.click.ActionClickListener;
import app.dialog.ConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindAccountDialogHandler extends Lambda
    implements Function1 {

    public final HomeFragment owner;

    public BindAccountDialogHandler(HomeFragment paramHomeFragment) {
        super(1);
        this.owner = paramHomeFragment;
    }

    @Override
    public final Object invoke(Object paramObj) {
        Boolean shouldShow = (Boolean) paramObj;
        // The dialog is built once and kept in owner.loadingDialog, so later calls reuse it with
        // its message, its hidden title and its ok listener already set.
        if (owner.loadingDialog == null) {
            owner.loadingDialog = new ConfirmDialog(owner.requireContext());
            ConfirmDialog dialog = owner.loadingDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.setMessage("当前无可用数电账号，前往绑定数电账号");
            dialog = owner.loadingDialog;
            Intrinsics.checkNotNull(dialog);
            HomeFragment fragment = owner;
            dialog.okClickListener =
                new ActionClickListener(fragment, 15);
            dialog = fragment.loadingDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.hideTitle();
        }

        Dialog dialog = owner.loadingDialog;
        Intrinsics.checkNotNull(dialog);
        // Skipping show() on an already visible dialog keeps repeated triggers from showing it
        // again.
        if (!dialog.isShowing()) {
            dialog = owner.loadingDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.show();
        }

        // Recorded on every call, even when the dialog was already showing.
        owner.shouldRefresh = shouldShow;
        return Unit.INSTANCE;
    }
}
