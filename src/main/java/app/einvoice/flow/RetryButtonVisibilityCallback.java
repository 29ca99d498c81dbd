/*
 * Given an Integer it does not read, scans the owner's orders for any order whose isEnableRetry()
 * is true. It then shows or hides emptyLayout and actionButton to match, clears the owner's
 * disposable reference, and unchecks the select-all box when nothing can be retried. Any
 * exception, including a null orders list, is caught and printed before any view is changed.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import com.bellaza.einvoice.net.bean.QueryOrdersBean;

import java.util.ArrayList;
import java.util.Iterator;

public final class RetryButtonVisibilityCallback extends Lambda implements Function1 {

    public final OrderQueryFragment owner;

    public RetryButtonVisibilityCallback(OrderQueryFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer value = (Integer) obj;
        try {
            ArrayList<QueryOrdersBean.QueryOrderBean> arrayList = this.owner.orders;
            Intrinsics.checkNotNull(arrayList);
            boolean hasRetryable = false;
            Iterator<QueryOrdersBean.QueryOrderBean> iterator = arrayList.iterator();
            // Stops at the first retryable order; an empty list leaves hasRetryable false.
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                if (iterator.next().isEnableRetry()) {
                    hasRetryable = true;
                    break;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so both views appear only when at least one
            // order can be retried.
            this.owner.getBinding().emptyLayout.setVisibility(hasRetryable ? 0 : 8);
            this.owner.getBinding().actionButton.setVisibility(hasRetryable ? 0 : 8);
            OrderQueryFragment orderQueryFragment = this.owner;
            orderQueryFragment.disposable = null;
            if (!hasRetryable) {
                orderQueryFragment.getBinding().selectAllCheck.setChecked(false);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
