/*
 * Loads and saves the invoice setting of the current store. loadInvoiceSetting builds its param
 * from SessionState's merchant and store IDs, while saveInvoiceSetting sends a param built by the
 * caller. Both run on the io scheduler, deliver on the main thread and are disposed when
 * lifecycleOwner reaches ON_DESTROY. Results and errors go to callback objects given this view
 * model, except the load error, which goes to the shared ResponseCallbacks.MODE_CONFIG_ERROR.
 */
package app.invoice;

import androidx.lifecycle.Lifecycle;

import com.bellaza.einvoice.net.bean.InvoiceSettingBean;
import com.bellaza.einvoice.net.bean.InvoiceSettingParam;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Objects;

import app.ui.base.BaseViewModel;
import app.einvoice.InvoiceRepository;
import app.common.LogUtils;

/**
 * 发票设置
 */
public final class InvoiceSettingViewModel extends BaseViewModel {
    public InvoiceRepository repository = new InvoiceRepository();
    public androidx.lifecycle.MutableLiveData<Boolean> saveSuccess = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<InvoiceSettingBean> invoiceSetting = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Neither method here calls showLoading or hideLoading.
     */
    public final void loadInvoiceSetting() {
        MerchantParam param = new MerchantParam();
        param.MerchantStoreID = SessionState.storeId;
        param.MerchantID = SessionState.merchantId;
        // Logs the store ID and then the merchant ID, separated by a space, before the request is
        // sent.
        LogUtils.logDebug("MerchantStoreID:" + param.MerchantStoreID + " " + param.MerchantID);

        io.reactivex.Observable source = repository.applySchedulers(repository.invoiceApi.getInvoiceSetting(param))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // 订阅结果,页面销毁时自动取消
        com.uber.autodispose.AutoDisposeConverter autoDispose = com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        // ActivityCallbacks kind 2 handles the response. Errors go to the shared MODE_CONFIG_ERROR
        // constant rather than to a new object holding this view model.
        ActivityCallbacks onNext = new ActivityCallbacks(this, 2);
        ResponseCallbacks onError = ResponseCallbacks.MODE_CONFIG_ERROR;
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onNext, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((com.uber.autodispose.ObservableSubscribeProxy) source.as(autoDispose)).subscribe(observer);
            return;
        } catch (NullPointerException e) {
            // NullPointerException is rethrown as is, and other throwables are thrown through
            // FailureHelpers.subscribeFailure.
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    //提交发票设置
    public final void saveInvoiceSetting(InvoiceSettingParam param) {
        // param is sent as given; unlike loadInvoiceSetting, no merchant or store ID is filled in
        // here.
        io.reactivex.Observable source = repository.applySchedulers(repository.invoiceApi.saveInvoiceSetting(param))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // 订阅结果,页面销毁时自动取消
        com.uber.autodispose.AutoDisposeConverter autoDispose = com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        // MultiCallback receives both this view model and the submitted param with kind 1. Errors
        // go to UiCallbacks kind 0.
        MultiCallback onNext = new MultiCallback(this, param, 1);
        UiCallbacks onError = new UiCallbacks(this, 0);
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onNext, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((com.uber.autodispose.ObservableSubscribeProxy) source.as(autoDispose)).subscribe(observer);
            // Returns right after subscribing; the result arrives later on the main thread.
            return;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }
}
