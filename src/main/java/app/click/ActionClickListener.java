/*
 * Routes clicks from many screens and dialogs through one listener class: each instance stores a
 * host object and an integer kind, and onClick switches on kind, casts the host to the type that
 * case expects and runs that screen's action. Nothing ties kind to host when the listener is
 * built, so a mismatched pair only fails with a ClassCastException when the view is clicked. Kinds
 * 0 to 15 have their own case, and every other value, negative ones included, falls to the default
 * branch, which treats the host as an OrderQueryFragment. Several cases hand follow-up work to
 * view models or to further listeners, such as MultiActionClickListener and ResponseDispatcher.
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
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;

import app.common.KeyboardUtils;
import app.dialog.AccountSelectDialog;
import app.dialog.AccountVerifyDialog;
import app.dialog.ConfirmDialog;
import app.dialog.EmailInputDialog;
import app.dialog.InvoiceVoidDialog;
import app.dialog.ListSelectorDialog;
import app.einvoice.InvoiceRepository;
import app.einvoice.flow.HomeFragment;
import app.einvoice.flow.OrderQueryFragment;
import app.goods.MultiActionClickListener;
import app.invoice.GoodsSaveCallback;
import app.invoice.MultiCallback;
import app.invoice.RedInvoiceConsumer;
import app.invoice.ResponseDispatcher;
import app.invoice.SessionState;
import app.invoice.TradeViewModel;
import app.invoice.UiCallbacks;
import app.invoice.adapter.GoodsIssueAdapter;
import app.invoice.issue.InvoiceIssueController;

import com.bellaza.einvoice.net.bean.InvoiceSettingBean;
import com.bellaza.einvoice.net.bean.InvoiceSettingParam;
import com.bellaza.einvoice.net.bean.SendEmailParam;
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;
import com.bellaza.einvoice.ui.activity.order.QueryDatePickActivity;
import com.bellaza.einvoice.ui.activity.set.BluDiscoveryActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountAddActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountListActivity;
import com.bellaza.einvoice.ui.activity.set.MoneyLimitSettingActivity;
import com.bellaza.einvoice.ui.activity.set.OilQueryActivity;
import com.bellaza.einvoice.ui.activity.set.PrintSettingActivity;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Objects;

/**
 * Shared click listener; {@code kind} selects which screen action runs on {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {
   /**
    * Selects the case run in onClick; values 0 to 15 have their own case, every other value takes
    * the default branch.
    */
   public final int kind;
   /**
    * Host object the chosen case casts to its own type; it is held as Object so one class can
    * serve every screen.
    */
   public final Object target;

   /**
    * Nothing is checked here; a host that does not match the kind only surfaces as a cast failure
    * inside onClick.
    */
   public ActionClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }


   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            final FullEleAuthActivity host = (FullEleAuthActivity) this.target;
            // The flag is set before applyAuthChoice so that call sees the confirmed choice; kind
            // 0 of TaggedClickListener runs the same call with the flag set to false.
            host.authConfirmed = true;
            host.applyAuthChoice();
            return;
         }
         case 1: {
            final GoodsManagerActivity host = (GoodsManagerActivity) this.target;
            // A quick repeated tap reported by isFastDoubleClick is ignored, so a second tap does
            // not launch a second edit screen.
            if (!host.isFastDoubleClick()) {
               host.goodsEditLauncher.launch(new Intent(host, ShopGoodsEditActivity.class));
            }
            return;
         }
         case 2: {
            final ShopGoodsEditActivity host = (ShopGoodsEditActivity) this.target;
            // Search with the typed text while the field has focus, else with the last chosen code
            if (!TextUtils.isEmpty(String.valueOf(host.getBinding().searchInput.getText()))) {
               if (host.getBinding().searchInput.hasFocus()) {
                  host.getViewModel().searchSpbm(String.valueOf(host.getBinding().searchInput.getText()));
               } else if (host.spbmCode != null && host.spbmCode.length() > 0) {
                  host.getViewModel().searchSpbm(host.spbmCode);
               }
            }
            return;
         }
         case 3: {
            final LoginActivity host = (LoginActivity) this.target;
            host.finish();
            return;
         }
         case 4: {
            final BluDiscoveryActivity host = (BluDiscoveryActivity) this.target;
            // Discovery is cancelled only when an adapter exists and is scanning; destroyed is
            // raised before finishing, and result code 0 (Activity.RESULT_CANCELED) goes back to
            // the caller.
            if (host.bluetoothAdapter != null && host.bluetoothAdapter.isDiscovering()) {
               host.bluetoothAdapter.cancelDiscovery();
            }
            host.destroyed = true;
            host.setResult(0);
            host.finish();
            return;
         }
         case 5: {
            final FullEleAccountAddActivity host = (FullEleAccountAddActivity) this.target;
            final ConfirmDialog dialog = new ConfirmDialog(host);
            dialog.setMessage("确定删除数电账号:" + host.account.Account + "?");
            // Nothing is deleted on this click; the dialog's OK button gets a
            // MultiActionClickListener of kind 1 bound to the host and this dialog, which handles
            // the confirmed choice.
            dialog.okClickListener = new MultiActionClickListener(host, dialog, 1);
            dialog.show();
            return;
         }
         case 6: {
            final FullEleAccountListActivity host = (FullEleAccountListActivity) this.target;
            if (!host.isFastDoubleClick()) {
               FullEleAccountAddActivity.start(host);
            }
            return;
         }
         case 7: {
            final MoneyLimitSettingActivity host = (MoneyLimitSettingActivity) this.target;
            host.finish();
            return;
         }
         case 8: {
            final OilQueryActivity host = (OilQueryActivity) this.target;
            host.query(true);
            return;
         }
         case 9: {
            final PrintSettingActivity host = (PrintSettingActivity) this.target;
            // The keyboard is hidden before the checks, so it closes even when saving is refused.
            KeyboardUtils.hideKeyboard(host.binding.contentLayout);
            // Saving needs a selected merchant and an already loaded setting; if either is
            // missing, a toast is shown and no request is made.
            if (!SessionState.isMerchantSelected()) {
               host.showToast("没有商户信息，无法保存");
               return;
            }
            final InvoiceSettingBean bean = host.viewModel.invoiceSetting.getValue();
            if (bean == null) {
               host.showToast("获取配置失败，无法保存");
               return;
            }
            // The request is built from the four print inputs plus the merchant and store ids held
            // by the host.
            final InvoiceSettingParam param = new InvoiceSettingParam();
            param.MerchantID = host.merchantId;
            param.MerchantStoreID = host.merchantStoreId;
            param.redInvoiceEmail = host.binding.redInvoiceEmailInput.getText().toString();
            param.printReceiptsTitle = host.binding.receiptTitleInput.getText().toString();
            param.receiptsQrValidDate = host.binding.qrValidDateInput.getText().toString();
            param.PrintRemarks = host.binding.printRemarksInput.getText().toString();
            // Keep the warning limits, only the print settings are edited here
            param.monthInvoiceWarningMoney = bean.monthInvoiceWarningMoney;
            param.quarterInvoiceWarningMoney = bean.quarterInvoiceWarningMoney;
            param.yearInvoiceWarningMoney = bean.yearInvoiceWarningMoney;
            host.viewModel.saveInvoiceSetting(param);
            return;
         }
         case 10: {
            final GoodsIssueAdapter.GoodsIssueViewHolder host = (GoodsIssueAdapter.GoodsIssueViewHolder) this.target;
            // Without a listener on the adapter the click does nothing; the listener must be a
            // UiCallbacks whose target is an InvoiceIssueController.
            if (host.adapter.listener != null) {
               final int adapterPosition = host.getAdapterPosition();
               final UiCallbacks issueCallbacks = (UiCallbacks) host.adapter.listener;
               ((InvoiceIssueController) issueCallbacks.target).pageMode = adapterPosition;
               final ListSelectorDialog dialog;
               // Offer removing or adding the discount line depending on the row
               if (((InvoiceIssueController) issueCallbacks.target).goodsAdapter.goodsList.get(adapterPosition).isDiscountEdit) {
                  dialog = new ListSelectorDialog(((InvoiceIssueController) issueCallbacks.target).context, new String[]{"删除商品", "编辑商品", "删除折扣行"});
               } else {
                  dialog = new ListSelectorDialog(((InvoiceIssueController) issueCallbacks.target).context, new String[]{"删除商品", "编辑商品", "添加折扣行"});
               }
               // Menu picks go to a ResponseDispatcher of kind 16 on the controller; both menus
               // keep the same order, so index 2 is the discount-line entry in either one.
               dialog.listener = new ResponseDispatcher((InvoiceIssueController) issueCallbacks.target, 16);
               dialog.show();
            }
            return;
         }
         case 11: {
            final AccountVerifyDialog host = (AccountVerifyDialog) this.target;
            host.cancel();
            return;
         }
         case 12: {
            final EmailInputDialog host = (EmailInputDialog) this.target;
            ((InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            // With no listener, nothing is sent, but the keyboard is still hidden and the dialog
            // stays open.
            if (host.listener != null) {
               final String string = host.emailInput.getText().toString();
               // The listener must be a MultiCallback whose owner is an OrderDetailActivity and
               // whose extra is the email dialog that is closed after subscribing.
               final MultiCallback multiCb = (MultiCallback) host.listener;
               final OrderDetailActivity orderDetailActivity = (OrderDetailActivity) multiCb.owner;
               final Dialog emailInputDialog = (EmailInputDialog) multiCb.extra;
               final TradeViewModel viewModel = orderDetailActivity.viewModel;
               // The order id is taken from the already loaded order detail value, so that detail
               // must be present before this click.
               final String ownOrderid = viewModel.orderDetailData.getValue().OwnOrderid;
               final SendEmailParam sendEmailParam = new SendEmailParam();
               sendEmailParam.Email = string;
               sendEmailParam.OwnOrderID = ownOrderid;
               // Loading is shown before the request; results go to GoodsSaveCallback with the
               // typed address and kind 1, errors go to RedInvoiceConsumer kind 2, and the
               // completion and subscribe hooks are empty.
               viewModel.showLoading();
               final InvoiceRepository repository = viewModel.repository;
               // applySchedulers wraps the API call, then the chain subscribes on the IO scheduler
               // and delivers on the Android main thread.
               final Observable request = repository.applySchedulers(repository.invoiceApi.sendInvoiceEmail(sendEmailParam)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
               // Bound to the owner's lifecycle, disposed on destroy
               final AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewModel.lifecycleOwner, Lifecycle.Event.ON_DESTROY));
               final GoodsSaveCallback goodsSaveCallback = new GoodsSaveCallback(viewModel, string, 1);
               final RedInvoiceConsumer redInvoiceConsumer = new RedInvoiceConsumer(viewModel, 2);
               final LambdaObserver observer = new LambdaObserver<>(goodsSaveCallback, redInvoiceConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer());
               Objects.requireNonNull(observer, "observer is null");
               // A NullPointerException from subscribing is rethrown unchanged; any other
               // throwable is wrapped by FailureHelpers.subscribeFailure and thrown.
               try {
                  ((ObservableSubscribeProxy) request.as(converter)).subscribe(observer);
               } catch (NullPointerException e) {
                  throw e;
               } catch (Throwable e) {
                  throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS", e);
               }
               // The dialog closes and lastEmail is stored right after subscribing, before any
               // reply arrives, so the address is kept whatever the outcome of the send.
               emailInputDialog.dismiss();
               orderDetailActivity.lastEmail = string;
            }
            return;
         }
         case 13: {
            final AccountSelectDialog host = (AccountSelectDialog) this.target;
            host.cancel();
            return;
         }
         case 14: {
            final InvoiceVoidDialog host = (InvoiceVoidDialog) this.target;
            if (host.listener != null) {
               // Spinner position 0 maps to type 2, position 1 to type 1, others to position + 1
               int n = host.reasonSpinner.getSelectedItemPosition();
               // For example, a selected position of 3 is passed on as 4, while position 1 stays
               // 1.
               if (n == 0) {
                  n = 2;
               } else if (n != 1) {
                  ++n;
               } else {
                  n = 1;
               }
               host.listener.onIssueTypeChosen(n);
            }
            // The dialog is cancelled whether or not a listener received the choice.
            host.cancel();
            return;
         }
         case 15: {
            final HomeFragment host = (HomeFragment) this.target;
            // Opens the account-add screen from the fragment's context, then dismisses
            // loadingDialog, which must already exist on the fragment.
            FullEleAccountAddActivity.start(host.requireContext());
            final Dialog loadingDialog = host.loadingDialog;
            loadingDialog.dismiss();
            return;
         }
         default: {
            final OrderQueryFragment host = (OrderQueryFragment) this.target;
            // A quick repeated tap is ignored; otherwise the current range is sent as epoch
            // milliseconds under beginDate and endDate and launched through the fragment's date
            // range launcher.
            if (!host.isFastClick()) {
               final Intent intent = new Intent(host.getContext(), QueryDatePickActivity.class);
               intent.putExtra("beginDate", host.beginDate.getTime());
               intent.putExtra("endDate", host.endDate.getTime());
               host.getDateRangeLauncher().launch(intent);
            }
         }
      }
   }
}
