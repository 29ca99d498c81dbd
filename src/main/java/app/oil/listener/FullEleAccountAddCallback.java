/*
 * Ties the add-account screen to two events. As a LiveData observer, each new organisation id is
 * written to SessionState.superiorOrgId and copied into the activity's addParam before addAccount
 * is called with it. As the account dialog's verify listener, a successful verification takes one
 * of two paths. When both merchant and store ids are in the session, it refreshes the account list
 * and closes the screen. Otherwise it sends bindCipUserAuthForKd with the entered tax id. A false
 * verification does nothing.
 */
package app.oil.listener;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import app.dialog.AccountVerifyDialog;
import app.einvoice.InvoiceRepository;
import app.invoice.BindAuthCallback;
import app.invoice.FullEleAccountViewModel;
import app.invoice.SessionState;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

import com.bellaza.einvoice.net.bean.BindCipUserAuthForKdParam;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountAddActivity;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import java.util.Objects;

public final class FullEleAccountAddCallback implements Observer<Integer>, AccountVerifyDialog.VerifyListener {

    public final FullEleAccountAddActivity activity;

    public FullEleAccountAddCallback(FullEleAccountAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer it) {
        FullEleAccountAddActivity activity = this.activity;
        SessionState.superiorOrgId = it;
        // The session value is set first and read back, so addParam carries the same id the rest
        // of the session sees.
        activity.addParam.CipOrgId = SessionState.superiorOrgId;
        activity.viewModel.addAccount(activity.addParam);
    }

    @Override
    public void onVerified(boolean verified) {
        FullEleAccountAddActivity activity = this.activity;

        if (verified) {
            // Both ids must be non-empty; if either is null or empty, the code falls through to
            // binding the tax id instead.
            if (!TextUtils.isEmpty(SessionState.merchantId) && !TextUtils.isEmpty(SessionState.storeId)) {
                // postValue hands the refresh to the list screen's observers on the main thread
                // even though this screen finishes at once.
                activity.listViewModel.refreshEvent.postValue(true);
                activity.finish();
            } else {
                FullEleAccountViewModel viewModel = activity.viewModel;
                // The tax id is taken from the text field as typed, with no trimming or empty
                // check.
                String taxId = activity.binding.etTaxId.getText().toString();
                BindCipUserAuthForKdParam param = new BindCipUserAuthForKdParam();
                param.MerchantTaxId = taxId;
                // The template id is the fixed value 8 for every bind sent from this screen.
                param.AuthorityTemplateId = 8;
                InvoiceRepository repository = viewModel.repository;
                Observable source = repository.request(repository.api.bindCipUserAuthForKd(param))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // the request is disposed when the owner is destroyed
                AutoDisposeConverter converter = AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(viewModel.lifecycleOwner, Lifecycle.Event.ON_DESTROY));
                // Flag 1 marks the success handler and flag 0 the error handler; completion and
                // subscription events are ignored.
                BindAuthCallback onSuccess = new BindAuthCallback(viewModel, 1);
                BindAuthCallback onError = new BindAuthCallback(viewModel, 0);
                        LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                Objects.requireNonNull(observer, "observer is null");
                try {
                    ((ObservableSubscribeProxy) source.as(converter)).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e,
                            "Actually not, but can't throw other exceptions due to RS", e);
                }
            }
        }
    }
}
