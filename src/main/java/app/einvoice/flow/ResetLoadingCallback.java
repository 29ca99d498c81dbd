package app.einvoice.flow;

import app.callback.Callback1;
import app.coroutine.result.VoidResult;
import app.lambda.CallbackBase;

/**
 * Ignores the Boolean payload; every emission refreshes the order list with the flag set to false.
 */
public final class ResetLoadingCallback extends CallbackBase implements Callback1 {

    public final OrderQueryFragment owner;

    public ResetLoadingCallback(OrderQueryFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final Object call(Object obj) {
        Boolean value = (Boolean) obj;
        this.owner.refreshOrders(false);
        return VoidResult.INSTANCE;
    }
}
