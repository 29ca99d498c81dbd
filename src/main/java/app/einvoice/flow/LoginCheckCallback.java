/*
 * Dual-purpose HomeFragment callback. The no-argument form reloads invoice types. The one-argument
 * form ignores its string and, only when SessionState reports a selected merchant, checks merchant
 * authorization for selectedFullEleAccount and pendingAction.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.invoice.SessionState;
import kotlin.jvm.internal.Lambda;

public final class LoginCheckCallback extends Lambda implements Function0, Function1 {

    public final HomeFragment owner;

    public LoginCheckCallback(HomeFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public Object invoke() {
        this.owner.getViewModel().loadInvoiceTypes();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj) {
        String text = (String) obj;
        if (SessionState.isMerchantSelected()) {
            this.owner.getViewModel().checkMerchantAuth(SessionState.selectedFullEleAccount, SessionState.pendingAction);
        }
        return Unit.INSTANCE;
    }
}
