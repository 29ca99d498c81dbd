package app.einvoice.flow;

import app.callback.Callback1;
import app.coroutine.result.VoidResult;
import app.lambda.CallbackBase;

import com.bellaza.einvoice.net.bean.QueryOrdersBean;

public final class SubmitOrdersCallback extends CallbackBase implements Callback1 {

    public final OrderQueryFragment owner;

    public SubmitOrdersCallback(OrderQueryFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final Object call(Object obj) {
        QueryOrdersBean queryOrdersBean = (QueryOrdersBean) obj;
        // Exceptions from handling the result are printed and swallowed, so a bad response never
        // escapes this callback.
        try {
            OrderQueryFragment.onOrdersLoaded(this.owner, queryOrdersBean);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return VoidResult.INSTANCE;
    }
}
