/*
 * Shows the order query fragment's loading indicator when the observed value is TRUE, and
 * dismisses it for false or null. Intrinsics.areEqual compares without unboxing, so a null value
 * cannot throw.
 */
package app.einvoice.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginStateObserver extends Lambda
    implements Function1 {

    public final OrderQueryFragment owner;

    public LoginStateObserver(OrderQueryFragment paramOrderQueryFragment) {
        super(1);
        this.owner = paramOrderQueryFragment;
    }

    @Override
    public final Object invoke(Object paramObj) {
        Boolean isLoggedIn = (Boolean) paramObj;
        if (Intrinsics.areEqual(isLoggedIn, Boolean.TRUE)) {
            owner.showLoading();
        } else {
            owner.dismissLoading();
        }
        return Unit.INSTANCE;
    }
}
