/*
 * Handles clicks for another set of screens with the same kind-switched pattern as
 * ActionClickListener: the constructor stores a host and an integer kind, and onClick casts the
 * host to the type its case expects and runs that action. Kinds 0 to 15 each have a case, and
 * every other value falls to the default branch, which dismisses a ConfirmDialog. Some cases
 * mirror ActionClickListener on the same screen, for example kind 0 clears the auth flag that its
 * kind 0 sets, and the limit save here keeps the print fields that the print save there edits.
 * Validation failures show a toast and return without calling the view model.
 */
package app.click;

import android.text.TextUtils;
import android.view.View;

import app.common.KeyboardUtils;
import app.dialog.AccountSelectDialog;
import app.dialog.ConfirmDialog;
import app.dialog.RetryIssueDialog;
import app.einvoice.flow.OrderQueryFragment;
import app.popup.PopupDialog;
import app.invoice.SessionState;
import app.rxadapter.AppUtils;

import com.bellaza.einvoice.net.bean.GetFullEleAccountParam;
import com.bellaza.einvoice.net.bean.InvoiceSettingBean;
import com.bellaza.einvoice.net.bean.InvoiceSettingParam;
import com.bellaza.einvoice.net.bean.QueryOrdersBean;
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.RentHouseEditActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.SpbmSelectActiviry;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;
import com.bellaza.einvoice.ui.activity.set.AddOperatorActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountAddActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountListActivity;
import com.bellaza.einvoice.ui.activity.set.MoneyLimitSettingActivity;
import com.bellaza.einvoice.ui.activity.set.OilStockActivity;
import com.bellaza.einvoice.ui.activity.set.PrintSettingActivity;
import com.bellaza.einvoice.ui.view.AccountEditText;
import com.bellaza.einvoice.ui.view.PwEditText;

/**
 * Shared click listener; {@code kind} selects which screen action runs on {@code target}.
 */
public final class TaggedClickListener implements View.OnClickListener {
   /**
    * Selects the case; values outside 0 to 15 reach the default branch.
    */
   public final int kind;
   /**
    * Host object cast by each case to the type it expects; a mismatch with kind fails only when
    * clicked.
    */
   public final Object target;

   public TaggedClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            final FullEleAuthActivity host = (FullEleAuthActivity) this.target;
            // Declining counterpart of the auth confirm: the flag is cleared before
            // applyAuthChoice reads it.
            host.authConfirmed = false;
            host.applyAuthChoice();
            return;
         }
         case 1: {
            final MerchantSelectActivity host = (MerchantSelectActivity) this.target;
            host.finish();
            return;
         }
         case 2: {
            final RentHouseEditActivity host = (RentHouseEditActivity) this.target;
            host.submit(false);
            return;
         }
         case 3: {
            final SpbmSelectActiviry host = (SpbmSelectActiviry) this.target;
            host.finish();
            return;
         }
         case 4: {
            final LoginActivity host = (LoginActivity) this.target;
            // The keyboard is hidden through the login button first; then the account and the
            // password are checked in that order, and the first empty one shows a toast and stops.
            host.hideKeyboard(host.binding.btnLogin);
            if (TextUtils.isEmpty(((AccountEditText) host.binding.accountEdit).getText())) {
               host.showToast("请输入账号");
               return;
            }
            if (TextUtils.isEmpty(((PwEditText) host.binding.passwordEdit).getText())) {
               host.showToast("请输入密码");
               return;
            }
            host.viewModel.login(((AccountEditText) host.binding.accountEdit).getText(), ((PwEditText) host.binding.passwordEdit).getText(), true);
            return;
         }
         case 5: {
            final OrderDetailActivity host = (OrderDetailActivity) this.target;
            // Only fully digital invoices (types 11 and 12) support this action
            if (host.orderDetail.Tradedetail != null && host.orderDetail.Tradedetail.InvoiceType != 12 && host.orderDetail.Tradedetail.InvoiceType != 11) {
               host.showToast("非数电发票不支持该功能");
               return;
            }
            // If Tradedetail is null the type check is skipped and the action still runs; a quick
            // repeated tap is ignored.
            if (!host.isFastDoubleClick()) {
               host.performAction(true);
            }
            return;
         }
         case 6: {
            final AddOperatorActivity host = (AddOperatorActivity) this.target;
            host.finish();
            return;
         }
         case 7: {
            final FullEleAccountAddActivity host = (FullEleAccountAddActivity) this.target;
            // Savestate is set to 1 on the host's shared param before validate, so both the check
            // and the request see it; a failed validate returns with the field already changed.
            host.accountParam.Savestate = 1;
            if (!host.validate(host.accountParam)) {
               return;
            }
            // A value of 0 is View.VISIBLE. While the confirm layout shows, the click first asks the
            // superior organisation id of the pid typed there; its reply adds the account under it.
            if (host.binding.confirmLayout.getVisibility() == 0) {
               final String account = host.binding.confirmInput.getText().toString();
               host.viewModel.removeAccount(account);
            } else {
               // With the confirm layout not visible, the filled param goes straight to
               // addAccount.
               host.viewModel.addAccount(host.accountParam);
            }
            return;
         }
         case 8: {
            final FullEleAccountListActivity host = (FullEleAccountListActivity) this.target;
            if (!host.isFastDoubleClick()) {
               FullEleAccountAddActivity.start(host);
            }
            return;
         }
         case 9: {
            final MoneyLimitSettingActivity host = (MoneyLimitSettingActivity) this.target;
            // The param is created and given the merchant ids before the checks; if a check fails,
            // it is simply dropped.
            InvoiceSettingParam param = new InvoiceSettingParam();
            param.MerchantID = host.merchantId;
            param.MerchantStoreID = host.merchantStoreId;
            KeyboardUtils.hideKeyboard(host.binding.contentLayout);
            if (!SessionState.isMerchantSelected()) {
               host.showToast("没有商户信息，无法保存");
               return;
            }
            final InvoiceSettingBean bean = host.viewModel.invoiceSetting.getValue();
            if (bean == null) {
               host.showToast("获取配置失败，无法保存");
               return;
            }
            // Keep the print settings, only the warning limits are edited here
            param.redInvoiceEmail = bean.redInvoiceEmail;
            param.printReceiptsTitle = bean.printReceiptsTitle;
            param.receiptsQrValidDate = bean.receiptsQrValidDate;
            param.PrintRemarks = bean.PrintRemarks;
            // The limits are sent as the raw input text with no numeric check here, so an empty
            // field is sent as an empty string.
            param.monthInvoiceWarningMoney = host.binding.monthLimitInput.getText().toString();
            param.quarterInvoiceWarningMoney = host.binding.quarterLimitInput.getText().toString();
            param.yearInvoiceWarningMoney = host.binding.yearLimitInput.getText().toString();
            host.viewModel.saveInvoiceSetting(param);
            return;
         }
         case 10: {
            final OilStockActivity host = (OilStockActivity) this.target;
            host.loadStock(true);
            return;
         }
         case 11: {
            final PrintSettingActivity host = (PrintSettingActivity) this.target;
            host.finish();
            return;
         }
         case 12: {
            final RetryIssueDialog host = (RetryIssueDialog) this.target;
            if (host.listener != null) {
               // An attached listener is confirmed first, and the dialog is cancelled either way.
               host.listener.onConfirm();
            }
            host.cancel();
            return;
         }
         case 13: {
            final AccountSelectDialog host = (AccountSelectDialog) this.target;
            host.cancel();
            return;
         }
         case 14: {
            final PopupDialog host = (PopupDialog) this.target;
            host.dismiss();
            return;
         }
         case 15: {
            final OrderQueryFragment host = (OrderQueryFragment) this.target;
            // Loading is shown first, and retryList is rebuilt from scratch from the adapter rows
            // marked isCheched, so earlier selections do not carry over.
            host.showLoading();
            host.retryList.clear();
            for (final QueryOrdersBean.QueryOrderBean item : (java.util.List<QueryOrdersBean.QueryOrderBean>) (java.util.List) host.getAdapter().getData()) {
               if (item.isCheched) {
                  host.retryList.add(item);
               }
            }
            // An empty selection shows a toast and hides the loading again.
            if (host.retryList.isEmpty()) {
               AppUtils.showToast("请选择待重试订单");
               host.dismissLoading();
            } else if (SessionState.isSpecialTemplate) {
               // With the special template flag set, accounts are loaded using superiorOrgId as
               // CipOrgId and pendingAction as TaxId instead of retrying at once.
               final GetFullEleAccountParam param2 = new GetFullEleAccountParam();
               param2.CipOrgId = SessionState.superiorOrgId;
               param2.TaxId = SessionState.pendingAction;
               host.getViewModel().loadAccounts(param2);
            } else {
               // Otherwise the selected account is stored in currentAccount and the retry runs
               // immediately with it.
               final String fullEleAccount = SessionState.getSelectedFullEleAccount();
               host.currentAccount = fullEleAccount;
               host.retryInvoice(host.currentAccount);
            }
            return;
         }
         default: {
            // Every kind other than 0 to 15 ends here, so its host must be a ConfirmDialog.
            final ConfirmDialog host = (ConfirmDialog) this.target;
            host.dismiss();
         }
      }
   }
}
