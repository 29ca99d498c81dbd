/*
 * Two paths by which the order query screen retries an invoice with its stored currentAccount. One
 * is a successful AccountVerifyDialog verification. The other is an activity result returned with
 * RESULT_OK.
 */
package app.einvoice.flow;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dialog.AccountVerifyDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsResultHandler implements ActivityResultCallback<ActivityResult>, AccountVerifyDialog.VerifyListener {

    public final OrderQueryFragment owner;

    public SettingsResultHandler(OrderQueryFragment paramOrderQueryFragment) {
        this.owner = paramOrderQueryFragment;
    }

    // AccountVerifyDialog.VerifyListener 接口方法
    @Override
    public final void onVerified(boolean paramBoolean) {
        OrderQueryFragment fragment = owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A false result leaves everything unchanged.
        if (paramBoolean) {
            fragment.retryInvoice(fragment.currentAccount);
        }
    }

    // ActivityResultCallback 接口方法
    @Override
    public final void onActivityResult(ActivityResult paramObject) {
        OrderQueryFragment fragment = owner;
        ActivityResult result = (ActivityResult) paramObject;
        int kind = OrderQueryFragment.DEFAULT_KIND;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // -1 is Activity.RESULT_OK, so canceled or other result codes are ignored. The retry uses
        // whatever currentAccount last held, for instance the value set by
        // DateRangeResultHandler.onAccountSelected.
        if (result.getResultCode() == -1) {
            fragment.retryInvoice(fragment.currentAccount);
        }
    }
}
