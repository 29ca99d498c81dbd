/*
 * On any string notification, it asks the owning OrderQueryFragment to refresh its orders with
 * false. The string is ignored, and ShowLoadingCallback is the variant that passes true.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class HideLoadingCallback extends Lambda implements Function1 {

    public final OrderQueryFragment owner;

    public HideLoadingCallback(OrderQueryFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        this.owner.refreshOrders(false);
        return Unit.INSTANCE;
    }
}
