/*
 * Handles the result of a printed-invoice query by its Statecode. Code 0 shows success and, one
 * second later, runs IntegerResultAction. Code 1 means still issuing: while the owner's
 * pendingIssueMode is below 4 it schedules a MerchantResultAction one second later, otherwise it
 * opens order details and refreshes orders. Any other code shows the error, opens order details
 * and refreshes orders.
 */
package app.invoice.issue;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import app.oil.listener.CallbackDispatcher;
import app.oil.listener.StatisCallbackDispatcher;
import util.AppUtils;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.QueryPrintInvoiceInfoBean;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;

import java.util.concurrent.TimeUnit;

public final class IssueResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final InvoiceIssueFragment owner;

    public IssueResultHandler(InvoiceIssueFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        QueryPrintInvoiceInfoBean queryInfoBean = (QueryPrintInvoiceInfoBean) o;
        switch (queryInfoBean.Statecode) {
            case 0: {
                AppUtils.showToast("开具成功");
                // 延时一秒后交由 InvoiceSuccessAction 处理，页面销毁时自动解除
                io.reactivex.Observable delayed = io.reactivex.Observable.just(1).delay(1L, TimeUnit.SECONDS).observeOn(io.reactivex.schedulers.Schedulers.io());
                com.uber.autodispose.ObservableSubscribeProxy reader = (com.uber.autodispose.ObservableSubscribeProxy) ((com.uber.autodispose.AutoDisposeConverter) com.uber.autodispose.AutoDispose.autoDisposable(
                        com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY))).apply(delayed);
                reader.subscribe(new app.goods.LiveDataCallback(new IntegerResultAction(owner), 12));
                break;
            }
            case 1: {
                // 开票等待的情况，延时一秒查询
                int mode = owner.pendingIssueMode;
                // pendingIssueMode is only read here: values 0 to 3 schedule another query after
                // one second, while 4 or more open order details with false, show "开具中" and call
                // refreshOrder.
                if (mode < 4) {
                    // A newly constructed MerchantParam is handed to MerchantResultAction together
                    // with the fragment.
                    MerchantParam merchantParam = new MerchantParam();
                    io.reactivex.Observable delayed1 = io.reactivex.Observable.just(1).delay(1L, TimeUnit.SECONDS).observeOn(io.reactivex.schedulers.Schedulers.io());
                    com.uber.autodispose.ObservableSubscribeProxy reader1 = (com.uber.autodispose.ObservableSubscribeProxy) ((com.uber.autodispose.AutoDisposeConverter) com.uber.autodispose.AutoDispose.autoDisposable(
                            com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY))).apply(delayed1);
                    reader1.subscribe(new app.goods.LiveDataCallback(new MerchantResultAction(merchantParam, owner), 13));
                } else {
                    OrderDetailActivity.start(owner.getHostContext(), owner.merchantHint, false);
                    AppUtils.showToast("开具中");
                    owner.getOrderModel().refreshOrder();
                }
                break;
            }
            default: {
                String errMsg = queryInfoBean.errMsg;
                AppUtils.showToast(TextUtils.isEmpty(errMsg) ? "开具失败" : errMsg);
                // The third argument to OrderDetailActivity.start is true only when Statecode is
                // 4; an empty errMsg makes the toast fall back to "开具失败".
                OrderDetailActivity.start(owner.getHostContext(), owner.merchantHint, queryInfoBean.Statecode == 4);
                owner.getOrderModel().refreshOrder();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
