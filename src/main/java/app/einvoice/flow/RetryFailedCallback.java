package app.einvoice.flow;

import app.callback.Callback1;
import app.coroutine.result.VoidResult;
import app.lambda.CallbackBase;
import app.rxadapter.AppUtils;

public final class RetryFailedCallback extends CallbackBase implements Callback1 {

    public final OrderQueryFragment owner;

    public RetryFailedCallback(OrderQueryFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final Object call(Object obj) {
        Boolean value = (Boolean) obj;
        // Loading and pending retries are cleared before the toast, so the next retry starts with
        // an empty retryList.
        this.owner.dismissLoading();
        this.owner.refreshOrders(false);
        OrderQueryFragment orderQueryFragment = this.owner;
        orderQueryFragment.retryList.clear();
        AppUtils.showToast("重试失败");
        return VoidResult.INSTANCE;
    }
}
