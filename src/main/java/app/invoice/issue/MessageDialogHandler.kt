/*
 * Shows an AccountVerifyDialog over the fragment's activity, titled with a non-empty message and
 * opened for the account selected in SessionState; an empty message shows nothing.
 */
package app.invoice.issue

import android.text.TextUtils
import app.dialog.AccountVerifyDialog
import app.invoice.SessionState
import app.invoice.ViewEventHandler
import app.ui.base.BaseActivity

internal class MessageDialogHandler(private val host: InvoiceIssueFragment) : (String) -> Unit {
    override fun invoke(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            val act = host.activity as BaseActivity
            val account = SessionState.selectedFullEleAccount
            val merchantId = SessionState.merchantId
            val storeId = SessionState.storeId
            val dialog = AccountVerifyDialog(act, account)
            dialog.setTitleText(msg)
            dialog.show()
            // The verify result goes to ViewEventHandler in mode 12 on the fragment.
            dialog.verifyListener = ViewEventHandler(host, 12)
        }
    }
}
