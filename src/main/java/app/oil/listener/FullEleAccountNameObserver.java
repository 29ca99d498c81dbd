/*
 * When the observed account name is non-empty, opens an AccountVerifyDialog for the account at
 * selectedPosition, titled with that name. When verification ends, whether the result is true or
 * false, the list is reloaded.
 */
package app.oil.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.dialog.AccountVerifyDialog;
import app.invoice.SessionState;

import com.bellaza.einvoice.ui.activity.set.FullEleAccountListActivity;

public final class FullEleAccountNameObserver implements Observer<String>, AccountVerifyDialog.VerifyListener {

    public final FullEleAccountListActivity activity;

    public FullEleAccountNameObserver(FullEleAccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String accountName) {
        FullEleAccountListActivity activity = this.activity;
        if (!TextUtils.isEmpty(accountName)) {
            // selectedPosition must point at a valid row from a prior item click; -1 or an index
            // past the end throws here.
            String account = activity.accounts.get(activity.selectedPosition).Account;
            String merchantId = SessionState.merchantId;
            String storeId = SessionState.storeId;
            AccountVerifyDialog dialog = new AccountVerifyDialog(activity, account);
            dialog.setTitleText(accountName);
            dialog.show();
            // The listener is a fresh instance of this class for the same activity, attached after
            // show(); its onVerified ignores the flag.
            dialog.verifyListener = new FullEleAccountNameObserver(activity);
        }
    }

    @Override
    public void onVerified(boolean z) {
        FullEleAccountListActivity activity = this.activity;
        activity.loadAccounts();
    }
}
