package app.einvoice.flow;

import app.callback.Callback1;
import app.coroutine.result.VoidResult;
import app.lambda.CallbackBase;

public final class ShowLoadingCallback extends CallbackBase implements Callback1 {

    public final OrderQueryFragment owner;

    public ShowLoadingCallback(OrderQueryFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final Object call(Object obj) {
        Boolean value = (Boolean) obj;
        // Ignores the Boolean payload; every emission refreshes the order list with the flag set
        // to true.
        this.owner.refreshOrders(true);
        return VoidResult.INSTANCE;
    }
}
