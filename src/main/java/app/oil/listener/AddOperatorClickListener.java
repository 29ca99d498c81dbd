/*
 * Handles the confirm button of a dialog on the operator screen. It builds a BindCipUserAuthParam
 * from the activity's userAuth and the session's organisation id and type, shows the view model's
 * loading state, and sends delCipUserAuthForKd through the repository. The request runs on the io
 * scheduler and delivers results on the main thread. Two OperatorConfigCallback instances receive
 * the outcome: flag 1 for success and flag 0 for error. The dialog is dismissed right after
 * subscribing, before any result arrives.
 */
package app.oil.listener;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.dialog.ConfirmDialog;
import app.einvoice.InvoiceRepository;
import app.invoice.OperatorConfigCallback;
import app.invoice.AddOperViewModel;
import app.invoice.SessionState;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

import com.bellaza.einvoice.net.bean.BindCipUserAuthParam;
import com.bellaza.einvoice.ui.activity.set.AddOperatorActivity;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import java.util.Objects;

public final class AddOperatorClickListener implements View.OnClickListener {

    public final AddOperatorActivity activity;

    public final ConfirmDialog dialog;

    public AddOperatorClickListener(AddOperatorActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        AddOperatorActivity activity = this.activity;

        ConfirmDialog dialog = this.dialog;

        BindCipUserAuthParam param = new BindCipUserAuthParam();
        // UserId and AuthorityTemplateId both come from activity.userAuth, so that field must be
        // set before the dialog is shown; a null userAuth throws here, before loading is shown.
        param.Id = activity.userAuth.UserId;
        // Organisation id and type are read from static SessionState fields at click time, not
        // when the listener was built.
        param.CipOrgId = SessionState.cipMerchantId;
        param.CipOrgType = SessionState.cipOrgType;
        param.AuthorityTemplateId = activity.userAuth.AuthorityTemplateId;

        AddOperViewModel viewModel = activity.viewModel;
        viewModel.showLoading();
        InvoiceRepository repository = viewModel.repository;
        Observable source = repository.request(repository.api.delCipUserAuthForKd(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // the request is disposed when the owner is destroyed
        AutoDisposeConverter converter = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(viewModel.lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        OperatorConfigCallback onSuccess = new OperatorConfigCallback(viewModel, 1);
        OperatorConfigCallback onError = new OperatorConfigCallback(viewModel, 0);
        // Completion and onSubscribe are no-ops, so only the success and error consumers act on
        // the response.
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
        // Reached only if subscribe does not throw; the dialog closes while the request is still
        // in flight.
        dialog.dismiss();
    }
}
