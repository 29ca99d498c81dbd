/*
 * Loads refined-oil data for the stock screens: the catalog query, the month's stock (queried or
 * synced again) and sales by product. Each request is wrapped by repository.transform, runs on the
 * io scheduler, delivers on the main thread and is disposed at ON_DESTROY of lifecycleOwner.
 * Results land in the three LiveData fields through callback objects constructed with (this,
 * kind). queryStock, syncStock and loadProductStatistics share the private subscribe helper, while
 * loadStatistics builds its own LambdaObserver.
 */
package app.invoice;

import com.bellaza.einvoice.net.bean.InvoiceProductStatisBean;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.OilCatalogAuthsBean;
import com.bellaza.einvoice.net.bean.RefinedOilStatisticsInfosBean;

import java.util.List;
import java.util.Objects;
import com.bellaza.einvoice.net.bean.QueryOilInfoParam;
import com.bellaza.einvoice.net.bean.InvoiceProductStatisParam;

import app.einvoice.InvoiceRepository;
import app.ui.base.BaseViewModel;

public final class RefinedOilStatsViewModel extends BaseViewModel {

    public InvoiceRepository repository = new InvoiceRepository();

    /**
     * Filled by RefinedOilStatsConsumer kind 0 for both queryStock and syncStock, so observers
     * cannot tell which request produced a value.
     */
    public androidx.lifecycle.MutableLiveData<RefinedOilStatisticsInfosBean> statisticsInfo = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<OilCatalogAuthsBean> catalogAuths = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<List<InvoiceProductStatisBean>> productStatistics = new androidx.lifecycle.MutableLiveData<>();


    /**
     * Success goes to OilCatalogCallback kind 0 and errors to InvoiceListCallback kind 0, the same
     * error handler loadProductStatistics uses; no loading state is shown here.
     */
    public final void loadStatistics(MerchantParam params) {
        InvoiceRepository repo = repository;
        // Work on the io scheduler, deliver on the main thread, dispose on ON_DESTROY
        io.reactivex.Observable observable = repo.transform(repo.api.queryRefinedOilInfo(params)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        com.uber.autodispose.AutoDisposeConverter proxy = com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        OilCatalogCallback onSuccess = new OilCatalogCallback(this, 0);
        InvoiceListCallback onError = new InvoiceListCallback(this, 0);
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        // A NullPointerException from subscribing is rethrown as is; any other Throwable is
        // wrapped by FailureHelpers.subscribeFailure.
        try {
            ((com.uber.autodispose.ObservableSubscribeProxy) observable.as(proxy)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    /** The month's stock of the catalog (QueryRefinedOilStatistics), posted to statisticsInfo. */
    public final void queryStock(QueryOilInfoParam param) {
        subscribe(repository.api.queryRefinedOilStatistics(param), new RefinedOilStatsConsumer(this, 0), new RefinedOilStatsConsumer(this, 1));
    }

    /** Takes the month's stock again from the tax side (UpdateRefinedOilInfoSync), posted to statisticsInfo. */
    public final void syncStock(QueryOilInfoParam param) {
        subscribe(repository.api.updateRefinedOilInfoSync(param), new RefinedOilStatsConsumer(this, 0), new RefinedOilStatsConsumer(this, 1));
    }

    /** Sales by product over a date range (GetStaticsInfoByProduct), posted to productStatistics. */
    public final void loadProductStatistics(InvoiceProductStatisParam param) {
        // Here InvoiceListCallback kind 1 handles the list and kind 0 the error.
        subscribe(repository.api.getStaticsInfoByProduct(param), new InvoiceListCallback(this, 1), new InvoiceListCallback(this, 0));
    }

    /**
     * Same chain as loadStatistics, but it uses the proxy's two-consumer subscribe, so there is no
     * explicit observer and no wrapping of subscribe-time failures; request errors go to onError.
     */
    private void subscribe(io.reactivex.Observable request, io.reactivex.functions.Consumer onSuccess, io.reactivex.functions.Consumer onError) {
        io.reactivex.Observable observable = repository.transform(request).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        com.uber.autodispose.AutoDisposeConverter proxy = com.uber.autodispose.AutoDispose.autoDisposable(
                com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(lifecycleOwner, androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        ((com.uber.autodispose.ObservableSubscribeProxy) observable.as(proxy)).subscribe(onSuccess, onError);
    }

}
