/*
 * Routes many unrelated UI and Rx callbacks through one class: each instance pairs a target object
 * with an integer type, and each interface method casts the target to the class it expects. Only
 * accept and onChanged branch on type. The other callbacks assume a single target class whatever
 * the type, so an instance must be built with the target that matches the interface it is
 * registered as. Most branches react to a view-model result by showing a toast, refreshing a list,
 * closing the screen or opening an account verification dialog.
 */
package app.invoice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bellaza.einvoice.net.bean.AddFullEleAccountParam;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.FullEleAccountVerifyParam;
import com.bellaza.einvoice.net.bean.MerchantBankAndAccountBean;
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;
import com.bellaza.einvoice.ui.activity.set.AddOperatorActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountAddActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantAcountManagerActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantInfoActivity;
import com.bellaza.einvoice.ui.activity.set.OilQueryActivity;
import com.bellaza.einvoice.ui.activity.set.OilStockActivity;
import com.bellaza.einvoice.ui.activity.set.PrintSettingActivity;
import com.bellaza.einvoice.ui.widget.WheelView;

import app.oil.listener.FullEleAccountAddCallback;
import app.einvoice.ApiManager;
import app.calculator.CalculatorResBean;
import app.calculator.GoodsCalculator;
import app.calculator.GoodsCalculatorBean;
import config.LoginAuthConfig;
import app.dialog.AccountVerifyDialog;
import kotlin.jvm.internal.Ref;
import app.invoice.issue.InvoiceIssueController;
import app.listener.ItemLongClickListener;
import app.common.LogUtils;
import app.format.MoneyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shared callback object; the type chosen at construction selects which target it works on.
 */
public final class ResultHandler implements Consumer, Function, Observer, WheelView.OnWheelSelectedListener, ItemLongClickListener, AccountVerifyDialog.VerifyListener, GoodsCalculator.OnCalculatedListener, Predicate {
    /**
     * Selects the branch in accept and onChanged; the other callbacks ignore it. In onChanged, 3,
     * 5, 6, 7 and 8 have their own branches and every other value falls to the print-setting
     * branch. In accept, 0 is the login error branch and every other value is the operator-auth
     * branch.
     */
    public final int type;
    /**
     * Cast in each callback to the class that callback expects, so a target of the wrong class
     * throws ClassCastException when the callback fires.
     */
    public final Object target;

    public ResultHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Takes an upstream Observable and returns it flat-mapped through a UiCallbacks built on
        // the ApiManager target.
        ApiManager this$0 = (ApiManager) this.target;
        Observable it = (Observable) obj;
        Objects.requireNonNull(this$0);
        return it.flatMap(new UiCallbacks(this$0, 2));
    }

    @Override
    public final boolean test(Object item) {
        Object obj = this.target;
        return item.equals(obj);
    }

    @Override
    public final void onCalculated() {
        // Recomputes the displayed total from scratch over every goods calculator each time any of
        // them reports a new result.
        InvoiceIssueController this$0 = (InvoiceIssueController) this.target;
        String moneyNoTaxRes = "0";
        // Reset before the loop so repeated recalculations do not add onto the previous total.
        // Despite its name, this field ends up holding the sum of item amounts after discounts,
        // and that sum is what gets shown.
        this$0.taxAmount = "0";
        LogUtils.logDebug("calculateTotalMoney");
        for (GoodsCalculatorBean item : this$0.goodsOperator.calculators) {
            CalculatorResBean res = item.calculator.bean;
            String amount = res.money;
            // Items with a null or empty amount are skipped entirely, including their discount.
            if ((amount != null ? amount.length() : 0) > 0) {
                String itemMoney = res.money;
                String sumNoTax = MoneyUtils.calcNoTax(itemMoney, item.goods.getTaxRate());
                String discount = res.discountMoney;
                // When a discount is set, it is taken off both the item amount and the item's
                // no-tax amount, using calcNoTax on the discount at the same tax rate. For an
                // amount of 100 and a discount of 10, the item adds sub(100, 10) to the total.
                if (discount != null && discount.length() > 0) {
                    itemMoney = MoneyUtils.sub(itemMoney, res.discountMoney);
                    sumNoTax = MoneyUtils.sub(sumNoTax, MoneyUtils.calcNoTax(res.discountMoney, item.goods.getTaxRate()));
                }
                this$0.taxAmount = MoneyUtils.add(itemMoney, this$0.taxAmount);
                moneyNoTaxRes = MoneyUtils.add(sumNoTax, moneyNoTaxRes);
                // tax amount; the result is not used
                MoneyUtils.sub(this$0.taxAmount, moneyNoTaxRes);
            }
        }
        // Shows the accumulated total with the yuan suffix; when no item has an amount it shows 0.
        this$0.binding.moneyTotalText.setText(this$0.taxAmount + "元");
    }

    @Override
    public final void accept(Object obj) {
        AddOperViewModel this$0;
        switch (this.type) {
            case 0:
                // Login error consumer: stops the loading indicator before printing the stack
                // trace.
                LoginViewModel this$02 = (LoginViewModel) this.target;
                Throwable it = (Throwable) obj;
                this$02.hideLoading();
                it.printStackTrace();
                break;
            default:
                // Response consumer for the operator auth list.
                this$0 = (AddOperViewModel) this.target;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                Objects.requireNonNull(this$0);
                LogUtils.logDebug("getCipUserAuthList response:" + baseResponse2);
                if (baseResponse2 != null) {
                    // Error code 0 publishes the returned object as the list. Any other code shows
                    // the server message only if that message is non-empty.
                    if (baseResponse2.getErrCode() == 0) {
                        this$0.cipUserAuths.setValue((ArrayList) baseResponse2.getObj());
                    } else if (!TextUtils.isEmpty(baseResponse2.getErrMsg())) {
                        AppUtils.showToast(baseResponse2.getErrMsg());
                    }
                }
                // Runs on every path of this branch, including a null response, so the loading
                // indicator is hidden after any reply.
                this$0.hideLoading();
                break;
        }
    }

    @Override
    public final void onItemLongClick(BaseQuickAdapter provider, View view, int i) {
        // Hands the long-clicked oil item back to the caller as the "oil" extra with result code
        // -1 (RESULT_OK), then closes the screen. The item must be Serializable or the cast fails.
        OilQueryActivity this$0 = (OilQueryActivity) this.target;
        Intent intent = new Intent();
        intent.putExtra("oil", (Serializable) this$0.getOilAdapter().getItem(i));
        this$0.setResult(-1, intent);
        this$0.finish();
    }

    @Override
    public final void onSelected(int i) {
        Ref.IntRef this_run = (Ref.IntRef) this.target;
        // Stores the wheel position shifted down by one, so selection 3 is stored as 2.
        this_run.element = i - 1;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 3:
                // The flow first returns to its initial step. A non-empty message then opens a
                // verify dialog titled with that message, and the dialog's result goes to a
                // ResponseDispatcher of type 4 on the same activity.
                FullEleAuthActivity this$02 = (FullEleAuthActivity) this.target;
                String str = (String) obj;
                this$02.showStep(this$02.currentStep = this$02.initialStep);
                if (!TextUtils.isEmpty(str)) {
                    String account = this$02.account;
                    String merchantId = SessionState.merchantId;
                    String storeId = SessionState.storeId;
                    AccountVerifyDialog dialog = new AccountVerifyDialog(this$02, account);
                    dialog.setTitleText(str);
                    dialog.show();
                    dialog.verifyListener = new ResponseDispatcher(this$02, 4);
                }
                break;
            case 5:
                // The refresh event is posted in every case. When an existing account is being
                // bound, the screen stays open; otherwise the toast text depends on whether
                // operatorType is 1, and the screen closes.
                AddOperatorActivity this$04 = (AddOperatorActivity) this.target;
                Boolean res2 = (Boolean) obj;
                this$04.viewModel.refreshEvent.postValue(Boolean.TRUE);
                if (this$04.bindAccount != null) {
                    this$04.showToast("绑定数电账号成功");
                    break;
                } else {
                    this$04.showToast(this$04.operatorType == 1 ? "新增管理员成功" : "新增开票员成功");
                    this$04.finish();
                    break;
                }
            case 6:
                FullEleAccountAddActivity this$05 = (FullEleAccountAddActivity) this.target;
                // A status of 1 means saved, so the list is refreshed and the screen closed. A
                // status of 2 opens a verify dialog. Any other value does nothing.
                Integer num = (Integer) obj;
                Objects.requireNonNull(this$05);
                if (num.intValue() == 1) {
                    this$05.showToast("保存成功");
                    this$05.listViewModel.refreshEvent.postValue(Boolean.TRUE);
                    this$05.finish();
                } else if (num.intValue() == 2) {
                    String d = this$05.viewModel.verifyMessage.getValue();
                    this$05.binding.etAccount.getText().toString();
                    FullEleAccountVerifyParam fullEleAccountVerifyParam = new FullEleAccountVerifyParam();
                    // AuthState is fixed at 2 and both org ids take superiorOrgId. The account and
                    // tax id are read from the input fields at this moment.
                    fullEleAccountVerifyParam.AuthState = 2;
                    fullEleAccountVerifyParam.Account = this$05.binding.etAccount.getText().toString();
                    fullEleAccountVerifyParam.TaxId = this$05.binding.etTaxId.getText().toString();
                    fullEleAccountVerifyParam.AccountCipOrgId = fullEleAccountVerifyParam.CipOrgId = SessionState.superiorOrgId;
                    // The current login mode must be a key of loginAuthValues, because the mapped
                    // value is unboxed.
                    fullEleAccountVerifyParam.LoginAuth = LoginAuthConfig.loginAuthValues.get(this$05.loginMode).intValue();
                    AddFullEleAccountParam addFullEleAccountParam = this$05.addParam;
                    AccountVerifyDialog accountVerifyDialog = new AccountVerifyDialog(this$05, addFullEleAccountParam, fullEleAccountVerifyParam);
                    LogUtils.logDebug("msg:" + d);
                    accountVerifyDialog.setTitleText(d);
                    accountVerifyDialog.show();
                    accountVerifyDialog.verifyListener = new FullEleAccountAddCallback(this$05);
                }
                break;
            case 7:
                MerchantAcountManagerActivity this$06 = (MerchantAcountManagerActivity) this.target;
                List res3 = (List) obj;
                // Any update reloads the accounts; the delivered list itself is not read.
                this$06.loadAccounts();
                break;
            case 8:
                MerchantInfoActivity this$07 = (MerchantInfoActivity) this.target;
                // The key names the setting that just finished saving, and each finished save can
                // start the next one.
                String str2 = (String) obj;
                Objects.requireNonNull(this$07);
                String message = "保存成功";
                if (str2.equals("MerchantBankAccount")) {
                    // With bank editing on and a bank name entered, the name goes into the session
                    // bank-account bean (or a new one) and is saved under MerchantBank. The toast
                    // is deferred because that save comes back here as MerchantBank, which saves
                    // the invoice settings and toasts. An empty name shows the enter-bank message
                    // instead.
                    if (this$07.editBank) {
                        String obj2 = this$07.binding.etBank.getText().toString();
                        if (!TextUtils.isEmpty(obj2)) {
                            MerchantBankAndAccountBean merchantBankAndAccountBean = SessionState.bankAccount;
                            if (merchantBankAndAccountBean == null) {
                                merchantBankAndAccountBean = new MerchantBankAndAccountBean();
                            }
                            String bank = merchantBankAndAccountBean.setBank(obj2);
                            this$07.viewModel.saveMerchantSetting("MerchantBank", bank);
                            break;
                        }
                        message = "请输入开户行";
                    } else {
                        this$07.viewModel.saveInvoiceSetting();
                    }
                } else {
                    // Any key other than the two handled ones ends silently, with no toast.
                    if (!str2.equals("MerchantBank")) {
                        break;
                    }
                    this$07.viewModel.saveInvoiceSetting();
                }
                this$07.showToast(message);
                break;
            default:
                PrintSettingActivity this$03 = (PrintSettingActivity) this.target;
                // Print-setting save result: only true shows a toast, and false is silent.
                Boolean res = (Boolean) obj;
                Objects.requireNonNull(this$03);
                if (res.booleanValue()) {
                    this$03.showToast("保存成功");
                }
                break;
        }
    }

    @Override
    public final void onVerified(boolean loginSuccess) {
        OilStockActivity this$0 = (OilStockActivity) this.target;
        Objects.requireNonNull(this$0);
        // Stock is refreshed only after a successful verification; a failed one leaves the screen
        // as it is.
        if (loginSuccess) {
            this$0.refreshStock(true);
        }
    }
}
