/*
 * Routes many unrelated UI callbacks through one class: each instance pairs an owner object with
 * an int kind, and each callback method casts owner to the type that kind implies before acting on
 * it. As an Rx Consumer, accept handles network responses or errors for view models, a Bluetooth
 * socket check, a permission result and a verify dialog. As a LiveData Observer, onChanged reacts
 * to values posted to several activities. onRefresh also switches on kind, while onAccountSwitch,
 * onSelected and onVerified ignore it and assume one owner type each. In every BaseResponse
 * branch, errCode 0 means success and getObj is the payload; otherwise a non-empty getErrMsg is
 * shown as a toast.
 */
package app.invoice;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.InvoiceSettingBean;
import com.bellaza.einvoice.net.bean.RefinedOilStatisticsInfosBean;
import com.bellaza.einvoice.net.bean.SpbmBean;
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity;
import com.bellaza.einvoice.ui.activity.SplashActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.activity.login.ModifyPwdActivity;
import com.bellaza.einvoice.ui.activity.set.AddOperatorActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountAddActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantAcountManagerActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantInfoActivity;
import com.bellaza.einvoice.ui.activity.set.OilStockActivity;
import com.bellaza.einvoice.ui.widget.WheelView;

import java.util.Objects;

import app.bluetooth.BluetoothConnection;
import app.bluetooth.BluetoothManager;
import app.click.PermissionSettingsListener;
import app.common.DialogUtils;
import app.common.LogUtils;
import app.data.DeviceConfig;
import app.dialog.AccountVerifyDialog;
import app.dialog.ConfirmDialog;
import app.invoice.issue.DismissOnCancelListener;
import app.invoice.issue.InvoiceIssueFragment;
import app.invoice.issue.TitleClickListener;
import app.rxadapter.AppUtils;
import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import ui.password.InvoicePrintInfo;
import ui.password.PasswordCodeHelper;

/**
 * One instance serves one call site, so only the interface method that matches its kind is meant
 * to be called; pairing a kind with the wrong owner fails with ClassCastException at the first
 * cast.
 */
public final class ActivityCallbacks implements io.reactivex.functions.Consumer, androidx.lifecycle.Observer,
        WheelView.OnWheelSelectedListener,
        AccountVerifyDialog.VerifyListener, PasswordCodeHelper.OnRefreshListener, InvoicePrintInfo.OnPrintListener {

    /**
     * Selects the branch in onRefresh, accept and onChanged; a value that a switch does not list
     * falls through to that method's default branch.
     */
    public final int kind;
    /**
     * The object the callback acts on; its runtime type must match the cast that kind leads to,
     * for example a GoodsTaxViewModel for kind 0.
     */
    public final Object owner;

    public ActivityCallbacks(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    /**
     * Kind 9 refreshes a LoginActivity; any other kind treats owner as a ModifyPwdActivity.
     */
    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 9: {
                LoginActivity loginActivity = (LoginActivity) this.owner;
                int i = LoginActivity.DEFAULT_MODE;
                loginActivity.refresh();
                return;
            }
            default: {
                ModifyPwdActivity modifyPwdActivity = (ModifyPwdActivity) this.owner;
                int i = ModifyPwdActivity.DEFAULT_MODE;
                modifyPwdActivity.refresh();
                return;
            }
        }
    }

    @Override
    public final void onAccountSwitch(String str, int i) {
        // owner must be an InvoiceIssueFragment whatever the kind.
        InvoiceIssueFragment issueFragment = (InvoiceIssueFragment) this.owner;
        int i2 = InvoiceIssueFragment.TYPE_DEFAULT;
        // Fails fast with a Kotlin null-check exception when owner is null, before any dialog is
        // built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(issueFragment, "this$0");
        ConfirmDialog confirmDialog = new ConfirmDialog(issueFragment.requireContext());
        // Only ask when a different account than the current one was picked
        if (!kotlin.jvm.internal.Intrinsics.areEqual(str, SessionState.getSelectedFullEleAccount())) {
            confirmDialog.setMessage("切换到数电账号：" + str + "?");
            confirmDialog.setOkText("切换");
            // Pressing OK hands the fragment, the picked account name, index i and the dialog
            // itself to TitleClickListener; the switch happens only then.
            confirmDialog.okClickListener = new TitleClickListener(issueFragment, str, i, confirmDialog);
            confirmDialog.setOnCancelListener(new DismissOnCancelListener(confirmDialog));
            confirmDialog.show();
        }
    }

    /**
     * Serves as both success and error consumer of Rx chains. Kinds 0, 2 and 3 and the default
     * branch expect a BaseResponse, kind 1 a Throwable, kind 4 an Integer and kind 7 a permission
     * result.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Result of GoodsTaxViewModel.searchSpbm. A null response or a failure with an empty
            // message is dropped silently, and no loading state is cleared here.
            case 0: {
                GoodsTaxViewModel goodsTaxViewModel = (GoodsTaxViewModel) this.owner;
                BaseResponse baseResponse = (BaseResponse) obj;
                Objects.requireNonNull(goodsTaxViewModel);
                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        // postValue hands the SpbmBean to observers on the main thread later, so
                        // it is safe from any thread.
                        goodsTaxViewModel.spbmResult.postValue((SpbmBean) baseResponse.getObj());
                        return;
                    } else if (TextUtils.isEmpty(baseResponse.getErrMsg())) {
                        return;
                    } else {
                        AppUtils.showToast(baseResponse.getErrMsg());
                        return;
                    }
                } else {
                    return;
                }
            }
            // Error path for GoodsViewModel: clears the loading state first, then only prints the
            // stack trace; nothing reaches the user.
            case 1: {
                BaseViewModel goodsViewModel = (GoodsViewModel) this.owner;
                Throwable th = (Throwable) obj;
                goodsViewModel.hideLoading();
                th.printStackTrace();
                return;
            }
            // Invoice settings response: on errCode 0 the bean is cached in
            // SessionState.invoiceSetting and also posted to invoiceSetting.
            case 2: {
                InvoiceSettingViewModel invoiceConfigViewModel = (InvoiceSettingViewModel) this.owner;
                BaseResponse baseResponse = (BaseResponse) obj;
                Objects.requireNonNull(invoiceConfigViewModel);
                LogUtils.logDebug("getInvoiceSetting response:" + baseResponse);
                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        // The session cache is written synchronously, while postValue reaches
                        // observers later, so code reading SessionState sees the new settings no
                        // later than the observers do.
                        SessionState.invoiceSetting = (InvoiceSettingBean) baseResponse.getObj();
                        invoiceConfigViewModel.invoiceSetting.postValue((InvoiceSettingBean) baseResponse.getObj());
                        return;
                    } else if (TextUtils.isEmpty(baseResponse.getErrMsg())) {
                        return;
                    } else {
                        AppUtils.showToast(baseResponse.getErrMsg());
                        return;
                    }
                } else {
                    return;
                }
            }
            case 3: {
                // Same logic as kind 0 of RefinedOilStatsConsumer, so keep the two in step.
                // hideLoading runs for a null response or any error; a toast only for a non-empty message.
                RefinedOilStatsViewModel refinedOilStatsViewModel = (RefinedOilStatsViewModel) this.owner;
                BaseResponse baseResponse = (BaseResponse) obj;
                Objects.requireNonNull(refinedOilStatsViewModel);
                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        refinedOilStatsViewModel.statisticsInfo.postValue((RefinedOilStatisticsInfosBean) baseResponse.getObj());
                        return;
                    }
                    if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                        AppUtils.showToast(baseResponse.getErrMsg());
                    }
                }
                refinedOilStatsViewModel.hideLoading();
                return;
            }
            // The Integer value is ignored; each emission only checks the manager's socket.
            case 4: {
                BluetoothManager socket = (BluetoothManager) this.owner;
                Integer num = (Integer) obj;
                Objects.requireNonNull(socket);
                try {
                    BluetoothConnection socket2 = socket.socket;
                    // Only a socket that exists and reports not connected is closed; a live
                    // connection is left alone.
                    if (socket2 != null && !socket2.connected) {
                        socket2.close();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    LogUtils.logException(e);
                    return;
                }
            }
            // Handles one runtime-permission result.
            case 7: {
                SplashActivity splashActivity = (SplashActivity) this.owner;
                com.tbruyelle.rxpermissions2.Permission permission = (com.tbruyelle.rxpermissions2.Permission) obj;
                int i3 = SplashActivity.DEFAULT_MODE;
                Objects.requireNonNull(splashActivity);
                // Granted: sets DeviceConfig.debugFlag before startApp, so startApp already sees
                // the flag.
                if (permission.granted) {
                    DeviceConfig.debugFlag = true;
                    splashActivity.startApp();
                    return;
                } else if (permission.shouldShowRequestPermissionRationale) {
                    return;
                } else {
                    new AlertDialog.Builder(splashActivity)
                            .setMessage("您需要授权该权限才可以正常使用相关功能")
                            .setTitle("提示")
                            .setPositiveButton("去设置", new PermissionSettingsListener(splashActivity))
                            .show();
                    return;
                }
            }
            // Any kind other than 0 to 4 and 7 lands here: the response to sending a verification
            // code. errCode 0 starts the dialog's countdown, and the host activity's loading
            // dialog is dismissed in every case, a null response included.
            default: {
                AccountVerifyDialog accountVerifyDialog = (AccountVerifyDialog) this.owner;
                BaseResponse baseResponse = (BaseResponse) obj;
                int i = AccountVerifyDialog.DEFAULT_MODE;
                Objects.requireNonNull(accountVerifyDialog);
                LogUtils.logDebug("sendFullEleAccountVerify response:" + baseResponse);
                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        accountVerifyDialog.startCountdown();
                    } else if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                        AppUtils.showToast(baseResponse.getErrMsg());
                    }
                }
                accountVerifyDialog.activity.dismissLoadingDialog();
                return;
            }
        }
    }

    /**
     * LiveData observer. Kinds 5, 6, 11, 12 and 13 have their own branches; any other kind expects
     * a RefinedOilStatisticsInfosBean for an OilStockActivity.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 5: {
                FullEleAuthActivity fullEleAuthActivity = (FullEleAuthActivity) this.owner;
                String str = (String) obj;
                int i = FullEleAuthActivity.DEFAULT_MODE;
                Objects.requireNonNull(fullEleAuthActivity);
                DialogUtils.showCertDialog(fullEleAuthActivity, str);
                return;
            }
            case 6: {
                BaseActivity merchantSelectActivity = (MerchantSelectActivity) this.owner;
                Boolean bool = (Boolean) obj;
                int i2 = MerchantSelectActivity.DEFAULT_MODE;
                Objects.requireNonNull(merchantSelectActivity);
                // true shows the loading dialog and false dismisses it.
                if (bool.booleanValue()) {
                    merchantSelectActivity.showLoadingDialog();
                } else {
                    merchantSelectActivity.dismissLoadingDialog();
                }
                return;
            }
            // Runs whatever Boolean arrives: the value is re-posted to the view model's
            // unbindEvent, then a success toast is shown and the screen closes.
            case 11: {
                AddOperatorActivity addOperatorActivity = (AddOperatorActivity) this.owner;
                Boolean bool3 = (Boolean) obj;
                addOperatorActivity.viewModel.unbindEvent.postValue(bool3);
                addOperatorActivity.showToast("解绑成功");
                addOperatorActivity.finish();
                return;
            }
            case 12: {
                FullEleAccountAddActivity fullEleAccountAddActivity = (FullEleAccountAddActivity) this.owner;
                Boolean bool4 = (Boolean) obj;
                int i6 = FullEleAccountAddActivity.DEFAULT_MODE;
                Objects.requireNonNull(fullEleAccountAddActivity);
                // Only true counts as a deletion; false leaves the screen open with no feedback.
                if (bool4.booleanValue()) {
                    fullEleAccountAddActivity.viewModel.deletedEvent.postValue(Boolean.TRUE);
                    fullEleAccountAddActivity.showToast("删除成功");
                    fullEleAccountAddActivity.finish();
                    return;
                }
                return;
            }
            case 13: {
                MerchantAcountManagerActivity merchantAcountManagerActivity = (MerchantAcountManagerActivity) this.owner;
                Boolean bool5 = (Boolean) obj;
                // Removes the row at selectedPosition without looking at the Boolean;
                // selectedPosition must still be a valid index into the adapter's data, or remove
                // throws IndexOutOfBoundsException.
                merchantAcountManagerActivity.adapter.getData().remove(merchantAcountManagerActivity.selectedPosition);
                merchantAcountManagerActivity.adapter.notifyDataSetChanged();
                return;
            }
            default: {
                OilStockActivity oilStockActivity = (OilStockActivity) this.owner;
                RefinedOilStatisticsInfosBean refinedOilStatisticsInfosBean = (RefinedOilStatisticsInfosBean) obj;
                int i4 = OilStockActivity.DEFAULT_MODE;
                // The loading dialog is dismissed before any branch, so it closes for null beans
                // and unmatched catalogs too.
                oilStockActivity.dismissLoadingDialog();
                // State 1 jumps to the account-verify dialog, State 2 to the authorisation screen;
                // any other State, or a null one, shows the figures.
                if (refinedOilStatisticsInfosBean == null || refinedOilStatisticsInfosBean.State == null || refinedOilStatisticsInfosBean.State.intValue() != 1) {
                    if (refinedOilStatisticsInfosBean == null || refinedOilStatisticsInfosBean.State == null || refinedOilStatisticsInfosBean.State.intValue() != 2) {
                        if (refinedOilStatisticsInfosBean != null && refinedOilStatisticsInfosBean.rows != null) {
                            // Show the figures of the first row matching the selected catalog
                            for (RefinedOilStatisticsInfosBean.RefinedOilStatisticsInfoBean refinedOilStatisticsInfoBean : refinedOilStatisticsInfosBean.rows) {
                                if (refinedOilStatisticsInfoBean.CatalogName.equals(oilStockActivity.selectedCatalog.CatalogName)) {
                                    // Only the exact string "0.0" becomes "0", so "0.0" shows as
                                    // "0吨" while "12.5" stays "12.5吨" and "0.00" is left
                                    // unchanged.
                                    if ("0.0".equals(refinedOilStatisticsInfoBean.InitialQuantity)) {
                                        refinedOilStatisticsInfoBean.InitialQuantity = "0";
                                    }
                                    if ("0.0".equals(refinedOilStatisticsInfoBean.InitialLockedQuantity)) {
                                        refinedOilStatisticsInfoBean.InitialLockedQuantity = "0";
                                    }
                                    if ("0.0".equals(refinedOilStatisticsInfoBean.PeriodIncreasedQuantity)) {
                                        refinedOilStatisticsInfoBean.PeriodIncreasedQuantity = "0";
                                    }
                                    if ("0.0".equals(refinedOilStatisticsInfoBean.PeriodDecreasedQuantity)) {
                                        refinedOilStatisticsInfoBean.PeriodDecreasedQuantity = "0";
                                    }
                                    if ("0.0".equals(refinedOilStatisticsInfoBean.PeriodLockedQuantity)) {
                                        refinedOilStatisticsInfoBean.PeriodLockedQuantity = "0";
                                    }
                                    if ("0.0".equals(refinedOilStatisticsInfoBean.PeriodUnlockedQuantity)) {
                                        refinedOilStatisticsInfoBean.PeriodUnlockedQuantity = "0";
                                    }
                                    if ("0.0".equals(refinedOilStatisticsInfoBean.EndingQuantity)) {
                                        refinedOilStatisticsInfoBean.EndingQuantity = "0";
                                    }
                                    if ("0.0".equals(refinedOilStatisticsInfoBean.EndingLockedQuantity)) {
                                        refinedOilStatisticsInfoBean.EndingLockedQuantity = "0";
                                    }
                                    ((TextView) oilStockActivity.binding.tvInitialQuantity).setText(refinedOilStatisticsInfoBean.InitialQuantity + "吨");
                                    ((TextView) oilStockActivity.binding.tvInitialLockedQuantity).setText(refinedOilStatisticsInfoBean.InitialLockedQuantity + "吨");
                                    ((TextView) oilStockActivity.binding.tvPeriodIncreasedQuantity).setText(refinedOilStatisticsInfoBean.PeriodIncreasedQuantity + "吨");
                                    oilStockActivity.binding.tvPeriodDecreasedQuantity.setText(refinedOilStatisticsInfoBean.PeriodDecreasedQuantity + "吨");
                                    ((TextView) oilStockActivity.binding.tvPeriodLockedQuantity).setText(refinedOilStatisticsInfoBean.PeriodLockedQuantity + "吨");
                                    oilStockActivity.binding.tvPeriodUnlockedQuantity.setText(refinedOilStatisticsInfoBean.PeriodUnlockedQuantity + "吨");
                                    oilStockActivity.binding.tvEndingQuantity.setText(refinedOilStatisticsInfoBean.EndingQuantity + "吨");
                                    ((TextView) oilStockActivity.binding.tvEndingLockedQuantity).setText(refinedOilStatisticsInfoBean.EndingLockedQuantity + "吨");
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    }
                    // State 2: Msg is shown as a toast and the authorisation screen is opened on
                    // top of this one.
                    oilStockActivity.showToast(refinedOilStatisticsInfosBean.Msg);
                    oilStockActivity.startActivity(new Intent(oilStockActivity, FullEleAuthActivity.class));
                    return;
                }
                String str2 = SessionState.selectedFullEleAccount;
                String str3 = SessionState.merchantId;
                String str4 = SessionState.storeId;
                // State 1: the verify dialog is built for the currently selected full-electronic
                // account and titled with the server's Msg.
                AccountVerifyDialog accountVerifyDialog = new AccountVerifyDialog(oilStockActivity, str2);
                accountVerifyDialog.setTitleText(refinedOilStatisticsInfosBean.Msg);
                accountVerifyDialog.show();
                // The listener is attached after show(); a ResultHandler of kind 10 on the
                // activity handles the verification result.
                accountVerifyDialog.verifyListener = new ResultHandler(oilStockActivity, 10);
                return;
            }
        }
    }

    /**
     * owner is an IntRef shared with the code that built this listener, which reads element
     * afterwards.
     */
    @Override
    public final void onSelected(int i) {
        kotlin.jvm.internal.Ref.IntRef index = (kotlin.jvm.internal.Ref.IntRef) this.owner;
        int i1 = ShopGoodsEditActivity.DEFAULT_MODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(index, "$index");
        // Stores the wheel position shifted down by one, so selecting 3 leaves element at 2 and
        // selecting 0 leaves -1.
        index.element = i - 1;
    }

    /**
     * Reloads the merchant info whether or not verification succeeded; z is not read.
     */
    @Override
    public final void onVerified(boolean z) {
        MerchantInfoActivity merchantInfoActivity = (MerchantInfoActivity) this.owner;
        int i = MerchantInfoActivity.DEFAULT_MODE;
        merchantInfoActivity.reload();
    }
}
