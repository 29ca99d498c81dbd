/*
 * Shows a verification-code dialog that runs in one of two setups: with an add-account parameter
 * pair, or with only an account string. Building the dialog inflates the views and starts the
 * get-code countdown at once. Get-code clicks go to AuthSubmitAction, which sends a request and
 * calls startCountdown again on success. The canGetCode flag is shared with that countdown so only
 * one countdown runs at a time. The consumers report a successful verification through
 * verifyListener and then cancel the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.AddFullEleAccountParam;
import com.bellaza.einvoice.net.bean.FullEleAccountVerifyParam;
import com.bellaza.einvoice.ui.view.CountDownEditText;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.click.ActionClickListener;
import app.click.ActivityClickListener;
import app.click.ClickDispatcher;
import app.einvoice.InvoiceRepository;
import app.invoice.CountdownMapper;
import app.ui.base.BaseActivity;

import com.uber.autodispose.AutoDispose;

import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.uber.autodispose.AutoDisposeConverter;

public final class AccountVerifyDialog extends Dialog {
	public static final int DEFAULT_MODE = 0;
	public Button cancelButton;
	public Button okButton;
	public ImageView closeButton;
	public CountDownEditText codeInput;
	public TextView titleView;
	public BaseActivity activity;
	/**
	 * When non-null, AuthSubmitAction sends the add-account request instead of the merchant auth
	 * request.
	 */
	public AddFullEleAccountParam addParam;
	public FullEleAccountVerifyParam verifyParam;
	/**
	 * True only while no countdown is running; startCountdown clears it and the countdown's
	 * onComplete sets it again.
	 */
	public boolean canGetCode = true;
	/**
	 * Repository that AuthSubmitAction uses to build both request observables.
	 */
	public InvoiceRepository accountService = new InvoiceRepository();
	/**
	 * Sent as the Account field of the auth request when addParam is null.
	 */
	public String account;
	/**
	 * Receives true from AuthVerifyConsumer or VerifyAccountConsumer when errCode is 0; may stay
	 * null, and both check for that.
	 */
	public VerifyListener verifyListener;

	/**
	 * Add-account setup: addParam is set, so a get-code click takes the add-account path.
	 */
	public AccountVerifyDialog(BaseActivity activity, AddFullEleAccountParam addParam, FullEleAccountVerifyParam verifyParam) {
		super(activity, R.style.comn_dialog);
		this.activity = activity;
		this.addParam = addParam;
		this.verifyParam = verifyParam;
		this.initViews();
	}

	/**
	 * Account-only setup: addParam stays null, so a get-code click builds a FullEleAuthParam from
	 * account.
	 */
	public AccountVerifyDialog(BaseActivity activity, String account) {
		super(activity, R.style.comn_dialog);
		this.activity = activity;
		this.account = account;
		this.initViews();
	}

	public final void initViews() {
		this.setContentView(R.layout.input_code_layout_dialog);
		this.closeButton = (ImageView) this.findViewById(R.id.img_close);
		this.titleView = (TextView) this.findViewById(R.id.tv_info);
		this.cancelButton = (Button) this.findViewById(R.id.btn_cancel);
		this.okButton = (Button) this.findViewById(R.id.btn_ok);
		this.codeInput = (CountDownEditText) this.findViewById(R.id.code);
		// Runs from the constructor, so the get-code button is already counting down before the
		// dialog is shown and before any click.
		this.startCountdown();
		this.setCancelable(true);
		this.closeButton.setOnClickListener(new ActionClickListener(this, 11));
		// Mode 0 is used only as the get-code click handler; its accept modes handle responses.
		this.codeInput.setOnGetCodeClickListener(new AuthSubmitAction(this, 0));
		this.cancelButton.setOnClickListener(new ClickDispatcher(this, 12));
		this.okButton.setOnClickListener(new ActivityClickListener(this, 13));
		this.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public final void onDismiss(DialogInterface dialog) {
				Objects.requireNonNull(AccountVerifyDialog.this);
			}
		});
	}

	public final void setTitleText(String rightText) {
		this.titleView.setText(rightText);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		this.getWindow().setLayout(-1, -2);
		this.setCanceledOnTouchOutside(false);
		// onCreate runs on the first show, after initViews, so this replaces the earlier
		// setCancelable(true) and back presses no longer close the dialog.
		this.setCancelable(false);
	}

	public final void startCountdown() {
		// A second call while ticks are still running returns here, so the running countdown is
		// not restarted.
		if (!this.canGetCode) {
			return;
		}
		this.canGetCode = false;
		TimeUnit unit = TimeUnit.SECONDS;
		Observable ticks = Observable.interval(1, unit);
		CountdownMapper mapper = new CountdownMapper(1);
		// interval emits its first tick after one second and take(61) stops after 61 ticks, so
		// completion comes about 61 seconds after the start; observeOn moves the callbacks to the
		// main thread because they update views.
		Observable countdown = ticks.map(mapper).take(61).observeOn(AndroidSchedulers.mainThread());
		// The subscription is disposed on the activity's ON_DESTROY; onComplete is then not
		// called, so canGetCode stays false.
		AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.activity, Lifecycle.Event.ON_DESTROY));
		Observer observer = new Observer() {
			public Disposable disposable;

			@Override
			public final void onError(Throwable throwable) {
			}

			@Override
			public final void onSubscribe(Disposable disposable) {
				this.disposable = disposable;
			}

			@Override
			public final void onComplete() {
				// Re-enables the button, restores its label and sets canGetCode, so the next
				// successful get-code response can start a new countdown.
				this.disposable.dispose();
				AccountVerifyDialog.this.codeInput.setGetCodeBtnEnable(Boolean.TRUE);
				AccountVerifyDialog.this.codeInput.setGetCodeBtnStr("发送验证码");
				AccountVerifyDialog.this.canGetCode = true;
			}

			@Override
			public final void onNext(Object value) {
				Integer integer = (Integer) value;
				// Each mapped tick value becomes the button label.
				AccountVerifyDialog.this.codeInput.setGetCodeBtnStr("" + integer);
			}
		};
		Objects.requireNonNull(observer, "observer is null");
		// A NullPointerException is rethrown as it is; any other Throwable is rethrown through
		// FailureHelpers.subscribeFailure.
		try {
			((ObservableSubscribeProxy) countdown.as(converter)).subscribe(observer);
			return;
		} catch (NullPointerException error) {
			throw error;
		} catch (Throwable error) {
			throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(error, error,
					"Actually not, but can't throw other exceptions due to RS", error);
		}
	}

	public interface VerifyListener {
		void onVerified(boolean result);
	}
}
