/*
 * Runs one of many screen actions when a View is clicked, in the same shape as
 * ActionClickListener2: onClick casts target to the class its mode expects and runs that case. Any
 * mode outside 0 to 18 treats target as a DelegateClickHolder and dismisses it. Besides closing
 * screens and dialogs, several cases validate form input and then send requests through
 * InvoiceRepository as RxJava Observables. These are subscribed on the io scheduler, observed on
 * the main thread and bound with AutoDispose to the host lifecycle's ON_DESTROY. Results and
 * errors are handled in the consumer objects passed to subscribe.
 */
package app.click;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.BindCipUserAuthParam;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.net.bean.FullEleAccountVerifyParam;
import com.bellaza.einvoice.net.bean.FullEleAuthBean;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.bellaza.einvoice.net.bean.MerchantBankAndAccountBean;
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;
import com.bellaza.einvoice.ui.activity.InvoicePreviewActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.activity.login.ModifyPwdActivity;
import com.bellaza.einvoice.ui.activity.order.QueryDatePickActivity;
import com.bellaza.einvoice.ui.activity.order.QueryOptionActivity;
import com.bellaza.einvoice.ui.activity.order.ShowTradeResultActivity;
import com.bellaza.einvoice.ui.activity.set.AboutActivity;
import com.bellaza.einvoice.ui.activity.set.AddOperatorActivity;
import com.bellaza.einvoice.ui.activity.set.BluDiscoveryActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountAddActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantAcountManagerActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantInfoActivity;
import com.bellaza.einvoice.ui.activity.set.PrintSettingActivity;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.ui.base.BaseActivity;
import app.common.ActivityUtils;
import app.common.ThreadPools;
import app.state.AppState;
import app.dialog.AccountVerifyDialog;
import app.dialog.AuthSubmitAction;
import app.dialog.AuthVerifyConsumer;
import app.dialog.EmailInputDialog;
import app.dialog.InvoiceVoidDialog;
import app.dialog.IssuedQrCodeDialog;
import app.dialog.RetryIssueDialog;
import app.dialog.VerifyAccountConsumer;
import app.einvoice.InvoiceRepository;
import app.einvoice.flow.OrderQueryFragment;
import app.invoice.AddOperCallback;
import app.invoice.AddOperViewModel;
import app.invoice.SessionState;
import app.invoice.UiCallbacks;
import app.invoice.ViewEventHandler;
import app.startup.MultiTask;
import util.AppUtils;

import ui.password.DelegateClickHolder;

public final class ActivityClickListener implements View.OnClickListener
{
	/**
	 * Selects the branch in onClick and is fixed at construction, so one instance always performs
	 * the same action.
	 */
	public final int mode;
	/**
	 * Object the action works on; its runtime class must be the one the mode's case casts it to,
	 * or the click throws ClassCastException.
	 */
	public final Object target;

	public ActivityClickListener(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			default: {
				// Default branch for any mode outside 0 to 18: the holder dialog is dismissed.
				Dialog holder = (DelegateClickHolder) target;
				holder.dismiss();
				break;
			}
			case 18: {
				OrderQueryFragment fragment = (OrderQueryFragment) target;
				if (fragment.isFastClick()) {
					return;
				}
				List<CharSequence> mPops = new ArrayList<>();
				OptionPicker optionPicker = new OptionPicker(fragment.requireActivity());
				// Seven order-status labels, starting with the "all" entry; the fragment's
				// orderStatusIndex indexes this same list.
				List list = Arrays.asList(new Object[]{"全部", "已开已交付", "已开未交付", "开具异常", "未填开", "已撤销", "已过期"});
				optionPicker.setData(list);
				// The picked option goes to ViewEventHandler mode 11 together with the fragment,
				// so the selection is applied there rather than in this method.
				optionPicker.setOnOptionPickedListener(new ViewEventHandler(fragment, 11));
				optionPicker.getOkView().setTextColor(fragment.getResources().getColor(R.color.color_1985fa));
				optionPicker.getWheelLayout().getWheelView().setStyle(R.style.WheelDefault);
				optionPicker.setTitle("订单状态");
				ViewGroup.LayoutParams layoutParams = optionPicker.getBodyView().getLayoutParams();
				// Body width is 240 dp converted to pixels by screen density; at density 3.0 that
				// gives 720 px.
				layoutParams.width = (int) (optionPicker.getBodyView().getResources().getDisplayMetrics().density * 240);
				optionPicker.getBodyView().setLayoutParams(layoutParams);
				int position = fragment.orderStatusIndex;
				optionPicker.setDefaultPosition(position);
				// The picker is not cancelable, so it closes only through its own buttons and not
				// through Back or a tap outside.
				optionPicker.setCancelable(false);
				com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout wheelLayout = optionPicker.getWheelLayout();
				boolean initialized = AppState.initialized;
				wheelLayout.setIndicatorEnabled(true);
				wheelLayout.setCurtainEnabled(false);
				wheelLayout.setSelectedTextBold(true);
				optionPicker.show();
				break;
			}
			case 17: {
				Dialog dialog = (InvoiceVoidDialog) target;
				dialog.cancel();
				break;
			}
			case 16: {
				RetryIssueDialog.RetryIssueListener retryIssueListener = ((RetryIssueDialog) target).listener;
				if (retryIssueListener != null) {
					// Close path of the retry dialog, separate from ActionClickListener2 mode 17,
					// which calls onCancel on the same listener.
					retryIssueListener.onClose();
					break;
				}
				break;
			}
			case 15: {
				IssuedQrCodeDialog dialog = (IssuedQrCodeDialog) target;
				// This is the same printer check as ActionClickListener2 mode 6. The loading
				// dialog is shown on the main thread before MultiTask mode 4 is submitted to
				// ThreadPools.
				if (!AppState.bluetoothPrint || AppState.builtInPrinter || AppUtils.hasDeviceId()) {
					dialog.activity.showLoadingDialog();
					ThreadPools.submit(new MultiTask(dialog, 4));
				} else {
					AppUtils.showToast("未添加蓝牙打印设备");
				}
				break;
			}
			case 14: {
				Dialog dialog = (EmailInputDialog) target;
				dialog.cancel();
				break;
			}
			case 13: {
				AccountVerifyDialog dialog = (AccountVerifyDialog) target;
				((InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(v.getWindowToken(), 0);
				// Without a verifyListener the click ends right after the keyboard is hidden,
				// before the code is checked.
				if (dialog.verifyListener == null) {
					return;
				}
				String text = dialog.codeInput.getText();
				// The verification code must be exactly six characters
				if (TextUtils.isEmpty(text) || text.length() != 6) {
					AppUtils.showToast("请输入验证码");
					return;
				}
				FullEleAccountVerifyParam verifyParam = dialog.verifyParam;
				// There are two request paths. A non-null verifyParam is filled in and sent with
				// sendFullEleAccountVerifyForKd. Otherwise a new FullEleAuthParam is built for
				// verifyFullEleMerchantAuth. Both paths set AuthState to 2 and carry the
				// six-character code.
				if (verifyParam != null) {
					verifyParam.VerifyCode = text;
					verifyParam.AuthState = 2;
					dialog.activity.showLoadingDialog();
					InvoiceRepository repository = dialog.accountService;
					FullEleAccountVerifyParam requestParam = dialog.verifyParam;
					// The API call is wrapped by applySchedulers before subscribeOn and observeOn
					// are added. Results reach VerifyAccountConsumer mode 0, and errors reach
					// AuthSubmitAction mode 1.
					Observable request = repository.applySchedulers(repository.invoiceApi.sendFullEleAccountVerifyForKd(requestParam))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread());
					// The subscription is disposed at the activity's ON_DESTROY, so no result
					// callback runs on a destroyed screen.
					AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog.activity,
							Lifecycle.Event.ON_DESTROY));
					((ObservableSubscribeProxy) request.as(converter))
							.subscribe(new VerifyAccountConsumer(dialog, 0), new AuthSubmitAction(dialog, 1));
					break;
				}
				FullEleAuthParam authParam = new FullEleAuthParam();
				authParam.AuthState = 2;
				// TaxId and CipOrgId are read from SessionState at click time, and the account
				// comes from the dialog.
				authParam.TaxId = SessionState.pendingAction;
				authParam.CipOrgId = SessionState.superiorOrgId;
				authParam.VerifyCode = text;
				authParam.Account = dialog.account;
				dialog.activity.showLoadingDialog();
				// This path skips applySchedulers; its errors go to UiCallbacks mode 15.
				Observable<BaseResponse<FullEleAuthBean>> request = dialog.accountService
						.verifyFullEleMerchantAuth(authParam)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread());
				AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog.activity,
						Lifecycle.Event.ON_DESTROY));
				((ObservableSubscribeProxy) request.as(converter))
						.subscribe(new AuthVerifyConsumer(dialog, 0), new UiCallbacks(dialog, 15));
				break;
			}
			// 0 is View.VISIBLE, which shows the tip that ActionClickListener2 mode 14 hides.
			case 12:
				((PrintSettingActivity) target).binding.layoutTip.setVisibility(0);
				break;
			case 11: {
				MerchantInfoActivity activity = (MerchantInfoActivity) target;
				String bankName = activity.binding.etBank.getText().toString();
				String merchantBankAccount = activity.binding.etBankAccount.getText().toString();
				// Each field is required only while its edit flag is set. The bank is checked
				// first, so if both flags are set and both fields are empty, the bank message
				// appears.
				if (activity.editBank && TextUtils.isEmpty(bankName)) {
					activity.showToast("请输入开户行");
					return;
				} else if (activity.editAccount && TextUtils.isEmpty(merchantBankAccount)) {
					activity.showToast("请输入银行账号");
					return;
				} else {
					ActivityUtils.hideKeyboard(activity);
					// The cached SessionState bean is updated in place when present; otherwise a
					// new bean is used only to derive the saved values and is not stored back
					// here.
					MerchantBankAndAccountBean mAccountInfo = SessionState.bankAccount;
					if (mAccountInfo == null) {
						mAccountInfo = new MerchantBankAndAccountBean();
					}
					String accountValue = mAccountInfo.setMerchantBankAccount(merchantBankAccount);
					String bankValue = mAccountInfo.setBank(bankName);
					// At most one setting is saved per click, and editAccount takes precedence:
					// with both flags set, only the account value is sent.
					if (activity.editAccount) {
						activity.viewModel.saveMerchantSetting("MerchantBankAccount", accountValue);
					} else if (activity.editBank) {
						activity.viewModel.saveMerchantSetting("MerchantBank", bankValue);
					}
					break;
				}
			}
			case 10: {
				MerchantAcountManagerActivity activity = (MerchantAcountManagerActivity) target;
				if (!activity.isFastClick()) {
					activity.startActivity(new Intent(activity, AddOperatorActivity.class));
					break;
				} else {
					break;
				}
			}
			case 9: {
				BaseActivity activity = (FullEleAccountAddActivity) target;
				activity.finish();
				break;
			}
			case 8: {
				BluDiscoveryActivity activity = (BluDiscoveryActivity) target;
				// Result code 0 is Activity.RESULT_CANCELED, which is what the launching screen
				// receives.
				activity.setResult(0);
				activity.finish();
				break;
			}
			case 7: {
				AddOperatorActivity activity = (AddOperatorActivity) target;
				String operatorPhone = activity.binding.etPhone.getText().toString();
				String operatorRealName = activity.binding.etRealName.getText().toString();
				// Only the length is checked, so any 11-character input passes; 10 or 12
				// characters stop here with a toast.
				if (operatorPhone.length() != 11) {
					activity.showToast("请输入11位手机号码");
					return;
				} else if (SessionState.cipMerchantId == 0) {
					activity.showToast("没有获取到商户信息，无法添加");
					return;
				} else if (activity.accountNames.isEmpty() || activity.accountList.size() == 0) {
					activity.showToast("没有获取到数电账号列表，无法添加");
					return;
				} else {
					int authPosition = activity.binding.spAccount.getSelectedItemPosition();
					FullEleAccountBean info = (FullEleAccountBean) activity.accountList.get(authPosition);
					// roleType 1 leaves selectedAccountId null and binds with template "8"; any
					// other role uses the chosen account's AccountId and template "32".
					activity.selectedAccountId = activity.roleType == 1 ? null : info.AccountId;
					// With no userInfo, a binding request is sent to the server; an existing
					// userInfo skips the request and binds by its UserId instead.
					if (activity.userInfo == null) {
						BindCipUserAuthParam bindCipUserAuthParam = new BindCipUserAuthParam();
						bindCipUserAuthParam.AuthorityTemplateId = activity.roleType == 1 ? "8" : "32";
						bindCipUserAuthParam.CipOrgId = SessionState.cipMerchantId;
						bindCipUserAuthParam.CipOrgType = SessionState.cipOrgType;
						bindCipUserAuthParam.MobilePhone = operatorPhone;
						bindCipUserAuthParam.RealName = operatorRealName;
						bindCipUserAuthParam.State = 1;
						AddOperViewModel viewModel = activity.viewModel;
						viewModel.showLoading();
						InvoiceRepository repository = viewModel.repository;
						Observable request = repository.applySchedulers(repository.invoiceApi.operatorBindCipUser(bindCipUserAuthParam))
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread());
						AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewModel.lifecycleOwner,
								Lifecycle.Event.ON_DESTROY));
						AddOperCallback onSuccess = new AddOperCallback(viewModel, 0);
						ViewEventHandler onError = new ViewEventHandler(viewModel, 1);
						// Success goes to AddOperCallback mode 0 and errors to ViewEventHandler
						// mode 1, with empty completion and subscription handlers.
						LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
						Objects.requireNonNull(observer, "observer is null");
						// A NullPointerException from subscribe is rethrown as is; any other
						// Throwable is wrapped by FailureHelpers.subscribeFailure and thrown.
						try {
							((ObservableSubscribeProxy) request.as(converter)).subscribe(observer);
							break;
						} catch (NullPointerException e) {
							throw e;
						} catch (Throwable e) {
							throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e,
									"Actually not, but can't throw other exceptions due to RS", e);
						}
					} else {
						// The numeric UserId becomes its decimal string by concatenation with an
						// empty string.
						activity.bindUser("" + activity.userInfo.UserId);
						break;
					}
				}
			}
			case 6: {
				AboutActivity activity = (AboutActivity) target;
				// The work runs on a ThreadPools thread through ActivityTaskRunnable mode 3, not
				// on the click thread.
				ThreadPools.submit(new ActivityTaskRunnable(activity, 3));
				break;
			}
			case 5: {
				BaseActivity activity = (ShowTradeResultActivity) target;
				activity.finish();
				break;
			}
			case 4: {
				QueryOptionActivity activity = (QueryOptionActivity) target;
				activity.selectBillType(2);
				break;
			}
			case 3: {
				QueryDatePickActivity activity = (QueryDatePickActivity) target;
				// Makes the end date the active field: beginSelected is cleared, endDateText gets
				// the bordered background and beginDateText the plain one.
				activity.beginSelected = false;
				activity.binding.endDateText.setBackgroundResource(R.drawable.shape_text_f1f6f8_border_rect);
				activity.binding.beginDateText.setBackgroundResource(R.drawable.shape_text_f1f6f8_rect);
				break;
			}
			case 2: {
				Context context = (LoginActivity) target;
				context.startActivity(new Intent(context, ModifyPwdActivity.class));
				break;
			}
			case 1: {
				BaseActivity activity = (InvoicePreviewActivity) target;
				activity.finish();
				break;
			}
			case 0: {
				FullEleAuthActivity activity = (FullEleAuthActivity) target;
				// The check uses the screen's account and SessionState.pendingAction, the same
				// value the mode 13 auth request sends as TaxId.
				activity.viewModel.checkMerchantAuth(activity.account, SessionState.pendingAction);
				break;
			}
		}
	}
}
