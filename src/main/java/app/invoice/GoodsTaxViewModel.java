package app.invoice;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.net.bean.SpbmBean;
import com.bellaza.einvoice.net.bean.SpbmQueryParam;
import com.bellaza.einvoice.net.bean.TaxRateBean;

import java.util.Objects;

import app.einvoice.InvoiceRepository;
import app.ui.base.BaseViewModel;

/**
 * Goods and tax lookups. searchSpbm is the only request started here, and it does not show
 * loading.
 */
public final class GoodsTaxViewModel extends BaseViewModel {
    public InvoiceRepository repository = new InvoiceRepository();
    public androidx.lifecycle.o_2<Goods> goodsByName = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Goods> goodsDetail = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Goods> goodsList = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Goods> goodsSelected = new androidx.lifecycle.o_2<>();
    // Goods added, edited or deleted in the goods manager, for the issue screen's editor.
    public androidx.lifecycle.o_2<Goods> goodsAdded = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Goods> goodsUpdated = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Goods> goodsDeleted = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<SpbmBean> spbmResult = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<TaxRateBean> taxRateResult = new androidx.lifecycle.o_2<>();


    public final void searchSpbm(String itemName) {
        // A new query is built on each call. Store and merchant always come from SessionState, and
        // itemName is sent as given.
        SpbmQueryParam params = new SpbmQueryParam();
        params.MerchantStoreID = SessionState.storeId;
        params.MerchantID = SessionState.merchantId;
        params.ItemName = itemName;
        InvoiceRepository repo = repository;
        // Work on the io scheduler, deliver on the main thread, dispose on ON_DESTROY
        v8.g_2 observable = repo.transform(repo.api.queryspbmxx(params)).q(m9.a_2.b).o(w8.a_2.a());
        p8.d_2 proxy = (p8.d_2) db.f_2.c(com.uber.autodispose.android.lifecycle.a_2.b(this.lifecycleOwner,
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        // Kind 0 writes spbmResult only when errCode is 0. The error handler is the shared
        // MODE_PRINT_ERROR constant, not a new instance.
        ActivityCallbacks onSuccess = new ActivityCallbacks(this, 0);
        ResponseCallbacks onError = ResponseCallbacks.MODE_PRINT_ERROR;
        v8.c_2 scope = proxy.a;
        d9.f_2 observer = new d9.f_2<>(onSuccess, onError);
        Objects.requireNonNull(observer, "observer is null");
        try {
            observable.d(new p8.g_2<>(scope, observer));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.a_2.c(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }
}
