package app.invoice;

import androidx.lifecycle.Lifecycle;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.bellaza.einvoice.net.bean.MerchantGoodsParam;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.bellaza.einvoice.net.bean.PurchaserResultBean;
import com.bellaza.einvoice.net.bean.QueryPrintInvoiceInfoBean;
import com.bellaza.einvoice.net.bean.TradeResultBean;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds the observable state of the invoice screens. Both loaders subscribe with AutoDispose tied
 * to ON_DESTROY, so a reply that arrives after the page is destroyed is dropped.
 */
public final class InvoiceViewModel extends FullEleAccountViewModel {

    public androidx.lifecycle.o_2<InvoiceRequestParam> invoiceRequest = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<TradeResultBean> tradeResult = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<QueryPrintInvoiceInfoBean> printInvoiceInfo = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<List<PurchaserResultBean>> purchasers = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<List<PurchaserResultBean>> purchaserOptions = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<ArrayList<Goods>> goodsList = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Boolean> completed = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<OrderDetailBean> orderDetail = new androidx.lifecycle.o_2<>();

    //获取门店商品
    public final void loadMerchantGoods() {
        // The query is scoped only by the session's merchant and store IDs. Both must be set
        // before this runs.
        MerchantGoodsParam param = new MerchantGoodsParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;

        v8.g_2 source = repository2.applySchedulers(repository2.invoiceApi.getMerchantGoods(param))
                .q(m9.a_2.b).o(w8.a_2.a());
        // 订阅结果,页面销毁时自动取消
        p8.d_2 autoDispose = (p8.d_2) db.f_2.c(AndroidLifecycleScopeProvider.from(this.owner,
                Lifecycle.Event.ON_DESTROY));
        GoodsListConsumer onNext = new GoodsListConsumer(this, 0);
        TradeListCallback onError = new TradeListCallback(this, 0);
        v8.c_2 scope = autoDispose.a;
        d9.f_2 observer = new d9.f_2<>(onNext, onError);
        // The observer is checked before subscribing, so a null one fails here with this message
        // rather than inside the chain.
        Objects.requireNonNull(observer, "observer is null");
        try {
            source.d(new p8.g_2<>(scope, observer));
            return;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.a_2.c(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    //获取购方抬头
    public final void loadPurchasers(MerchantParam param) {
        // Only this loader shows the loading indicator. Hiding it is left to the callbacks.
        showLoading();
        // The caller's param is sent unchanged. Unlike loadMerchantGoods, no session IDs are
        // filled in here.
        v8.g_2 source = repository2.applySchedulers(repository2.invoiceApi.queryPurchasers(param))
                .q(m9.a_2.b).o(w8.a_2.a());
        // 订阅结果,页面销毁时自动取消
        p8.d_2 autoDispose = (p8.d_2) db.f_2.c(AndroidLifecycleScopeProvider.from(this.owner,
                Lifecycle.Event.ON_DESTROY));
        PurchaserInfoCallback onNext = new PurchaserInfoCallback(this, 0);
        TradeReportCallback onError = new TradeReportCallback(this, 0);
        v8.c_2 scope = autoDispose.a;
        d9.f_2 observer = new d9.f_2<>(onNext, onError);
        Objects.requireNonNull(observer, "observer is null");
        try {
            source.d(new p8.g_2<>(scope, observer));
            return;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.a_2.c(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }
}
