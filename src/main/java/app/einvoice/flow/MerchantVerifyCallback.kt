/*
 * Shows an account verify dialog for the fragment's current account, titled with the given string,
 * and routes its result to a SettingsResultHandler; an empty string does nothing.
 */
package app.einvoice.flow

import android.text.TextUtils
import app.dialog.AccountVerifyDialog
import app.ui.base.BaseActivity

class MerchantVerifyCallback(private val fragment: OrderQueryFragment) : (String) -> Unit {
    override fun invoke(str: String) {
        if (!TextUtils.isEmpty(str)) {
            val verifyDialog = AccountVerifyDialog(fragment.activity as BaseActivity, fragment.currentAccount)
            verifyDialog.setTitleText(str)
            verifyDialog.show()
            verifyDialog.verifyListener = SettingsResultHandler(fragment)
        }
    }
}
