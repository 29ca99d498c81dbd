/*
 * Runs one of many screen actions when a View is clicked. Each instance pairs a target object with
 * an integer mode, and onClick casts target to the class that mode's case expects before acting on
 * it. The mode must match the target's runtime class, because every case casts without checking
 * and a mismatch throws ClassCastException at click time. Any mode outside 0 to 20 falls to the
 * default branch, which forwards the click to a DelegateClickHolder's own listener. Some cases
 * only close their host; others launch screens, open a picker dialog or hand edited data to a view
 * model.
 */
package app.click;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.net.bean.AddFullEleAccountParam;
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.TaxRateSelector;
import com.bellaza.einvoice.ui.activity.login.AccountRegisterActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.activity.login.ModifyPwdActivity;
import com.bellaza.einvoice.ui.activity.order.QueryDatePickActivity;
import com.bellaza.einvoice.ui.activity.order.QueryOptionActivity;
import com.bellaza.einvoice.ui.activity.order.ShowTradeResultActivity;
import com.bellaza.einvoice.ui.activity.set.AboutActivity;
import com.bellaza.einvoice.ui.activity.set.AddOperatorActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountAddActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountListActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantAcountManagerActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantInfoActivity;
import com.bellaza.einvoice.ui.activity.set.OilQueryActivity;
import com.bellaza.einvoice.ui.activity.set.OilStatisQueryActivity;
import com.bellaza.einvoice.ui.activity.set.PrintSettingActivity;

import java.util.ArrayList;

import app.ui.base.BaseActivity;
import app.common.ActivityUtils;
import app.common.ShellUtils;
import app.state.AppState;
import app.dialog.EmailInputDialog;
import app.dialog.InvoiceVoidDialog;
import app.dialog.OrderDetailDialog;
import app.dialog.RetryIssueDialog;
import app.dialog.WheelViewDialogHelper;
import app.einvoice.flow.OrderQueryFragment;
import app.format.FormatUtils;
import app.goods.TaxRateSelectListener;
import app.invoice.IssueModeStore;
import app.invoice.UiCallbacks;
import app.invoice.issue.InvoiceIssueController;
import util.AppUtils;

import ui.password.DelegateClickHolder;

public final class ActionClickListener2 implements View.OnClickListener
{
	/**
	 * Selects the branch in onClick and is fixed at construction, so one instance always performs
	 * the same action.
	 */
	public final int mode;
	/**
	 * Screen, dialog, fragment or controller the action works on; its runtime class must be the
	 * one the mode's case casts it to.
	 */
	public final Object target;

	public ActionClickListener2(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			default: {
				// Default branch for any mode outside 0 to 20; a null clickListener turns the
				// click into a no-op.
				View.OnClickListener clickInterceptor = ((DelegateClickHolder) target).clickListener;
				if (clickInterceptor != null) {
					clickInterceptor.onClick(v);
					break;
				} else {
					break;
				}
			}
			case 20: {
				InvoiceIssueController controller = (InvoiceIssueController) target;
				ActivityUtils.hideKeyboard(controller.repository);
				// The QR issue option is cleared in three places (the radio button, the
				// controller's print mode and the shared IssueModeStore), so the screen, the
				// controller and later reads of the store agree.
				controller.binding.issueQrRadio.setChecked(false);
				controller.setPrintQrMode(false);
				IssueModeStore.INSTANCE.setQrIssueMode(false);
				break;
			}
			case 19: {
				OrderQueryFragment fragment = (OrderQueryFragment) target;
				if (fragment.isFastClick()) {
					return;
				}
				// The current filters are handed to the options screen, and the reply arrives
				// through queryOptionLauncher rather than here.
				Intent intent = new Intent(fragment.requireContext(), QueryOptionActivity.class);
				intent.putExtra("gfmc", fragment.purName);
				intent.putExtra("fppz", fragment.invoiceVariety);
				intent.putExtra("fplx", fragment.invoiceKindIndex);
				// Dates are passed as epoch-millisecond longs from getTime(), so beginDate and
				// endDate must be non-null when this runs.
				intent.putExtra("beginDate", fragment.beginDate.getTime());
				intent.putExtra("endDate", fragment.endDate.getTime());
				ActivityResultLauncher<Intent> launcher = fragment.getQueryOptionLauncher();
				launcher.launch(intent);
				break;
			}
			case 18: {
				Dialog dialog = (InvoiceVoidDialog) target;
				dialog.cancel();
				break;
			}
			case 17: {
				// Cancel path of the retry dialog: only the listener is told, and the dialog
				// itself is not cancelled here; ActivityClickListener mode 16 calls onClose on the
				// same listener instead.
				RetryIssueDialog.RetryIssueListener retryIssueListener = ((RetryIssueDialog) target).listener;
				if (retryIssueListener != null) {
					retryIssueListener.onCancel();
					break;
				}
				break;
			}
			case 16: {
				EmailInputDialog dialog = (EmailInputDialog) target;
				((InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(v.getWindowToken(), 0);
				// The keyboard is hidden with the clicked view's window token before the dialog is
				// cancelled, while that window is still attached.
				dialog.cancel();
				break;
			}
			case 15: {
				Dialog dialog = (OrderDetailDialog) target;
				// Both calls run; for an Android Dialog, cancel also fires any cancel listener set
				// on it, which dismiss alone does not.
				dialog.dismiss();
				dialog.cancel();
				break;
			}
			// 8 is View.GONE, which hides the print-setting tip; ActivityClickListener mode 12
			// shows it again with 0.
			case 14:
				((PrintSettingActivity) target).binding.layoutTip.setVisibility(8);
				break;
			case 13: {
				BaseActivity activity = (OilStatisQueryActivity) target;
				activity.finish();
				break;
			}
			case 12: {
				BaseActivity activity = (OilQueryActivity) target;
				activity.finish();
				break;
			}
			case 11: {
				MerchantInfoActivity activity = (MerchantInfoActivity) target;
				activity.startEdit();
				break;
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
				BaseActivity activity = (FullEleAccountListActivity) target;
				activity.finish();
				break;
			}
			case 8: {
				FullEleAccountAddActivity activity = (FullEleAccountAddActivity) target;
				AddFullEleAccountParam param = activity.accountParam;
				// Savestate is reset to 0 on the screen's own accountParam before validation, so
				// checkParam sees that value and saveAccount may send it.
				param.Savestate = 0;
				if (activity.checkParam(param)) {
					// 0 is View.VISIBLE. With the account-number row shown, the user name typed there
					// is saved with the account (the screen observes accountName).
					if (activity.binding.layoutAccountNo.getVisibility() == 0) {
						String accountNo = activity.binding.etAccountNo.getText().toString();
						activity.viewModel.updateUserName(accountNo);
					} else {
						activity.viewModel.saveAccount(activity.accountParam);
					}
				}
				break;
			}
			case 7: {
				AboutActivity activity = (AboutActivity) target;
				String command;
				// Uninstall whichever older app variant is still installed
				if (activity.invoiceAppInstalled) {
					command = "pm uninstall com.bellaza.invoice";
				} else {
					if (!activity.q200AppInstalled) {
						// With neither variant flagged as installed, the click does nothing and no
						// toast appears.
						return;
					}
					command = "pm uninstall com.bellaza.q200";
				}
				// The success toast and the hiding of tvCheckUpdate follow the command
				// unconditionally; 4 is View.INVISIBLE, so the view keeps its space in the layout.
				ShellUtils.execCommand(command);
				activity.showToast("卸载成功");
				activity.binding.tvCheckUpdate.setVisibility(4);
				break;
			}
			case 6: {
				ShowTradeResultActivity activity = (ShowTradeResultActivity) target;
				// The QR request goes ahead when Bluetooth printing is off, a built-in printer is
				// in use, or AppUtils.hasDeviceId() is true. Example: bluetoothPrint true,
				// builtInPrinter false and no device id gives the toast saying no Bluetooth
				// printing device has been added.
				if (!AppState.bluetoothPrint || AppState.builtInPrinter || AppUtils.hasDeviceId()) {
					activity.requestQrCode();
					break;
				} else {
					AppUtils.showToast("未添加蓝牙打印设备");
					return;
				}
			}
			case 5: {
				QueryDatePickActivity activity = (QueryDatePickActivity) target;
				// Begin and end text both get the picker's current date text, so after this click
				// the range starts and ends on the same shown date.
				activity.binding.beginDateText.setText(activity.datePicker.getDateText());
				activity.binding.endDateText.setText(activity.datePicker.getDateText());
				break;
			}
			case 4: {
				ModifyPwdActivity activity = (ModifyPwdActivity) target;
				activity.startActivity(new Intent(activity, LoginActivity.class));
				activity.finish();
				// overridePendingTransition(0, 0) after finish turns off the window animation for
				// the switch back to the login screen.
				activity.overridePendingTransition(0, 0);
				break;
			}
			case 3: {
				Context context = (LoginActivity) target;
				context.startActivity(new Intent(context, AccountRegisterActivity.class));
				break;
			}
			case 2: {
				ShopGoodsEditActivity activity = (ShopGoodsEditActivity) target;
				TaxRateSelector taxModel = activity.mTaxModel;
				ArrayList taxRateList = taxModel.rateOptions;
				ArrayList<String> list = new ArrayList<>();
				// Each raw rate string is formatted as a percentage for display; the new list
				// keeps the same order and indexes as rateOptions.
				for (String rate : (ArrayList<String>) taxRateList) {
					list.add(FormatUtils.formatPercent(rate));
				}
				// With no rate options, no dialog opens and taxRateDialog keeps whatever value it
				// held before.
				if (list.size() == 0) {
					return;
				}
				// UiCallbacks and TaxRateSelectListener receive the same IntRef, so they share one
				// mutable index. It is seeded from taxRateIndex, which is also the wheel's initial
				// position.
				kotlin.jvm.internal.Ref.IntRef taxRateHolder = new kotlin.jvm.internal.Ref.IntRef();
				taxRateHolder.element = activity.taxRateIndex;
				activity.taxRateDialog = WheelViewDialogHelper.showWheelDialog(activity, "请选择税率", list, new UiCallbacks(taxRateHolder, 7), new TaxRateSelectListener(activity, list, taxRateHolder), taxRateHolder.element);
				break;
			}
			case 1: {
				GoodsManagerActivity activity = (GoodsManagerActivity) target;
				String json = "{\"CatalogCode\":\"3040801010000000000\",\"CatalogName\":\"物业管理服务\",\"CatalogShortName\":\"企业管理服务\",\"Count\":\"\",\"DefaultAdd\":false,\"EditMode\":4,\"IsTaxFree\":false,\"IsYhzc\":false,\"IssueNums\":0,\"ItemName\":\"物业费\",\"Money\":\"\",\"NameWithStandard\":\"物业费()\",\"Price\":\"\",\"Standard\":\"\",\"TaxRate\":\"0.06\",\"Unit\":\"\",\"isNoTaxMoney\":false,\"pin\":\"w\",\"pinhead\":\"wyf\",\"pinyin\":\"wyf\"}";
				// Each click parses the fixed JSON template with Gson into a new Goods, so every
				// added item is a separate object; Count is then set to 1.
				Goods goods = new com.google.gson.Gson().fromJson(json, Goods.class);
				goods.setCount("1");
				boolean empty = true;
				if (activity.viewModel.goodsList.getValue() != null) {
					empty = false;
				}
				// DefaultAdd is set only when goodsList.getValue() returns null, so only the first added
				// item gets it.
				if (empty) {
					goods.setDefaultAdd(Boolean.TRUE);
				}
				activity.addGoods(goods);
				break;
			}
			case 0: {
				FullEleAuthActivity activity = (FullEleAuthActivity) target;
				activity.confirmAuth();
				break;
			}
		}
	}
}
