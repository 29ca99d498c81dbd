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
import app.rx.core.RxCompletion;
import app.rx.core.RxStream;
import app.rx.lifecycle.ScopeHelper;
import app.rx.mainthread.MainThreadSchedulers;
import app.rx.observers.CallbackObserver;
import app.rx.schedulers.WorkerSchedulers;
import app.rx.scope.ScopeConverter;
import app.rx.scope.ScopedObserver;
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
        // The credit text is updated on every emission, before the first-resume check.
        fragment.getBinding().creditLimitText
            .setText(info.RemainCreditLimit + "元");
        
        fragment.merchantIndexMap.put("fullEleInfoFailLiveData", 0);
        final HomeFragment homeFragment = fragment;
        // Only the first emission after firstResume was set stores the tax info and starts the
        // loads. The flag is cleared first, so later emissions only refresh the credit text.
        if(homeFragment.firstResume) {
            homeFragment.firstResume = false;
            SessionState.pendingAction = info.TaxId;
            SessionState.fullEleInfo = info;
            homeFragment.getFullEleShareViewModel().taxNo
                .postValue(SessionState.pendingAction);
            
            // This reads SessionState.pendingAction, so it must come after the assignment above.
            GetFullEleAccountParam accountParam = new GetFullEleAccountParam();
            accountParam.CipOrgId = SessionState.superiorOrgId;
            accountParam.TaxId = SessionState.pendingAction;
            fragment.getViewModel().loadAccounts(accountParam);
            
            fragment.getViewModel().refreshState();
            fragment.getViewModel().clearError();
            fragment.getViewModel().loadFullEleInfo();
            fragment.getViewModel().loadSettings();
            // The merchant query runs only when not logged out and with a non-empty app key, which
            // is sent as SN.
            if(!AppState.loggedOut) {
                String s = DeviceConfig.getAppKeyString();
                if(!TextUtils.isEmpty(s)) {
                    FullEleAccountViewModel viewModel = homeFragment.getViewModel();
                    MerchantParam merchantParam = new MerchantParam();
                    
                    merchantParam.MerchantStoreID = SessionState.storeId;
                    merchantParam.MerchantID = SessionState.merchantId;
                    merchantParam.SN = s;
                    InvoiceRepository repository = viewModel.repository2;
                    // The request runs on the background scheduler, and results are delivered on
                    // the main scheduler.
                    RxStream stream = repository.mapResult(repository.api.queryMerchantInfo(merchantParam))
                            .subscribeOn(WorkerSchedulers.background)
                            .observeOn(MainThreadSchedulers.main());
                    // dispose the request when the owner reaches ON_DESTROY
                    ScopeConverter converter = (ScopeConverter) ScopeHelper.converter(
                            AndroidLifecycleScopeProvider.from(viewModel.owner,
                                    androidx.lifecycle.f_2.b_2.ON_DESTROY));
                    MerchantQueryOnSuccess onSuccess = MerchantQueryOnSuccess.INSTANCE;
                    MerchantQueryOnError onError = MerchantQueryOnError.INSTANCE;
                    RxCompletion scope = converter.scope;
                    CallbackObserver observer = new CallbackObserver<>(onSuccess, onError);
                    Objects.requireNonNull(observer, "observer is null");
                    try {
                        stream.subscribeActual(new ScopedObserver<>(scope, observer));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        throw com.brirara.apiservice.aidl.dock.a_2.c(e, e,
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
