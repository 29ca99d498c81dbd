/*
 * Reacts to a checked order request by reporting the trade to the invoice API. A null request is
 * ignored; otherwise the request is stored on the fragment. When the session authorization is not
 * expired and the new invoice flow is supported, the loading indicator is shown and the report
 * call is subscribed on the IO scheduler and observed on the main thread. The subscription is
 * disposed on the lifecycle's destroy event. Every other path hides the loading indicator, and an
 * unsupported flow also shows a toast.
 */
package app.invoice.issue;

import java.util.Objects;

import androidx.lifecycle.Lifecycle;

import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.common.LogUtils;
import kotlin.Unit;
import app.einvoice.InvoiceRepository;
import kotlin.jvm.functions.Function1;
import app.invoice.InvoiceViewModel;
import app.invoice.MerchantGoodsCallback;
import app.invoice.SessionState;
import app.invoice.TradeReportCallback;
import kotlin.jvm.internal.Lambda;
import app.rxadapter.AppUtils;

public final class OrderCheckAction extends Lambda implements Function1 {

    public final InvoiceIssueFragment fragment;

    public OrderCheckAction(InvoiceIssueFragment issueFragment) {
        super(1);
        this.fragment = issueFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        InvoiceRequestParam invoiceRequestParam = (InvoiceRequestParam) obj;
        LogUtils.logDebug("orderCheckLiveData:" + invoiceRequestParam);
        if (invoiceRequestParam != null) {
            // The request is kept on the fragment because TradeResultAction later reads it, both
            // to compute the amount and to pass it to the result screen.
            this.fragment.invoiceRequestParam = invoiceRequestParam;
            InvoiceViewModel orderModel = this.fragment.getOrderModel();
            boolean loading = SessionState.isAuthExpired();
            if (!loading) {
                Boolean isNewInvoiceApi = SessionState.supportsNewInvoiceFlow();
                if (isNewInvoiceApi) {
                    orderModel.showLoading();
                    InvoiceRepository repository = orderModel.repository;
                    io.reactivex.Observable observableIssueInvoice =
                            repository.applySchedulers(
                                    repository.invoiceApi.reportTrade(invoiceRequestParam)
                            )
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    // AutoDispose ends the subscription when the view model's lifecycle owner
                    // reaches ON_DESTROY.
                    com.uber.autodispose.AutoDisposeConverter scope = com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(orderModel.lifecycleOwner, Lifecycle.Event.ON_DESTROY));

                    final com.uber.autodispose.ObservableSubscribeProxy scopeSource = (com.uber.autodispose.ObservableSubscribeProxy) observableIssueInvoice.as(scope);
                    // Success goes to TradeReportCallback and errors go to MerchantGoodsCallback,
                    // both with mode 1. Completion and subscription use empty handlers.
                    io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(new TradeReportCallback(orderModel, 1), new MerchantGoodsCallback(orderModel, 1), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                    Objects.requireNonNull(observer, "observer is null");
                    try {
                        scopeSource.subscribe(observer);
                    } catch (NullPointerException npe) {
                        // A null pointer exception is rethrown unchanged. Any other failure at
                        // subscribe time is wrapped by the failure helper and thrown.
                        throw npe;
                    } catch (Throwable throwable) {
                        throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(throwable, throwable, "Actually not, but can't throw other exceptions due to RS", throwable);
                    }
                } else {
                    AppUtils.showToast("基础版授权不支持该操作");
                    orderModel.hideLoading();
                }
            } else {
                orderModel.hideLoading();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
