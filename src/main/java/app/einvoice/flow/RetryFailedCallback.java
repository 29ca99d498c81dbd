/*
 * Handles a failed retry for OrderQueryFragment and ignores its Boolean argument. It hides
 * loading, refreshes orders with false, empties retryList and shows a retry-failed toast.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import app.rxadapter.AppUtils;

public final class RetryFailedCallback extends Lambda implements Function1 {

    public final OrderQueryFragment owner;

    public RetryFailedCallback(OrderQueryFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        this.owner.dismissLoading();
        this.owner.refreshOrders(false);
        OrderQueryFragment orderQueryFragment = this.owner;
        orderQueryFragment.retryList.clear();
        AppUtils.showToast("重试失败");
        return Unit.INSTANCE;
    }
}
