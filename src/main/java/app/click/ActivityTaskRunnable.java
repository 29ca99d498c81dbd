/*
 * Runs one of several follow-up actions chosen by kind, casting target to the type that action
 * needs. Kind 0 refreshes a token through the login view model. Kind 1 continues the splash
 * screen. Kind 2 prints an invoice and then posts a startup step to the UI thread. Kind 3 starts
 * an update check, and kind 4 reports a finished Bluetooth scan in a dialog. Any other kind closes
 * a loading dialog. A target whose runtime type does not match its kind fails with
 * ClassCastException.
 */
package app.click;

import androidx.lifecycle.Lifecycle;

import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.SplashActivity;
import com.bellaza.einvoice.ui.activity.order.ShowTradeResultActivity;
import com.bellaza.einvoice.ui.activity.set.AboutActivity;
import com.bellaza.einvoice.ui.activity.set.BluDiscoveryActivity;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Objects;

import config.ConfigManager;
import app.dialog.ConfirmDialog;
import app.dialog.IssuedQrCodeDialog;
import app.invoice.ErrorLogger;
import app.invoice.LoginViewModel;
import app.invoice.ViewEventHandler;
import app.invoice.print.InvoicePrinter;
import app.oil.listener.BluDiscoveryClickListener;
import app.startup.DeferredStartupTask;
import app.update.UpdateManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class ActivityTaskRunnable implements Runnable {

    /**
     * Selects the branch in run; every value outside 0 to 4, negative ones included, takes the
     * default branch.
     */
    public final int kind;
    /**
     * Its required runtime type is fixed by kind; for example, kind 4 needs the discovery
     * receiver, not the discovery activity itself.
     */
    public final Object target;

    public ActivityTaskRunnable(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LoginViewModel loginModel = ((MainActivity) this.target).loginViewModel;
                // The request runs on the IO scheduler, and its result is delivered on the main
                // thread, where the view handler runs.
                Observable observable = loginModel.repository.api.refreshToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // Ties the subscription to the model's lifecycle owner, so it is disposed at
                // ON_DESTROY and no result reaches a destroyed screen.
                AutoDisposeConverter scope = AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(loginModel.lifecycleOwner, Lifecycle.Event.ON_DESTROY));
                ViewEventHandler viewEventHandler = new ViewEventHandler(loginModel, 0);
                ErrorLogger errorLogger = ErrorLogger.printStackTraceOne;
                ObservableSubscribeProxy completable = (ObservableSubscribeProxy) observable.as(scope);
                // The handler takes each emitted value and the logger takes errors; the completion
                // and subscription callbacks do nothing.
                LambdaObserver disposable = new LambdaObserver(viewEventHandler, errorLogger, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                Objects.requireNonNull(disposable, "observer is null");

                // A NullPointerException passes through unchanged, while any other throwable from
                // subscribe is wrapped by the failure helper before it is thrown.
                try {
                    completable.subscribe(disposable);
                } catch (NullPointerException nullPointerException) {
                    throw nullPointerException;
                } catch (Throwable throwable) {
                    throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(throwable, throwable, "Actually not, but can't throw other exceptions due to RS", throwable);
                }

                break;
            case 1:
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.proceed();
                break;
            case 2:
                ShowTradeResultActivity activity = (ShowTradeResultActivity) this.target;

                // Printing errors are only printed, so the deferred startup task below is still
                // posted even when printing fails.
                try {
                    new InvoicePrinter().printInvoice(activity, activity.requestParam, activity.tradeResult.QrCode, activity.tradeResult.OwnOrderID, null, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.runOnUiThread(new DeferredStartupTask(activity, 2));
                break;
            case 3:
                AboutActivity aboutActivity = (AboutActivity) this.target;
                // Shows a toast, clears the update-success flag, and only then requests the update
                // check from ConfigManager.
                aboutActivity.showToast("检查更新");
                UpdateManager.getInstance().setUpdateSuccess(false);
                ConfigManager.getInstance().checkUpdate();
                break;
            case 4:
                BluDiscoveryActivity discoveryActivity = ((BluDiscoveryActivity.DiscoveryFinishedReceiver) this.target).activity;
                ConfirmDialog confirmDialog = new ConfirmDialog(discoveryActivity);
                // The message depends on discoveryStarted: one text when discovery had started and
                // found nothing, the other when the scan could not be started.
                confirmDialog.setMessage(discoveryActivity.discoveryStarted ? "没有发现蓝牙设备，请确认设备是否在开机状态" : "开启蓝牙扫描失败");
                confirmDialog.setTitle("扫描设备");
                confirmDialog.setOkText("确定");
                // The OK button is handled by the discovery click listener with kind 1, bound to
                // the same activity.
                confirmDialog.okClickListener = new BluDiscoveryClickListener(discoveryActivity, 1);
                confirmDialog.show();
                break;
            default:
                ((IssuedQrCodeDialog) this.target).activity.dismissLoadingDialog();
                break;
        }
    }
}
