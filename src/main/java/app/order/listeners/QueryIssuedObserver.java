/*
 * Observes two LiveData values for OrderDetailActivity, chosen by type. Type 0 takes a
 * QueryIssuedBean. When its code is present, it sends a red invoice request built from session
 * ids, the activity's account, and the selected issue type. RedInvoiceConsumer and
 * OrderDetailConsumer, both type 1, handle success and error. Any other type takes a tax id string
 * and opens an AccountVerifyDialog, whose result goes to OrderDetailObserver type 2.
 */
package app.order.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import app.dialog.AccountVerifyDialog;
import app.einvoice.InvoiceRepository;
import app.invoice.OrderDetailConsumer;
import app.invoice.RedInvoiceConsumer;
import app.invoice.SessionState;
import app.invoice.TradeViewModel;
import com.bellaza.einvoice.net.bean.QueryIssuedBean;
import com.bellaza.einvoice.net.bean.TryIssueParam;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Objects;

public final class QueryIssuedObserver implements Observer {

    public final int type;
    public final OrderDetailActivity activity;

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 0:
                QueryIssuedBean bean = (QueryIssuedBean)value;
                // A null bean or an empty Code sends nothing and shows no loading.
                if (bean != null && !TextUtils.isEmpty(bean.Code)) {
                    String code = bean.Code;
                    TradeViewModel viewModel = this.activity.viewModel;
                    String account = this.activity.account;
                    // The activity's selectedIssueType is sent as the request's NegInvReason.
                    int negInvReason = this.activity.selectedIssueType;
                    TryIssueParam param = new TryIssueParam();
                    param.MerchantID = SessionState.merchantId;
                    param.MerchantStoreID = SessionState.storeId;
                    param.Account = account;
                    param.Code = code;
                    param.NegInvReason = negInvReason;
                    // Loading is shown before the request is built, so the consumers are the ones
                    // left to end it.
                    viewModel.showLoading();
                    InvoiceRepository repository = viewModel.repository;
                    // applySchedulers is applied first, then subscribeOn(io) and
                    // observeOn(mainThread). Because observeOn comes last, both consumers run on
                    // the Android main thread.
                    io.reactivex.Observable observable = repository.applySchedulers(repository.invoiceApi.invoiceRed(param)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    // The request is disposed when the lifecycle owner is destroyed
                    com.uber.autodispose.AutoDisposeConverter converter = com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewModel.lifecycleOwner,
                            Lifecycle.Event.ON_DESTROY));
                    RedInvoiceConsumer onSuccess = new RedInvoiceConsumer(viewModel, 1);
                    OrderDetailConsumer onError = new OrderDetailConsumer(viewModel, 1);
                    // The complete and subscribe slots get empty handlers, so only the success and
                    // error consumers have any effect.
                    io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                    // A NullPointerException is rethrown as is; any other Throwable is passed to
                    // FailureHelpers.subscribeFailure and that result is thrown.
                    Objects.requireNonNull(observer, "observer is null");
                    try {
                        ((com.uber.autodispose.ObservableSubscribeProxy) observable.as(converter)).subscribe(observer);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e,
                                "Actually not, but can't throw other exceptions due to RS", e);
                    }
                }

                break;
            default:
                String currentTaxID = (String)value;
                if (!TextUtils.isEmpty(currentTaxID)) {
                    // authAccount is preferred. TryIssueObserver sets it before authorizing, and
                    // when it is empty the session's selectedFullEleAccount is used.
                    String account = this.activity.authAccount;
                    if (TextUtils.isEmpty(account)) {
                        account = SessionState.selectedFullEleAccount;
                    }

                    String merchantId = SessionState.merchantId;
                    String storeId = SessionState.storeId;
                    AccountVerifyDialog dialog = new AccountVerifyDialog(this.activity, account);
                    // The tax id received from the LiveData becomes the dialog's title text.
                    dialog.setTitleText(currentTaxID);
                    dialog.show();
                    // LiveData delivers onChanged on the main thread, so this listener is assigned
                    // before the shown dialog can handle any user input.
                    dialog.verifyListener = new OrderDetailObserver(this.activity, 2);
                }

                return;
        }

    }

    public QueryIssuedObserver(OrderDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

}
