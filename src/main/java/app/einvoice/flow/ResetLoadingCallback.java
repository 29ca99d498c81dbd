/*
 * On a Boolean notification, whose value is ignored, it refreshes the owning OrderQueryFragment's
 * orders with false. It does the same as HideLoadingCallback but takes a Boolean instead of a
 * string.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ResetLoadingCallback extends Lambda implements Function1 {

    public final OrderQueryFragment owner;

    public ResetLoadingCallback(OrderQueryFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        this.owner.refreshOrders(false);
        return Unit.INSTANCE;
    }
}
