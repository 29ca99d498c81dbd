/*
 * Reacts to a string notification, which it does not read, by syncing the home header with
 * SessionState. If the shown name differs from merchantName while a merchant is selected, it
 * clears selectedFullEleAccount, sets firstResume and reloads seller info; in every case it then
 * rewrites the name and role labels.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.invoice.SessionState;
import kotlin.jvm.internal.Lambda;

public final class AccountNameUpdateCallback extends Lambda implements Function1 {

    public final HomeFragment owner;

    public AccountNameUpdateCallback(HomeFragment fragment) {
        super(1);
        owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;

        // The comparison has to run before the label is rewritten below; reversing the order would
        // make the texts always equal and skip the reload.
        if (!Intrinsics.areEqual(owner.getBinding().tvName.getText(), SessionState.merchantName)
                && SessionState.isMerchantSelected()) {
            SessionState.selectedFullEleAccount = null;
            owner.firstResume = true;
            owner.getViewModel().loadSellerInfo();
        }

        owner.getBinding().tvName.setText(SessionState.merchantName);
        // isSpecialTemplate selects the administrator label; otherwise the invoicing-clerk label
        // is shown.
        owner.getBinding().tvOper.setText(SessionState.isSpecialTemplate ? "管理员" : "开票员");
        return Unit.INSTANCE;
    }
}
