/*
 * On a Boolean notification, whose value is ignored, it refreshes the owning OrderQueryFragment's
 * orders with true. HideLoadingCallback and ResetLoadingCallback pass false instead.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ShowLoadingCallback extends Lambda implements Function1 {

    public final OrderQueryFragment owner;

    public ShowLoadingCallback(OrderQueryFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        this.owner.refreshOrders(true);
        return Unit.INSTANCE;
    }
}
