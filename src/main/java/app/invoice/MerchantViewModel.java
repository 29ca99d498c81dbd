/*
 * Loads and saves the session merchant's e-invoice data and exposes the results through LiveData
 * fields. Every request method follows one pattern. It builds parameters from SessionState, wraps
 * the repository API call, subscribes on the IO scheduler and observes on the Android main thread.
 * It binds disposal to ON_DESTROY of lifecycleOwner and subscribes a LambdaObserver whose next and
 * error consumers are callback objects chosen by an integer kind. The callbacks post to this
 * class's LiveData and clear loading, so the methods that call showLoading rely on them to hide it
 * again.
 */
package app.invoice;

import com.uber.autodispose.AutoDispose;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.FullEleInfoBean;
import com.bellaza.einvoice.net.bean.InvoiceAmountBean;
import com.bellaza.einvoice.net.bean.InvoiceSettingBean;
import com.bellaza.einvoice.net.bean.InvoiceTypeBean;
import com.bellaza.einvoice.net.bean.MerchantBankAndAccountBean;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.MerchantSetParam;
import com.bellaza.einvoice.net.bean.MerchantsBean;
import com.bellaza.einvoice.net.bean.QueryOrderParam;
import com.bellaza.einvoice.net.bean.SellerInfoBean;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import app.common.LogUtils;
import app.ui.base.BaseViewModel;
import app.einvoice.InvoiceRepository;

public class MerchantViewModel extends BaseViewModel {
    /**
     * Each request goes out through repository.api and passes through repository.wrap before it is
     * scheduled.
     */
    public InvoiceRepository repository = new InvoiceRepository();

    /**
     * These holders are written by the callback objects and read by the screens; none of the
     * methods below sets them directly.
     */
    public MutableLiveData<Boolean> saveSuccess = new MutableLiveData();
    public MutableLiveData<Boolean> loading = new MutableLiveData();
    public MutableLiveData<Boolean> merchantLoading = new MutableLiveData();
    public MutableLiveData<Boolean> storeLoading = new MutableLiveData();
    public MutableLiveData<Boolean> sellerLoading = new MutableLiveData();
    public MutableLiveData<Boolean> amountLoading = new MutableLiveData();
    public MutableLiveData<Boolean> typesLoading = new MutableLiveData();
    public MutableLiveData<ArrayList<MerchantsBean>> merchants = new MutableLiveData();
    public MutableLiveData<SellerInfoBean> sellerInfo = new MutableLiveData();
    public MutableLiveData<FullEleInfoBean> fullEleInfo = new MutableLiveData();
    public MutableLiveData<InvoiceAmountBean> invoiceAmount = new MutableLiveData();
    public MutableLiveData<List<InvoiceTypeBean>> invoiceTypes = new MutableLiveData();
    public MutableLiveData<String> errorMessage = new MutableLiveData();
    public MutableLiveData<String> accountName = new MutableLiveData<>();
    public MutableLiveData<Integer> pageOffset = new MutableLiveData<>();
    public MutableLiveData<Integer> pageLimit = new MutableLiveData<>();
    public MutableLiveData<InvoiceSettingBean> invoiceSetting = new MutableLiveData<>();
    public MutableLiveData<MerchantBankAndAccountBean> bankAccount = new MutableLiveData();
    public MutableLiveData<String> settingResult = new MutableLiveData();
    /** State of the full-electronic account's authorisation, from checkMerchantAuth. */
    public MutableLiveData<String> authState = new MutableLiveData<>();

    /**
     * Sends the session store and merchant IDs to getAllInvoiceTypeList, with no loading
     * indicator. Results go to InvoiceCallback kind 3 and errors to SettingCallback kind 1.
     */
    public final void loadMerchantInfo() {
        MerchantParam param = new MerchantParam();
        param.MerchantStoreID = SessionState.storeId;
        param.MerchantID = SessionState.merchantId;
        // subscribeOn runs the network call on the IO scheduler, and observeOn delivers the
        // callbacks on the Android main thread.
        Observable source = repository.wrap(repository.api.getAllInvoiceTypeList(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The scope is built from lifecycleOwner, so lifecycleOwner must be set before this runs.
        // The subscription is disposed at ON_DESTROY, and no callback fires after that.
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order;
        // completion and subscription need no handling here.
        LambdaObserver observer = new LambdaObserver<>(new InvoiceCallback(this, 3), new SettingCallback(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        // A NullPointerException from subscribe is rethrown unchanged. Any other Throwable goes
        // through FailureHelpers.subscribeFailure, and the result is thrown from this method.
        try {
            ((ObservableSubscribeProxy) source.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    /**
     * Logs the session store and merchant IDs, then sends them to getFullEleInvoiceInfo. Results
     * go to InfoCallback kind 0 and errors to InvoiceStatsCallback kind 0.
     */
    public final void loadSellerInfo() {
        MerchantParam param = new MerchantParam();
        param.MerchantStoreID = SessionState.storeId;
        param.MerchantID = SessionState.merchantId;
        LogUtils.logDebug("MerchantStoreID:" + param.MerchantStoreID + " " + param.MerchantID);
        Observable source = repository.wrap(repository.api.getFullEleInvoiceInfo(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        LambdaObserver observer = new LambdaObserver<>(new InfoCallback(this, 0), new InvoiceStatsCallback(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Uses the same scheduling, disposal and subscribe-failure handling as loadMerchantInfo.
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) source.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    /**
     * Queries the auth state of the given account and tax ID under the session's superior org.
     * Loading is shown before the request, so the callbacks must hide it: FullEleAuthCallback,
     * which also receives the account, handles results, and InvoiceCallback kind 0 handles errors.
     */
    public final void checkMerchantAuth(String account, String taxId) {
        MerchantParam param = new MerchantParam();
        // Appending to an empty StringBuilder turns superiorOrgId into the string form that
        // CipOrgId holds.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(SessionState.superiorOrgId);
        param.CipOrgId = sb.toString();
        param.Account = account;
        param.TaxId = taxId;
        showLoading();
        Observable source = repository.wrap(repository.api.getFullEleMerchantAuthStateForKd(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        LambdaObserver observer = new LambdaObserver<>(new FullEleAuthCallback(this, account, 0), new InvoiceCallback(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) source.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    /**
     * Calls getInvoiceAmount for the session store and merchant without showing loading. Results
     * go to InvoiceStatsCallback kind 1 and errors to BankAccountCallback kind 0.
     */
    public final void loadInvoiceAmount() {
        MerchantParam param = new MerchantParam();
        param.MerchantStoreID = SessionState.storeId;
        param.MerchantID = SessionState.merchantId;
        Observable source = repository.wrap(repository.api.getInvoiceAmount(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        LambdaObserver observer = new LambdaObserver<>(new InvoiceStatsCallback(this, 1), new BankAccountCallback(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) source.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    /**
     * Sends the session store and merchant IDs to getInvoiceSetting. Results go to SettingCallback
     * kind 0 and errors to InfoCallback kind 1.
     */
    public final void loadInvoiceTypes() {
        MerchantParam param = new MerchantParam();
        param.MerchantStoreID = SessionState.storeId;
        param.MerchantID = SessionState.merchantId;
        Observable source = repository.wrap(repository.api.getInvoiceSetting(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        LambdaObserver observer = new LambdaObserver<>(new SettingCallback(this, 0), new InfoCallback(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) source.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    /**
     * Passes str unchanged to getKdBelongSuperior and reads no SessionState fields. Results go to
     * InfoCallback kind 2 and errors to InvoiceStatsCallback kind 4.
     */
    public final void loadMerchantBank(String str) {
        Observable source = repository.wrap(repository.api.getKdBelongSuperior(str)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        LambdaObserver observer = new LambdaObserver<>(new InfoCallback(this, 2), new InvoiceStatsCallback(this, 4), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) source.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    /**
     * Shows loading, then sends the session IDs to getSellerInfo in a MerchantSetParam with Type
     * and Values left unset. Results go to BankAccountCallback kind 1 and errors to
     * InvoiceCallback kind 2.
     */
    public final void saveInvoiceSetting() {
        showLoading();
        MerchantSetParam param = new MerchantSetParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        Observable source = repository.wrap(repository.api.getSellerInfo(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        LambdaObserver observer = new LambdaObserver<>(new BankAccountCallback(this, 1), new InvoiceCallback(this, 2), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) source.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    /**
     * showProgress decides whether loading is shown. It is also passed to both callbacks:
     * OrderDetailCallback for results and AuthErrorConsumer kind 1 for errors.
     */
    public final void loadMerchants(boolean showProgress) {
        if (showProgress) {
            showLoading();
        }
        Observable source = repository.wrap(repository.api.getMerIdentityList()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        LambdaObserver observer = new LambdaObserver<>(new OrderDetailCallback(this, showProgress),
                new AuthErrorConsumer(this, showProgress, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) source.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }


    /**
     * Queries the session merchant's and store's orders for the current calendar month, with a
     * fixed InvoiceKind and OrderState.
     */
    public final void loadAbnormalOrders() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("yyyy-MM-dd HH");
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        QueryOrderParam queryOrderParam = new QueryOrderParam();
        // There are three cases. With the special template, no CreaterId is set and the query has
        // no creator filter. Otherwise a non-empty userId becomes CreaterId. With neither, the
        // method returns before any request is built.
        if (SessionState.isSpecialTemplate) {
        } else if (!TextUtils.isEmpty(SessionState.userId)) {
            queryOrderParam.CreaterId = SessionState.userId;
        } else {
            return;
        }
        queryOrderParam.MerchantID = SessionState.merchantId;
        queryOrderParam.MerchantStoreID = SessionState.storeId;
        // From the first to the last day of the current month
        Calendar startCalendar = Calendar.getInstance();
        // Field 5 is Calendar.DAY_OF_MONTH, so this moves the calendar to day 1 of the current
        // month; the time of day does not matter because the format keeps only the date.
        startCalendar.set(5, 1);
        queryOrderParam.BeginTime = simpleDateFormat.format(startCalendar.getTime());
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(5, 1);
        // Field 2 is Calendar.MONTH. From day 1, going one month ahead and then one day back lands
        // on this month's last day, whether that is 28, 29, 30 or 31. For example, in a 30-day
        // month, day 1 becomes day 1 of the next month and then day 30.
        endCalendar.add(2, 1);
        endCalendar.add(5, -1);
        queryOrderParam.EndTime = simpleDateFormat.format(endCalendar.getTime());
        // InvoiceKind, OrderState, offset and limit are fixed values sent as they are.
        queryOrderParam.InvoiceKind = "99";
        queryOrderParam.OrderState = "\u5f00\u5177\u5f02\u5e38";
        queryOrderParam.offset = 0;
        queryOrderParam.limit = 0;
        Observable source = repository.wrap(repository.api.queryOrder(queryOrderParam)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        // Errors go to RxJava's own error consumer rather than a view-model callback, and showLoading is
        // never called here.
        LambdaObserver observer = new LambdaObserver<>(new InvoiceCallback(this, 1), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) source.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    public final void saveMerchantSetting(String type, String values) {
        // Shows loading and sends one setting, as Type and Values, to setSingleSellerInfo.
        // MultiCallback kind 3 receives the type string, posts it to settingResult on success and
        // clears loading after any response. Errors go to InvoiceStatsCallback kind 2.
        showLoading();
        MerchantSetParam param = new MerchantSetParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        param.Type = type;
        param.Values = values;
        Observable source = repository.wrap(repository.api.setSingleSellerInfo(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        LambdaObserver observer = new LambdaObserver<>(new MultiCallback(this, type, 3), new InvoiceStatsCallback(this, 2), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) source.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }
}
