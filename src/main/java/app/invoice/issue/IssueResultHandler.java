package app.invoice.issue;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import app.oil.listener.CallbackDispatcher;
import app.oil.listener.StatisCallbackDispatcher;
import app.rxadapter.RxUtils;
import app.util.AppUtils;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.QueryPrintInvoiceInfoBean;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;

import java.util.concurrent.TimeUnit;

public final class IssueResultHandler extends x9.c_2 implements w9.b_2 {

    public final IssueFragment owner;

    public IssueResultHandler(IssueFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object e(Object o) {
        QueryPrintInvoiceInfoBean queryInfoBean = (QueryPrintInvoiceInfoBean) o;
        // Statecode 0 means success, 1 means still issuing, and any other value means failure. The
        // argument must be a QueryPrintInvoiceInfoBean.
        switch (queryInfoBean.Statecode) {
            case 0: {
                AppUtils.showToast("开具成功");
                // 延时一秒后交由 InvoiceSuccessAction 处理，页面销毁时自动解除
                v8.f_2 delayed = v8.f_2.n(1).i(1L, TimeUnit.SECONDS).o(m9.a_2.b);
                p8.i_2 reader = (p8.i_2) ((p8.d_2) RxUtils.createReader(
                        com.uber.autodispose.android.lifecycle.a_2.b(owner, Lifecycle.Event.ON_DESTROY))).a(delayed);
                reader.f(new CallbackDispatcher(new InvoiceSuccessAction(owner), 12));
                break;
            }
            case 1: {
                // 开票等待的情况，延时一秒查询
                int mode = owner.pendingIssueMode;
                // Below mode 4, a fresh MerchantParam query runs again after one second. From mode
                // 4 up, the page stops waiting, opens the order detail and refreshes the order.
                if (mode < 4) {
                    MerchantParam merchantParam = new MerchantParam();
                    v8.f_2 delayed1 = v8.f_2.n(1).i(1L, TimeUnit.SECONDS).o(m9.a_2.b);
                    p8.i_2 reader1 = (p8.i_2) ((p8.d_2) RxUtils.createReader(
                            com.uber.autodispose.android.lifecycle.a_2.b(owner, Lifecycle.Event.ON_DESTROY))).a(delayed1);
                    reader1.f(new StatisCallbackDispatcher(new MerchantRequestAction(merchantParam, owner), 13));
                } else {
                    OrderDetailActivity.start(owner.getHostContext(), owner.merchantHint, false);
                    AppUtils.showToast("开具中");
                    owner.getOrderModel().refreshOrder();
                }
                break;
            }
            default: {
                // A null or empty errMsg falls back to the generic failure text. The detail page
                // gets true only when Statecode is 4.
                String errMsg = queryInfoBean.errMsg;
                AppUtils.showToast(TextUtils.isEmpty(errMsg) ? "开具失败" : errMsg);
                OrderDetailActivity.start(owner.getHostContext(), owner.merchantHint, queryInfoBean.Statecode == 4);
                owner.getOrderModel().refreshOrder();
                break;
            }
        }
        return o9.h.a;
    }
}
