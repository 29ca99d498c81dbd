/*
 * Reacts to a new seller name. It clears every cached issue mode and shows the name in both
 * layouts. When a merchant is selected, it reloads single or multi mode and resets the goods form
 * before loading that merchant's goods.
 */
package app.invoice.issue;

import android.text.TextUtils;

import app.invoice.IssueModeStore;
import app.invoice.SessionState;
import app.session.LoginStorage;

public final class IssueModeHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final InvoiceIssueFragment host;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        IssueModeStore issueModeStore = IssueModeStore.INSTANCE;

        // Clearing the cache makes each mode be read again from the per-store preferences on next
        // use.
        issueModeStore.qrIssueMode = null;
        issueModeStore.singleIssueMode = null;
        issueModeStore.issueType = null;

        issueModeStore.fullEleNormalIssue = null;
        issueModeStore.singleModeFullEleNormalIssue = null;

        this.host.getBinding().lSingle.xfmcEdit.setText(str);
        this.host.getBinding().lMulty.sellerNameEdit.setText(str);

        if (SessionState.isMerchantSelected()) {
            InvoiceIssueFragment host = this.host;

            // After the clearing above, the mode is reloaded from the per-store preference; an
            // empty value defaults to true, and otherwise it is true only for "1".
            if (issueModeStore.singleIssueMode == null) {
                String str2 = SessionState.storeId + "-singleIssutMode";
                String preference = LoginStorage.getPreference(str2);
                if (TextUtils.isEmpty(preference)) {
                    issueModeStore.setSingleIssueMode(true);
                } else {
                    issueModeStore.singleIssueMode = preference.equals("1");
                }
            }

            host.switchIssueMode(issueModeStore.singleIssueMode);

            // The goods form is emptied before the merchant's goods are requested.
            this.host.getIssueGoodsHelper().pendingSave = true;
            this.host.getIssueGoodsHelper().currentGoods = null;
            this.host.getIssueGoodsHelper().refreshGoodsForm();

            this.host.getOrderModel().loadMerchantGoods();
        }

        return kotlin.Unit.INSTANCE;
    }

    public IssueModeHandler(InvoiceIssueFragment host) {
        super(1);
        this.host = host;
    }
}
