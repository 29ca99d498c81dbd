package app.einvoice.flow;

import app.callback.Callback1;
import app.coroutine.result.VoidResult;
import app.lambda.CallbackBase;

public final class HideLoadingCallback extends CallbackBase implements Callback1 {

    public final OrderQueryFragment owner;

    public HideLoadingCallback(OrderQueryFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final Object call(Object obj) {
        String text = (String) obj;
        // The String content is ignored; any emission refreshes orders with the flag set to false.
        this.owner.refreshOrders(false);
        return VoidResult.INSTANCE;
    }
}
