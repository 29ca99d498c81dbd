/*
 * Holds goods-related LiveData and runs the tax-code (spbm) lookup for an item name. searchSpbm
 * fills the query with the session's merchant and store ids, sends it through the repository on
 * the io scheduler, and ActivityCallbacks kind 0 posts a successful SpbmBean to spbmResult. The
 * goods fields carry selections and edits between screens; nothing in this class writes them.
 */
package app.invoice;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.net.bean.SpbmBean;
import com.bellaza.einvoice.net.bean.SpbmQueryParam;
import com.bellaza.einvoice.net.bean.TaxRateBean;

import java.util.Objects;

import app.einvoice.InvoiceRepository;
import app.ui.base.BaseViewModel;

public final class GoodsTaxViewModel extends BaseViewModel {
    public InvoiceRepository repository = new InvoiceRepository();
    public androidx.lifecycle.MutableLiveData<Goods> goodsByName = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Goods> goodsDetail = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Goods> goodsList = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Goods> goodsSelected = new androidx.lifecycle.MutableLiveData<>();
    // Goods added, edited or deleted in the goods manager, for the issue screen's editor.
    public androidx.lifecycle.MutableLiveData<Goods> goodsAdded = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Goods> goodsUpdated = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Goods> goodsDeleted = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<SpbmBean> spbmResult = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<TaxRateBean> taxRateResult = new androidx.lifecycle.MutableLiveData<>();


    /**
     * Shows no loading state, so its callbacks have none to clear; an empty or null itemName is
     * sent as given.
     */
    public final void searchSpbm(String itemName) {
        SpbmQueryParam params = new SpbmQueryParam();
        params.MerchantStoreID = SessionState.storeId;
        params.MerchantID = SessionState.merchantId;
        params.ItemName = itemName;
        InvoiceRepository repo = repository;
        // Work on the io scheduler, deliver on the main thread, dispose on ON_DESTROY
        io.reactivex.Observable observable = repo.transform(repo.api.matchItemName(params)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        com.uber.autodispose.AutoDisposeConverter proxy = com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        // Success goes to the kind-0 branch of ActivityCallbacks, which toasts a non-empty error
        // message; transport errors go to the shared MODE_PRINT_ERROR handler.
        ActivityCallbacks onSuccess = new ActivityCallbacks(this, 0);
        ResponseCallbacks onError = ResponseCallbacks.MODE_PRINT_ERROR;
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        // A NullPointerException from subscribing is rethrown unchanged; anything else is wrapped
        // by FailureHelpers.subscribeFailure.
        try {
            ((com.uber.autodispose.ObservableSubscribeProxy) observable.as(proxy)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }
}
