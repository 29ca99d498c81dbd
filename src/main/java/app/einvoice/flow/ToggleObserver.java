/*
 * Ends the order query screen's pull-to-refresh animation when the observed flag is false. True
 * and null leave the refresh layout unchanged.
 */
package app.einvoice.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToggleObserver extends Lambda
    implements Function1 {

    public final OrderQueryFragment owner;

    public ToggleObserver(OrderQueryFragment paramOrderQueryFragment) {
        super(1);
        this.owner = paramOrderQueryFragment;
    }

    @Override
    public final Object invoke(Object paramObj) {
        Boolean isToggled = (Boolean) paramObj;
        if (isToggled != null && !isToggled) {
            owner.getBinding()
                .refreshLayout.finishRefresh();
        }
        return Unit.INSTANCE;
    }
}
