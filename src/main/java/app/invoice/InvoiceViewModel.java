/*
 * Drives the invoice issue screen by fetching the invoice setting, the seller's bank info, the
 * invoiced totals, the store's goods and the purchaser titles. The first three go through the
 * private subscribe helper with a lambda that sets a LiveData field. That helper schedules the
 * request on io, delivers on the main thread, disposes on ON_DESTROY, and on error ends loading
 * and prints the throwable. The goods and purchaser requests build their observers from callback
 * objects instead. repository2 and lifecycleOwner come from FullEleAccountViewModel, and
 * SessionState supplies the merchant and store IDs.
 */
package app.invoice;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.InvoiceAmountBean;
import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.bellaza.einvoice.net.bean.InvoiceSettingBean;
import com.bellaza.einvoice.net.bean.MerchantBankAndAccountBean;
import com.bellaza.einvoice.net.bean.MerchantGoodsParam;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.MerchantSetParam;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.bellaza.einvoice.net.bean.PurchaserResultBean;
import com.bellaza.einvoice.net.bean.QueryPrintInvoiceInfoBean;
import com.bellaza.einvoice.net.bean.TradeResultBean;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InvoiceViewModel extends FullEleAccountViewModel {

    public MutableLiveData<InvoiceRequestParam> invoiceRequest = new MutableLiveData<>();
    public MutableLiveData<TradeResultBean> tradeResult = new MutableLiveData<>();
    public MutableLiveData<QueryPrintInvoiceInfoBean> printInvoiceInfo = new MutableLiveData<>();
    public MutableLiveData<List<PurchaserResultBean>> purchasers = new MutableLiveData<>();
    public MutableLiveData<List<PurchaserResultBean>> purchaserOptions = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Goods>> goodsList = new MutableLiveData<>();
    public MutableLiveData<Boolean> completed = new MutableLiveData<>();
    public MutableLiveData<OrderDetailBean> orderDetail = new MutableLiveData<>();
    /** The request param whose invoice state check passed (null when it failed). */
    public MutableLiveData<InvoiceRequestParam> checkedInvoice = new MutableLiveData<>();
    // Events of the issue screen, observed by InvoiceIssueFragment.
    public MutableLiveData<Boolean> statusEvent = new MutableLiveData<>();
    public MutableLiveData<OrderDetailBean> previewUrl = new MutableLiveData<>();
    public MutableLiveData<MerchantBankAndAccountBean> merchantBankCheck = new MutableLiveData<>();
    public MutableLiveData<InvoiceSettingBean> invoiceWarning = new MutableLiveData<>();
    public MutableLiveData<Object> refreshInvoice = new MutableLiveData<>();
    public MutableLiveData<String> messageDialog = new MutableLiveData<>();
    public MutableLiveData<String> copyText = new MutableLiveData<>();
    public MutableLiveData<String> resultCode = new MutableLiveData<>();
    public MutableLiveData<Goods> goodsData = new MutableLiveData<>();
    // This year's, quarter's and month's invoiced totals, read by the warning check before issuing.
    public MutableLiveData<InvoiceAmountBean> amount = new MutableLiveData<>();

    /**
     * Issues without the confirm question: the invoice setting (GetInvoiceSetting) goes to
     * invoiceWarning, whose observer checks the warning limits against amount and asks to confirm.
     */
    public final void submitInvoice() {
        // Loading starts here and ends either in the response lambda or in subscribe's error
        // handler, so both outcomes end it.
        showLoading();
        subscribe(repository2.invoiceApi.getInvoiceSetting(SessionState.buildMerchantParam()), response -> {
            hideLoading();
            // Only errCode 0 sets invoiceWarning, using setValue because the lambda runs on the
            // main thread. An error with a message shows it, and a null response or an error
            // without a message only ends loading.
            if (response != null && response.getErrCode() == 0) {
                invoiceWarning.setValue((InvoiceSettingBean) response.getObj());
            } else if (response != null && !android.text.TextUtils.isEmpty(response.getErrMsg())) {
                app.rxadapter.AppUtils.showToast(response.getErrMsg());
            }
        });
    }

    /** The session has no seller bank account: the seller info (GetSellerInfo) goes to merchantBankCheck. */
    public final void reportMissingBankInfo() {
        MerchantSetParam param = new MerchantSetParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        showLoading();
        subscribe(repository2.invoiceApi.getSellerInfo(param), response -> {
            hideLoading();
            // Any failure, including a null response, stores null in SessionState.bankAccount, so
            // merchantBankCheck is set either way and its observer can receive null.
            SessionState.bankAccount = response != null && response.getErrCode() == 0 ? (MerchantBankAndAccountBean) response.getObj() : null;
            merchantBankCheck.setValue(SessionState.bankAccount);
        });
    }

    /** Reloads the invoiced totals (GetInvoiceAmount) into amount. */
    public final void refresh() {
        // No loading is shown for this request, and a failed or null response leaves amount at its
        // last value.
        subscribe(repository2.invoiceApi.getInvoiceAmount(SessionState.buildMerchantParam()), response -> {
            if (response != null && response.getErrCode() == 0) {
                amount.setValue((InvoiceAmountBean) response.getObj());
            }
        });
    }

    /** After an issue ends or is still running: loading ends and the totals are reloaded. */
    public final void refreshOrder() {
        // hideLoading runs first; refresh then sends the totals request without showing loading
        // again.
        hideLoading();
        refresh();
    }

    /** The preview polling has ended. */
    public final void stopPreview() {
        hideLoading();
    }

    /**
     * The raw cast lets an observable of any BaseResponse subtype go through applySchedulers, and
     * the result is taken as Observable<BaseResponse>. Request errors never reach onSuccess; the
     * lambda below handles them.
     */
    private void subscribe(io.reactivex.Observable<? extends BaseResponse> request, io.reactivex.functions.Consumer<BaseResponse> onSuccess) {
        io.reactivex.Observable<BaseResponse> observable = repository2.applySchedulers((io.reactivex.Observable) request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        com.uber.autodispose.AutoDisposeConverter<BaseResponse> proxy = com.uber.autodispose.AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        // Without this error handler, a failed request would leave the loading started by
        // submitInvoice or reportMissingBankInfo shown.
        observable.as(proxy).subscribe(onSuccess, t -> {
            hideLoading();
            t.printStackTrace();
        });
    }

    //获取门店商品
    public final void loadMerchantGoods() {
        // No loading is shown for this request. The store's goods are requested with
        // SessionState's IDs only, with no paging fields set.
        MerchantGoodsParam param = new MerchantGoodsParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;

        io.reactivex.Observable source = repository2.applySchedulers(repository2.invoiceApi.getMerchantItemDefine(param))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // 订阅结果,页面销毁时自动取消
        com.uber.autodispose.AutoDisposeConverter autoDispose = com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        // MerchantGoodsCallback and TradeListCallback, both kind 0, receive the result and the
        // error.
        MerchantGoodsCallback onNext = new MerchantGoodsCallback(this, 0);
        TradeListCallback onError = new TradeListCallback(this, 0);
        // The proxy is made before the observer here, and only the subscribe call sits inside the
        // try.
        com.uber.autodispose.ObservableSubscribeProxy scope = (com.uber.autodispose.ObservableSubscribeProxy) source.as(autoDispose);
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onNext, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        // A NullPointerException passes through; any other Throwable is wrapped by
        // FailureHelpers.subscribeFailure and thrown.
        try {
            scope.subscribe(observer);
            return;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    //获取购方抬头
    public final void loadPurchasers(MerchantParam param) {
        // Loading starts here, and this method has no path of its own that ends it; only the
        // callbacks below can.
        showLoading();
        // param comes from the caller rather than SessionState and is sent to
        // queryPrintInvoiceInfo.
        io.reactivex.Observable source = repository2.applySchedulers(repository2.invoiceApi.queryPrintInvoiceInfo(param))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // 订阅结果,页面销毁时自动取消
        com.uber.autodispose.AutoDisposeConverter autoDispose = com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        // PurchaserInfoCallback kind 0 receives the response, and TradeReportCallback kind 0
        // receives the error.
        PurchaserInfoCallback onNext = new PurchaserInfoCallback(this, 0);
        TradeReportCallback onError = new TradeReportCallback(this, 0);
        com.uber.autodispose.ObservableSubscribeProxy scope = (com.uber.autodispose.ObservableSubscribeProxy) source.as(autoDispose);
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onNext, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            scope.subscribe(observer);
            return;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }
}
