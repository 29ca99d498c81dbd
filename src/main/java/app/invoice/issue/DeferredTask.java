/*
 * Performs one of two deferred queries, each built from the session's current merchant and store
 * ids. Type 0 sends a purchaser-name request whose result and error go to TradeListCallback
 * instances on the main thread. Other types fill the given MerchantParam and ask the fragment's
 * order model to load purchasers. SearchDebounceLambda posts the type 0 task after typing pauses.
 */
package app.invoice.issue;

import androidx.lifecycle.Lifecycle;

import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.PurchaserNameParam;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.einvoice.InvoiceRepository;
import app.invoice.InvoiceViewModel;
import app.invoice.SessionState;
import app.invoice.TradeListCallback;

import java.util.Objects;

// Type 0 searches purchasers by name, any other type queries the merchant's trade info
public final class DeferredTask implements Runnable {
    /**
     * Type 0 expects (PurchaserSearchHelper, String key). Other types expect (MerchantParam,
     * InvoiceIssueFragment).
     */
    public final int $type;
    /**
     * This holds the first constructor argument, and its real type depends on $type.
     */
    public final Object this$0;
    public final Object $key;

    /**
     * Both arguments are stored untyped. If they do not match $type, the error only appears as a
     * ClassCastException when run is called.
     */
    public DeferredTask(Object first, Object second, int type) {
        this.$type = type;
        this.this$0 = first;
        this.$key = second;
    }

    @Override
    public final void run() {
        switch (this.$type) {
            case 0: {
                PurchaserSearchHelper helper = (PurchaserSearchHelper) this.this$0;
                String key = (String) this.$key;
                InvoiceViewModel viewModel = helper.repository;
                PurchaserNameParam param = new PurchaserNameParam();
                // The ids are read from SessionState when the task runs, not when it is posted.
                // The request therefore uses whatever session is current at that moment.
                param.MerchantStoreID = SessionState.storeId;
                param.MerchantID = SessionState.merchantId;
                param.PurchaserName = key;
                InvoiceRepository repo = viewModel.repository;
                // The network call runs on the io scheduler and results come back on the main
                // thread, where the callbacks may touch views.
                io.reactivex.Observable request = repo.handleResponse(repo.api.getPurchaserList(param)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                // The subscription is tied to the view model's lifecycle owner and disposed at
                // ON_DESTROY. A response that arrives after the screen is destroyed reaches no
                // callback.
                com.uber.autodispose.AutoDisposeConverter converter = com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewModel.lifecycleOwner,
                        Lifecycle.Event.ON_DESTROY));
                // TradeListCallback type 1 receives the next item and type 2 receives the error.
                // The completion action and the subscribe consumer passed to the observer do
                // nothing.
                TradeListCallback onSuccess = new TradeListCallback(viewModel, 1);
                TradeListCallback onError = new TradeListCallback(viewModel, 2);
                com.uber.autodispose.ObservableSubscribeProxy scope = (com.uber.autodispose.ObservableSubscribeProxy) request.as(converter);
                io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                Objects.requireNonNull(observer, "observer is null");
                try {
                    scope.subscribe(observer);
                    return;
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e,
                            "Actually not, but can't throw other exceptions due to RS", e);
                }
            }
            default: {
                MerchantParam param = (MerchantParam) this.this$0;
                InvoiceIssueFragment issueFragment = (InvoiceIssueFragment) this.$key;
                param.MerchantID = SessionState.merchantId;
                param.MerchantStoreID = SessionState.storeId;
                // TradeIssueId is taken from the fragment's merchantHint at run time.
                param.TradeIssueId = issueFragment.merchantHint;
                // The fragment's pendingIssueMode counter is incremented each time this path runs,
                // before loadPurchasers is called.
                issueFragment.pendingIssueMode++;
                issueFragment.getOrderModel().loadPurchasers(param);
                return;
            }
        }
    }
}
