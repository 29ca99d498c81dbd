/*
 * Receives the merchant's bank details and decides whether issuing may go on. When both a bank and
 * an account are known, single mode continues through checkAndSubmit. Otherwise the issue is
 * validated and then either submitted directly for special VAT payers or sent to the confirm
 * dialog. When either value is missing, a dialog that cannot be cancelled asks the user to set up
 * the bank account, and its OK action is MultiActionClickListener type 3.
 */
package app.invoice.issue;

import android.content.Context;
import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.MerchantBankAndAccountBean;
import app.dialog.ConfirmDialog;
import app.einvoice.flow.DismissDialogOnCancel;
import app.goods.MultiActionClickListener;
import app.invoice.SessionState;

import java.util.List;

public final class MerchantBankCheckLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final InvoiceIssueFragment owner;

    public MerchantBankCheckLambda(InvoiceIssueFragment issueFragment) {
        super(1);
        this.owner = issueFragment;
    }

    @Override
    public final Object invoke(Object value) {
        MerchantBankAndAccountBean merchantBankAndAccountBean = (MerchantBankAndAccountBean) value;
        // Fallback values come only from the first entry of the session's list. A null or empty
        // list leaves both fallbacks null.
        List<MerchantBankAndAccountBean> list = SessionState.fullEleInfo.MerchantBankAndAccountList;
        String merchantBank = null;
        String merchantBankAccount;
        if (list != null && list.size() > 0) {
            merchantBank = SessionState.fullEleInfo.MerchantBankAndAccountList.get(0).MerchantBank;
            merchantBankAccount = SessionState.fullEleInfo.MerchantBankAndAccountList.get(0).MerchantBankAccount;
        } else {
            merchantBankAccount = null;
        }
        // Both the bank and the account must be known, from the result or from the session
        if (merchantBankAndAccountBean != null
                && (!TextUtils.isEmpty(merchantBankAndAccountBean.MerchantBank) || !TextUtils.isEmpty(merchantBank))
                && (!TextUtils.isEmpty(merchantBankAndAccountBean.MerchantBankAccount) || !TextUtils.isEmpty(merchantBankAccount))) {
            InvoiceIssueFragment issueFragment = this.owner;
            // Single mode skips the validity and bank checks here and leaves them to
            // checkAndSubmit.
            if (issueFragment.singleMode) {
                issueFragment.checkAndSubmit();
            } else if (issueFragment.getMultIssueHelper().isIssueValid() && this.owner.checkBankInfo()) {
                // The confirmation text is cleared, so neither the direct submission nor the
                // dialog carries an earlier warning.
                this.owner.confirmMessage = "";
                if (SessionState.isSpecialVatPayer()) {
                    this.owner.getOrderModel().submitInvoice();
                } else {
                    this.owner.showConfirmDialog();
                }
            }
        } else {
            Context context = this.owner.requireContext();
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setTitle("\u63d0\u793a");
            confirmDialog.okClickListener = new MultiActionClickListener(context, confirmDialog, 3);
            confirmDialog.setMessage("\u9500\u65b9\u94f6\u884c\u8d26\u53f7\u672a\u8bbe\u7f6e\uff0c\u70b9\u51fb\u3010\u786e\u5b9a\u3011\u524d\u5f80\u8bbe\u7f6e\u9500\u65b9\u94f6\u884c\u8d26\u53f7\u3002");
            confirmDialog.setOnCancelListener(new DismissDialogOnCancel(confirmDialog, 1));
            // The dialog is made non-cancelable, so it stays until a button is used, even though a
            // cancel listener is attached.
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
