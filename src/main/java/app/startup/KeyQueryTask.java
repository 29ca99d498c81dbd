/*
 * Runs one of two deferred actions on a target and a string key, chosen by kind. Kind 0 finishes
 * an upgrade by closing the UpgradeHelper service's dialog and showing the key in a failure toast.
 * Any other kind starts a purchaser lookup for the key, and its result reaches callbacks built
 * from the view model on the main thread.
 */
package app.startup;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Objects;

import com.uber.autodispose.AutoDispose;
import app.invoice.InvoiceViewModel;
import app.invoice.PurchaserInfoCallback;
import app.invoice.TradeReportCallback;
import app.invoice.issue.PurchaserSearchHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.Observable;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.schedulers.Schedulers;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.internal.functions.Functions;
import app.toast.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.rxadapter.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class KeyQueryTask implements Runnable {

    /**
     * Selects the branch in run(). 0 takes the upgrade-failure path and every other value the
     * purchaser lookup, so target must be an UpgradeHelper or a PurchaserSearchHelper to match.
     */
    public final int kind;
    public final Object target;
    public final String key;

    public KeyQueryTask(Object target, String key, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                UpgradeHelper self = (UpgradeHelper) this.target;
                self.service.dialog.dismiss();
                // The toast text is the failure prefix followed by key, which here carries the
                // info passed to UpgradeHelper.onFailed.
                AppUtils.showToast("升级失败：" + key);
                break;
            default:
                PurchaserSearchHelper helper = (PurchaserSearchHelper) this.target;
                String searchInput = key;
                Intrinsics.checkNotNullParameter(helper, "this$0");
                Intrinsics.checkNotNullParameter(searchInput, "$key");
                InvoiceViewModel viewModel = helper.repository;
                // The query runs on the IO scheduler, and its results are delivered on the Android
                // main thread, where both callbacks run.
                Observable stream = viewModel.repository.purchaserApi.queryPurchaserInfo(searchInput)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // the subscription is disposed when the owner reaches ON_DESTROY
                AutoDisposeConverter converter = AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(viewModel.lifecycleOwner, Lifecycle.Event.ON_DESTROY));
                PurchaserInfoCallback onSuccess = new PurchaserInfoCallback(viewModel, 2);
                TradeReportCallback onError = new TradeReportCallback(viewModel, 2);
                // The observer pairs the success and error callbacks with an empty completion
                // action and an empty subscription consumer, so completion needs no handling.
                LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                Objects.requireNonNull(observer, "observer is null");
                // A NullPointerException from subscribing is rethrown unchanged; any other
                // Throwable is wrapped by FailureHelpers.subscribeFailure and thrown.
                try {
                    ((ObservableSubscribeProxy) stream.as(converter)).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e,
                            "Actually not, but can't throw other exceptions due to RS", e);
                }
                break;
        }

    }
}
