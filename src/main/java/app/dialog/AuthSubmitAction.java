/*
 * Sends the get-code request for AccountVerifyDialog and handles its results, with mode choosing
 * the role of each instance. As the click listener, it shows the loading dialog and picks the
 * request by whether dialog.addParam is set. The request runs on the io scheduler, its results
 * come back on the main thread, and the subscription is bound to the activity's ON_DESTROY. For
 * the auth request, a second instance with mode 2 handles a response: errCode 0 calls
 * startCountdown, and the loading dialog is dismissed either way. Mode 1 handles a Throwable by
 * dismissing the loading dialog and printing the trace.
 */
package app.dialog;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import app.common.LogUtils;
import app.einvoice.InvoiceRepository;
import app.invoice.ActivityCallbacks;
import app.invoice.SessionState;
import app.rxadapter.AppUtils;

import com.bellaza.einvoice.net.bean.AddFullEleAccountParam;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.FullEleAuthBean;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import ui.password.OnGetCodeClickListener;

public final class AuthSubmitAction implements OnGetCodeClickListener, Consumer {
	/**
	 * In accept, 1 means the value is a Throwable; 2 and any other value, 0 included, mean it is a
	 * BaseResponse.
	 */
	public final int mode;
	public final AccountVerifyDialog dialog;

	public AuthSubmitAction(AccountVerifyDialog dialog, int mode) {
		this.mode = mode;
		this.dialog = dialog;
	}

	@Override
	public final void onGetCodeClick() {
		ObservableSubscribeProxy<Object> observer;
		Consumer onSuccess;
		Consumer onFailure;
		// On the add-account path, success goes to ActivityCallbacks with code 16, and failure
		// goes to VerifyAccountConsumer mode 1, which dismisses the loading dialog and prints the
		// trace.
		if (this.dialog.addParam != null) {
			this.dialog.activity.showLoadingDialog();
			InvoiceRepository repository = this.dialog.accountService;
			AddFullEleAccountParam param = this.dialog.addParam;
			// The main-thread observeOn is needed because every consumer touches dialog or
			// activity views.
			Observable observable = repository.applySchedulers(repository.invoiceApi.addFullEleAccountForKd(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			AutoDisposeConverter converter = (AutoDisposeConverter) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.dialog.activity, Lifecycle.Event.ON_DESTROY));
			observer = (ObservableSubscribeProxy<Object>) observable.as(converter);
			onSuccess = new ActivityCallbacks(this.dialog, 16);
			onFailure = new VerifyAccountConsumer(this.dialog, 1);
		} else {
			FullEleAuthParam param = new FullEleAuthParam();
			// Both ids come from static SessionState fields, so they must be set before the click.
			param.AuthState = 1;
			param.Account = this.dialog.account;
			param.TaxId = SessionState.pendingAction;
			param.CipOrgId = SessionState.superiorOrgId;
			this.dialog.activity.showLoadingDialog();
			Observable<BaseResponse<FullEleAuthBean>> observable = this.dialog.accountService.verifyFullEleMerchantAuth(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			AutoDisposeConverter converter = (AutoDisposeConverter) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.dialog.activity, Lifecycle.Event.ON_DESTROY));
			observer = (ObservableSubscribeProxy<Object>) observable.as(converter);
			// A fresh instance handles the response, since this instance's mode 0 is only meant
			// for clicks; failures go to AuthVerifyConsumer's Throwable branch.
			onSuccess = new AuthSubmitAction(this.dialog, 2);
			onFailure = new AuthVerifyConsumer(this.dialog, 1);
		}

		// If the activity is destroyed first, neither consumer is called and the loading dialog
		// shown above is not dismissed here.
		observer.subscribe(onSuccess, onFailure);
	}

	@Override
	public final void accept(Object value) {
		switch(this.mode) {
		case 1:
			Throwable e = (Throwable) value;
			this.dialog.activity.dismissLoadingDialog();
			e.printStackTrace();
			break;
		case 2:
		default:
			AccountVerifyDialog dialog = this.dialog;
			BaseResponse response = (BaseResponse) value;
			Objects.requireNonNull(dialog);
			LogUtils.logDebug("getFullEleMerchantAuthVerify response:" + response);
			if (response != null) {
				// Example: if the countdown started at construction is still running when the
				// response arrives, startCountdown returns at once and the label keeps counting.
				if (response.getErrCode() == 0) {
					dialog.startCountdown();
				} else if (!TextUtils.isEmpty(response.getErrMsg())) {
					AppUtils.showToast(response.getErrMsg());
				}
			}

			// Reached on every response path, null included, so the loading dialog never stays
			// after a response.
			dialog.activity.dismissLoadingDialog();
		}

	}
}
