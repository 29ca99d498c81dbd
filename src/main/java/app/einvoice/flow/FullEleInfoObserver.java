/*
 * Success callback for the FullEleInfoBean query on a HomeFragment. It shows the remaining credit
 * limit and resets the fullEleInfoFailLiveData counter. On the first call while firstResume is
 * set, it stores the tax id and the bean in SessionState, publishes the tax number to the shared
 * view model, and asks the view model to load accounts, seller info and invoice types. When
 * MainActivity.loggedOut is false and an app key string exists, it also sends a login record
 * request through RxJava, subscribed with AutoDispose so the request ends when the lifecycle owner
 * reaches ON_DESTROY.
 */
package app.einvoice.flow;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.state.AppState;
import kotlin.Unit;
import app.data.DeviceConfig;
import app.einvoice.InvoiceRepository;
import kotlin.jvm.functions.Function1;
import app.invoice.FullEleAccountViewModel;
import app.invoice.MerchantQueryOnError;
import app.invoice.MerchantQueryOnSuccess;
import app.invoice.SessionState;
import kotlin.jvm.internal.Lambda;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;
import com.bellaza.einvoice.net.bean.FullEleInfoBean;
import com.bellaza.einvoice.net.bean.GetFullEleAccountParam;
import com.bellaza.einvoice.net.bean.MerchantParam;

import java.util.Objects;

public final class FullEleInfoObserver extends Lambda implements Function1 {
    public final HomeFragment fragment;

    @Override
    public final Object invoke(Object value) {
        FullEleInfoBean info = (FullEleInfoBean) value;
        // The amount is shown exactly as received, with only the 元 suffix added.
        fragment.getBinding().tvMoneyContent4
            .setText(info.RemainCreditLimit + "元");
        
        // Setting the counter back to 0 after a success lets a later run of failures count from
        // zero again.
        fragment.merchantIndexMap.put("fullEleInfoFailLiveData", 0);
        final HomeFragment homeFragment = fragment;
        // firstResume is a one-shot gate that is cleared before the loads. Later emissions only
        // refresh the credit text and reset the counter.
        if(homeFragment.firstResume) {
            homeFragment.firstResume = false;
            // SessionState.pendingAction holds the tax id and is read back for both taxNo and the
            // account request, so it has to be assigned before either of them.
            SessionState.pendingAction = info.TaxId;
            SessionState.fullEleInfo = info;
            homeFragment.getFullEleShareViewModel().taxNo
                .postValue(SessionState.pendingAction);
            
            // The account query is keyed by the superior org id and the tax id just stored.
            GetFullEleAccountParam accountParam = new GetFullEleAccountParam();
            accountParam.CipOrgId = SessionState.superiorOrgId;
            accountParam.TaxId = SessionState.pendingAction;
            fragment.getViewModel().loadAccounts(accountParam);
            
            fragment.getViewModel().refreshState();
            fragment.getViewModel().clearError();
            fragment.getViewModel().loadSellerInfo();
            fragment.getViewModel().loadInvoiceTypes();
            if(!com.bellaza.einvoice.ui.activity.MainActivity.loggedOut) { // set by the log-out
                String s = DeviceConfig.getAppKeyString();
                // An empty or null app key skips the login record request entirely.
                if(!TextUtils.isEmpty(s)) {
                    FullEleAccountViewModel viewModel = homeFragment.getViewModel();
                    MerchantParam merchantParam = new MerchantParam();
                    
                    merchantParam.MerchantStoreID = SessionState.storeId;
                    merchantParam.MerchantID = SessionState.merchantId;
                    merchantParam.SN = s;
                    InvoiceRepository repository = viewModel.repository2;
                    // The request runs on the io scheduler, and results come back on the main
                    // thread, where the singleton success and error handlers run.
                    Observable stream = repository.mapResult(repository.api.sdbLoginRecord(merchantParam))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    // dispose the request when the owner reaches ON_DESTROY
                    AutoDisposeConverter converter = AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(viewModel.lifecycleOwner,
                                    androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
                    MerchantQueryOnSuccess onSuccess = MerchantQueryOnSuccess.INSTANCE;
                    MerchantQueryOnError onError = MerchantQueryOnError.INSTANCE;
                    // The observer uses the two singletons for items and errors, and empty
                    // callbacks for completion and subscription.
                    LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    Objects.requireNonNull(observer, "observer is null");
                    // A NullPointerException from subscribe is rethrown unchanged. Any other
                    // Throwable is wrapped by FailureHelpers.subscribeFailure and thrown.
                    try {
                        ((ObservableSubscribeProxy) stream.as(converter)).subscribe(observer);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e,
                                "Actually not, but can't throw other exceptions due to RS", e);
                    }
                    
                }
            }
        }
        
        return Unit.INSTANCE;
    }
    
    public FullEleInfoObserver(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
