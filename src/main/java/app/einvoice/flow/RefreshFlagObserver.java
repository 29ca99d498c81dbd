/*
 * Reloads the order query list by calling refreshOrders(false) each time the observed flag emits.
 * This happens whatever the value, including false and null.
 */
package app.einvoice.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshFlagObserver extends Lambda
    implements Function1 {

    public final OrderQueryFragment owner;

    public RefreshFlagObserver(OrderQueryFragment paramOrderQueryFragment) {
        super(1);
        this.owner = paramOrderQueryFragment;
    }

    @Override
    public final Object invoke(Object paramObj) {
        Boolean needsRefresh = (Boolean) paramObj;
        OrderQueryFragment fragment = owner;
        int kind = OrderQueryFragment.DEFAULT_KIND;
        fragment.refreshOrders(false);
        return Unit.INSTANCE;
    }
}
