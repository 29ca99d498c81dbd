/*
 * Drives the full-electronic (数电) account screens: adding, looking up, listing and authorising
 * accounts, plus the home page's refresh and polling flags. Each request method shows the loading
 * state, wraps an API call with repository2.transform, subscribes on the io scheduler, delivers on
 * the main thread and ties the subscription to ON_DESTROY of lifecycleOwner. Results reach the UI
 * through the callback objects built with (this, kind) and the MutableLiveData fields they post
 * to. saveAccount, submitAuth and refreshAccounts only delegate to the request methods or to
 * inherited loaders, and SessionState supplies the merchant, store and organisation ids.
 */
package app.invoice;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.bellaza.einvoice.net.bean.AddFullEleAccountParam;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.bellaza.einvoice.net.bean.GetFullEleAccountParam;

import java.util.List;
import java.util.Objects;

import app.einvoice.InvoiceRepository;

public class FullEleAccountViewModel extends MerchantViewModel {

    /**
     * A repository owned by this view model; every request below goes through it.
     */
    public InvoiceRepository repository2 = new InvoiceRepository();

    public androidx.lifecycle.MutableLiveData<String> message = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<String> title = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<String> accountNo = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> loading2 = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> success = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> verified = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> finished = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Integer> state = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Integer> count = new androidx.lifecycle.MutableLiveData<>();
    /**
     * The account list the screen displays.
     */
    public androidx.lifecycle.MutableLiveData<List<FullEleAccountBean>> accounts = new androidx.lifecycle.MutableLiveData<>();
    // the add-account screen's events: an account was added, deleted; the verify prompt's text
    public androidx.lifecycle.MutableLiveData<Boolean> accountAdded = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> deletedEvent = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<String> verifyMessage = new androidx.lifecycle.MutableLiveData<>();
    // the home page shows or hides its account-verify dialog on this (BindAccountDialogHandler)
    public androidx.lifecycle.MutableLiveData<Boolean> verifyProgress = new androidx.lifecycle.MutableLiveData<>();

    /** 保存数电账号 (edited account, Savestate 0): the same request as adding. */
    public final void saveAccount(AddFullEleAccountParam param) {
        addAccount(param);
    }

    /** Only the user name of the account changes. */
    public final void updateUserName(String userName) {
        // postValue makes this callable off the main thread; observers receive the new name later.
        accountName.postValue(userName);
    }

    /**
     * 增加数电账号
     */
    public final void addAccount(AddFullEleAccountParam param) {
        showLoading();
        InvoiceRepository repository = this.repository2;
        // Work on the io scheduler, deliver on the main thread, dispose on ON_DESTROY
        Observable observable = repository.transform(repository.api.addFullEleAccountForKd(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter proxy = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        // Success and error go to different callback classes, each told by its kind which branch
        // to run; onComplete and onSubscribe do nothing.
        AddEleAccountCallback onSuccess = new AddEleAccountCallback(this, 1);
        BindAuthCallback onError = new BindAuthCallback(this, 0);
        LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        // A NullPointerException from subscribing is rethrown as is; any other Throwable is
        // wrapped by FailureHelpers.subscribeFailure before it is thrown.
        try {
            ((ObservableSubscribeProxy) observable.as(proxy)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    /** Not a delete: asks GetSuperiorId for the organisation id of pid; SuperiorIdCallback posts it to state. */
    public final void removeAccount(String id) {
        showLoading();
        InvoiceRepository repository = this.repository2;
        // Work on the io scheduler, deliver on the main thread, dispose on ON_DESTROY
        Observable observable = repository.transform(repository.api.getSuperiorId(id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter proxy = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        // The looked-up id is posted by SuperiorIdCallback kind 0; errors go to
        // AddEleAccountCallback kind 0.
        SuperiorIdCallback onSuccess = new SuperiorIdCallback(this, 0);
        AddEleAccountCallback onError = new AddEleAccountCallback(this, 0);
        LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) observable.as(proxy)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    public final void loadAccounts(GetFullEleAccountParam param) {
        // The merchant, store and authority-template ids always come from the session, so whatever
        // the caller set in those fields is overwritten.
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        param.AuthorityTemplateId = SessionState.authorityTemplateId;
        showLoading();
        InvoiceRepository repository = this.repository2;
        // Work on the io scheduler, deliver on the main thread, dispose on ON_DESTROY
        Observable observable = repository.transform(repository.api.getFullEleAccountListForKd(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter proxy = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        // The list goes to EleAccountListCallback kind 0 and errors to SuperiorIdCallback kind 1.
        EleAccountListCallback onSuccess = new EleAccountListCallback(this, 0);
        SuperiorIdCallback onError = new SuperiorIdCallback(this, 1);
        LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) observable.as(proxy)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    public final void authorizeAccount(FullEleAuthParam param) {
        showLoading();
        // Work on the io scheduler, deliver on the main thread, dispose on ON_DESTROY
        Observable observable = repository2.verifyFullEleMerchantAuth(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter proxy = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        // MultiCallback also receives the request param, so the success handler can use the
        // submitted values.
        MultiCallback onSuccess = new MultiCallback(this, param, 0);
        DelAccountCallback onError = new DelAccountCallback(this, 0);
        LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) observable.as(proxy)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    /** Checks the account's authorisation again once its SMS code has been verified. */
    public final void submitAuth(String account, String taxId) {
        // Delegates to the inherited checkMerchantAuth.
        checkMerchantAuth(account, taxId);
    }

    /** True while the home page keeps its figures refreshed. */
    public boolean polling;
    /** False when the device has no serial number to query the merchant with. */
    public boolean snAvailable = true;

    /** Reloads the merchant's full-electronic accounts. */
    public final void refreshAccounts() {
        // Builds the list query from session state: superiorOrgId becomes CipOrgId and
        // pendingAction becomes TaxId. loadAccounts then sets the merchant and store ids again and
        // adds AuthorityTemplateId.
        GetFullEleAccountParam param = new GetFullEleAccountParam();
        param.CipOrgId = SessionState.superiorOrgId;
        param.TaxId = SessionState.pendingAction;
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        loadAccounts(param);
    }

    /** Loads the home page's figures: the invoice types, the invoice totals and this month's abnormal orders. */
    public final void refreshState() {
        loadMerchantInfo();
        loadInvoiceAmount();
        loadAbnormalOrders();
    }

    /**
     * setValue must run on the main thread; it clears the message at once, not on a later post.
     */
    public final void clearError() {
        errorMessage.setValue(null);
    }

    /**
     * Sets the flag before loading, so a callback that reads polling already sees true; merchant
     * info is not reloaded here, unlike refreshState.
     */
    public final void startPolling() {
        polling = true;
        loadInvoiceAmount();
        loadAbnormalOrders();
    }

    /**
     * Only clears the flag; requests already in flight still complete.
     */
    public final void stopPolling() {
        polling = false;
    }

    /**
     * Changes the flag without starting any load, unlike startPolling.
     */
    public final void setPolling(boolean polling) {
        this.polling = polling;
    }

    /**
     * setValue on the inherited loading LiveData, so this must be called on the main thread.
     */
    public final void setLoading(boolean loading) {
        this.loading.setValue(loading);
    }

    public final void setSnAvailable(boolean available) {
        snAvailable = available;
    }

}
