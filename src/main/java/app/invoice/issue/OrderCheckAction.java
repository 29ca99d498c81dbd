package app.invoice.issue;

import java.util.Objects;

import androidx.lifecycle.Lifecycle;

import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.autodispose.ScopeConverter;
import app.autodispose.ScopedObserver;
import app.common.LogUtils;
import app.coroutine.result.VoidResult;
import app.einvoice.InvoiceRepository;
import app.functions.UnaryFunction;
import app.invoice.InvoiceViewModel;
import app.invoice.MerchantGoodsCallback;
import app.invoice.SessionState;
import app.invoice.TradeReportCallback;
import app.lambda.LambdaBase;
import app.mainthread.MainThreadScheduler;
import app.observers.CallbackObserver;
import app.rxadapter.AppUtils;
import app.schedulers.SchedulerPool;
import reactive.AsyncSource;
import reactive.ScopeSource;

/**
 * Starts issuing once an order check produces a request. A null request does nothing and leaves
 * loading as it is.
 */
public final class OrderCheckAction extends LambdaBase implements UnaryFunction {

    public final InvoiceIssueFragment fragment;

    public OrderCheckAction(InvoiceIssueFragment issueFragment) {
        this.fragment = issueFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        InvoiceRequestParam invoiceRequestParam = (InvoiceRequestParam) obj;
        LogUtils.logDebug("orderCheckLiveData:" + invoiceRequestParam);
        if (invoiceRequestParam != null) {
            // The request is kept on the fragment; TradeResultAction reads it later.
            this.fragment.invoiceRequestParam = invoiceRequestParam;
            InvoiceViewModel orderModel = this.fragment.getOrderModel();
            // If authorization has expired, only the loading indicator is hidden.
            boolean loading = SessionState.isAuthExpired();
            if (!loading) {
                Boolean isNewInvoiceApi = SessionState.supportsNewInvoiceFlow();
                // Only the new invoice flow can issue. Otherwise a toast is shown and loading is
                // hidden.
                if (isNewInvoiceApi) {
                    // Loading is shown before the request and is hidden by the result handlers.
                    orderModel.showLoading();
                    InvoiceRepository repository = orderModel.repository;
                    // The request runs on the background pool and its results are delivered on the
                    // main thread.
                    AsyncSource observableIssueInvoice =
                            repository.applySchedulers(
                                    repository.invoiceApi.requestInvoice(invoiceRequestParam)
                            )
                                    .subscribeOn(SchedulerPool.BACKGROUND)
                                    .observeOn(MainThreadScheduler.get());
                    // The subscription is tied to the lifecycle owner and ends at ON_DESTROY, so
                    // no callback reaches a destroyed screen.
                    ScopeConverter scope = (ScopeConverter) db.AppUtils.createReader(AndroidLifecycleScopeProvider.from(orderModel.lifecycleOwner, Lifecycle.Event.ON_DESTROY));

                    final ScopeSource scopeSource = scope.scope;
                    // The two callbacks receive the outcome of the subscription.
                    CallbackObserver observer = new CallbackObserver<>(new TradeReportCallback(orderModel, 1), new MerchantGoodsCallback(orderModel, 1));
                    Objects.requireNonNull(observer, "observer is null");
                    try {
                        observableIssueInvoice.subscribe(new ScopedObserver<>(scopeSource, observer));
                    } catch (NullPointerException npe) {
                        throw npe;
                    } catch (Throwable throwable) {
                        throw com.brirara.apiservice.aidl.dock.a_2.c(throwable, throwable, "Actually not, but can't throw other exceptions due to RS", throwable);
                    }
                } else {
                    AppUtils.showToast("基础版授权不支持该操作");
                    orderModel.hideLoading();
                }
            } else {
                orderModel.hideLoading();
            }
        }
        return VoidResult.INSTANCE;
    }
}
