/*
 * When called with a non-empty title, opens an account verification dialog with that title for the
 * owner's current account, or the session's selected account when the owner has none, and hands
 * verification to a MerchantSelectAuthHandler bound to the owner.
 */
package app.einvoice.flow

import android.text.TextUtils
import app.dialog.AccountVerifyDialog
import app.invoice.SessionState
import app.ui.base.BaseActivity

class AccountInputAction (val owner: HomeFragment) : Function1<String?, Unit> {

    override fun invoke(title: String?) {
        // A null or empty title opens no dialog.
        if (!TextUtils.isEmpty(title)) {
            var account = owner.currentFullEleAccount
            if (TextUtils.isEmpty(account)) {
                account = SessionState.selectedFullEleAccount
            }

            val activity = owner.activity as BaseActivity
            val merchant = SessionState.merchantId
            val store = SessionState.storeId
            val dialog = AccountVerifyDialog(activity, account)
            dialog.setTitleText(title)
            dialog.show()
            dialog.verifyListener = MerchantSelectAuthHandler(owner)
        }
    }
}
