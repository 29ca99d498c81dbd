/*
 * Passes a QueryOrdersBean to OrderQueryFragment.onOrdersLoaded for the owning fragment. Any
 * exception is caught and printed, so a failure while applying the response does not propagate to
 * whoever invoked the callback.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import com.bellaza.einvoice.net.bean.QueryOrdersBean;

public final class SubmitOrdersCallback extends Lambda implements Function1 {

    public final OrderQueryFragment owner;

    public SubmitOrdersCallback(OrderQueryFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        QueryOrdersBean queryOrdersBean = (QueryOrdersBean) obj;
        try {
            OrderQueryFragment.onOrdersLoaded(this.owner, queryOrdersBean);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
