/*
 * Serves the order-detail screen as a LiveData observer in two roles chosen by kind, and also as
 * the callback of InvoiceVoidDialog. Kind 0 toggles the loading dialog, and any other kind handles
 * the result of a cancel request using the activity's cancelPending flag. onIssueTypeChosen
 * records the chosen issue type and sends an issue-result query on an IO thread. Results arrive on
 * the main thread and go to OrderDetailConsumer, and errors go to ResultDispatchConsumer, both of
 * kind 2.
 */
package app.order.listeners;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.bellaza.einvoice.net.bean.TryIssueParam;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Objects;

import app.common.DialogUtils;
import app.dialog.InvoiceVoidDialog;
import app.einvoice.InvoiceRepository;
import app.invoice.OrderDetailConsumer;
import app.invoice.ResultDispatchConsumer;
import app.invoice.SessionState;
import app.invoice.TradeViewModel;

public final class OrderIssueHandler implements Observer,
        InvoiceVoidDialog.InvoiceVoidListener, DialogUtils.DialogCallback {

    public final int kind;
    public final OrderDetailActivity activity;

    public OrderIssueHandler(OrderDetailActivity t, int i) {
        this.kind = i;
        this.activity = t;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                onLoadingChanged((Boolean) o);
                return;
            default:
                onCancelResult((Boolean) o);
                return;
        }
    }

    private void onLoadingChanged(Boolean val) {
        OrderDetailActivity t = activity;
        // True dismisses the loading dialog and false shows it, so whatever posts this value must
        // use that meaning.
        if (val) {
            t.dismissLoadingDialog();
        } else {
            t.showLoadingDialog();
        }
    }

    private void onCancelResult(Boolean val) {
        OrderDetailActivity t = activity;
        if (!val) {
            // 撤销失败
            t.cancelPending = false;
        } else {
            // A pending flag means the cancel must continue. Clearing the flag before
            // retryCancel(true) sends a later success, unless the flag is set again, to the
            // finishing branch.
            if (t.cancelPending) {
                t.cancelPending = false;
                // 继续撤销动作
                t.retryCancel(true);
            } else {
                t.showToast("撤销成功");
                // TRUE is posted to the shared resultHolder.loadingFlag before finishing, so
                // observers of that flag learn that the cancel succeeded.
                t.resultHolder.loadingFlag.postValue(Boolean.TRUE);
                t.finish();
            }
        }
    }

    @Override
    public void onIssueTypeChosen(int selectedType) {
        OrderDetailActivity t = activity;
        t.selectedIssueType = selectedType;
        TradeViewModel viewModel = t.viewModel;
        String tradeIssueId = t.tradeIssueId;
        // The query is keyed by the session's merchant and store ids together with the activity's
        // tradeIssueId.
        TryIssueParam param = new TryIssueParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        param.TradeIssueId = tradeIssueId;
        // showLoading runs before subscribing, so the loading state is in place before any result
        // can come back.
        viewModel.showLoading();
        // 后台线程请求，主线程回调，页面销毁时自动取消订阅
        InvoiceRepository repository = viewModel.repository;
        io.reactivex.Observable request = repository.wrap(repository.api.queryInvoiceIssued(param)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        com.uber.autodispose.AutoDisposeConverter converter = com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewModel.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        OrderDetailConsumer onResult = new OrderDetailConsumer(viewModel, 2);
        ResultDispatchConsumer onError = new ResultDispatchConsumer(viewModel, 2);
        // The observer has an empty completion action and an empty onSubscribe consumer, so only
        // the result and error consumers do any work.
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onResult, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((com.uber.autodispose.ObservableSubscribeProxy) request.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

}
