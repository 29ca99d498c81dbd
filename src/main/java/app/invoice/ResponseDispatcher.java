/*
 * Serves as a single callback object for many screens. The kind field picks which branch of accept
 * or onChanged runs, and target is cast to the type that branch expects. Through accept it handles
 * RxJava values: request failures, an SMS response that starts a 61-tick countdown, and a
 * login-expired event. Through onChanged it reacts to LiveData updates on several activities. Its
 * other interface methods ignore kind and cast target directly, so the dispatcher must be built
 * with a target of the matching type.
 */
package app.invoice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.common.LogUtils;
import app.dialog.AccountVerifyDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ListSelectorDialog;
import app.einvoice.ApiManager;
import app.einvoice.flow.DismissDialogOnCancel;
import app.event.LoginExpiredEvent;
import app.invoice.issue.InvoiceIssueFragment;
import app.invoice.issue.IssueTypeSwitchListener;
import app.listener.ItemClickListener;
import app.session.LoginStorage;
import app.ui.base.BaseActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.functions.Consumer;
import ui.password.InvoicePrintInfo;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.net.bean.InvoiceSettingBean;
import com.bellaza.einvoice.net.bean.MerchantBankAndAccountBean;
import com.bellaza.einvoice.net.bean.TokenBean;
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;
import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.SplashActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.activity.set.AddOperatorActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountAddActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantAcountManagerActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantInfoActivity;
import com.bellaza.einvoice.ui.activity.set.MoneyLimitSettingActivity;
import com.bellaza.einvoice.ui.activity.set.PrintSettingActivity;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.bellaza.einvoice.ui.activity.goodsEdit.RentHouseEditActivity;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ResponseDispatcher implements Consumer, AccountVerifyDialog.VerifyListener, Observer, InvoicePrintInfo.OnSelectListener, ListSelectorDialog.ListSelectorListener, ItemClickListener,
        OnAddressPickedListener {
    /**
     * Selects the branch in accept and onChanged; onVerified, onItemClick, onSelected and
     * onAddressPicked don't read it.
     */
    public final int kind;
    /**
     * Must be an instance of the class the chosen branch casts to, or the cast throws
     * ClassCastException.
     */
    public final Object target;


    @Override
    public final void accept(Object obj) {
        switch (this.kind) {

            // Failure of a goods request: loading is hidden and the button is disabled.
            case 0:
                GoodsViewModel goodsViewModel = (GoodsViewModel) this.target;
                goodsViewModel.hideLoading();
                goodsViewModel.buttonEnabled.setValue(Boolean.FALSE);
                ((Throwable) obj).printStackTrace();
                return;
            case 1:
                // Response to an SMS code request; only a successful reply starts the countdown.
                LoginViewModel accountViewModel = (LoginViewModel) this.target;
                BaseResponse response = (BaseResponse) obj;
                Objects.requireNonNull(accountViewModel);
                LogUtils.logDebug("sendSms response:" + response);
                if (response != null) {
                    if (response.getErrCode() == 0) {
                        // Loading is cleared only on success; the error branches below leave it
                        // unchanged.
                        accountViewModel.loading.setValue(Boolean.FALSE);
                        TimeUnit unit = TimeUnit.SECONDS;
                        // 61 ticks delivered on the main thread, disposed when the owner is destroyed
                        Observable ticks = Observable.interval(0L, 1L, unit);
                        CountdownMapper mapper = new CountdownMapper(0);
                        // Interval with an initial delay of 0 emits immediately and then once a
                        // second. Taking 61 values, ticks 0 to 60, spans 60 seconds before
                        // completing.
                        Observable source = ticks.map(mapper).take(61).observeOn(AndroidSchedulers.mainThread());
                        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(accountViewModel.lifecycleOwner,
                                Lifecycle.Event.ON_DESTROY));
                        ProgressObserver progressObserver = new ProgressObserver(accountViewModel);
                        ObservableSubscribeProxy scope = (ObservableSubscribeProxy) source.as(converter);
                        // Follows the RxJava subscribe convention: a NullPointerException is
                        // rethrown as is, and any other Throwable is wrapped by subscribeFailure
                        // before being thrown.
                        Objects.requireNonNull(progressObserver, "observer is null");
                        try {
                            scope.subscribe(progressObserver);
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e,
                                    "Actually not, but can't throw other exceptions due to RS", e);
                        }
                        return;
                    } else if (TextUtils.isEmpty(response.getErrMsg())) {
                        return;
                    } else {
                        app.rxadapter.AppUtils.showToast(response.getErrMsg());
                        return;
                    }
                }
                return;
            case 2:
                InvoiceViewModel invoiceViewModel = (InvoiceViewModel) this.target;
                // Failure clears purchasers, so observers receive null.
                invoiceViewModel.purchasers.setValue(null);
                ((Throwable) obj).printStackTrace();
                return;
            case 3:
                ApiManager apiManager = (ApiManager) this.target;
                // The initialized flag is reset to false when initialization fails.
                apiManager.initialized.set(false);
                ((Throwable) obj).printStackTrace();
                return;
            default:
                // A login-expired event shows a toast, blanks the stored login account, clears the
                // session, and replaces this activity with LoginActivity.
                MainActivity activity = (MainActivity) this.target;
                LoginExpiredEvent expiredEvent = (LoginExpiredEvent) obj;
                activity.showToast("登录过期，请重新登录");
                LoginStorage.putPreference("loginAccount", "");
                SessionState.clearSession();
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
                // Passing 0 for both animations suppresses the transition between the two
                // activities.
                activity.overridePendingTransition(0, 0);
                return;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Spinner position to select; it stays 0 when no account name matches.
        int i = 0;
        switch (this.kind) {
            case 6:

                // The Boolean's value is not read: any emission hides loading and calls startNext.
                SplashActivity splashActivity = (SplashActivity) this.target;
                Boolean bool = (Boolean) obj;
                splashActivity.hideLoading();
                splashActivity.startNext();
                return;
            case 8:
                LoginActivity loginActivity = (LoginActivity) this.target;
                TokenBean tokenBean = (TokenBean) obj;
                Objects.requireNonNull(loginActivity);
                loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
                loginActivity.finish();
                loginActivity.overridePendingTransition(0, 0);
                return;
            case 9:
                AddOperatorActivity operatorActivity = (AddOperatorActivity) this.target;
                List accounts = (List) obj;
                operatorActivity.accountNames.clear();
                if (accounts != null) {
                    for (FullEleAccountBean bean : (List<FullEleAccountBean>) accounts) {
                        // Only accounts whose VerifyState equals 100 are offered, both by name and
                        // in verifiedAccounts.
                        if (bean.VerifyState == 100) {
                            operatorActivity.verifiedAccounts.add(bean);
                            operatorActivity.accountNames.add(bean.Account);
                        }
                    }
                }
                // With no verified accounts the layout is disabled and no adapter is attached.
                if (operatorActivity.accountNames.size() == 0) {
                    operatorActivity.binding.accountLayout.setEnabled(false);
                } else {
                    ArrayAdapter adapter = operatorActivity.accountAdapter = new ArrayAdapter<>(operatorActivity, R.layout.simple_spinner_item, operatorActivity.accountNames);
                    operatorActivity.binding.spinnerAccount.setAdapter(adapter);
                    if (!TextUtils.isEmpty(operatorActivity.operator.FullEleAccount)) {
                        int index = 0;
                        // Finds the operator's current account in the list. For names a, b, c and
                        // an operator account of b, the loop stops with i = 1, so the spinner
                        // preselects the second entry.
                        for (String accountName : (ArrayList<String>) operatorActivity.accountNames) {
                            if (accountName.equals(operatorActivity.operator.FullEleAccount)) {
                                i = index;
                                break;
                            }
                            index++;
                        }
                    }
                    operatorActivity.binding.spinnerAccount.setSelection(i);
                }
                return;
            case 10:
                BaseActivity addActivity = (FullEleAccountAddActivity) this.target;
                Boolean addLoading = (Boolean) obj;
                Objects.requireNonNull(addActivity);
                // The Boolean is unboxed here, so the observed value must be non-null: true shows
                // the loading dialog and false dismisses it.
                if (addLoading) {
                    addActivity.showLoadingDialog();
                } else {
                    addActivity.dismissLoadingDialog();
                }
                return;
            case 11:
                BaseActivity managerActivity = (MerchantAcountManagerActivity) this.target;
                Boolean managerLoading = (Boolean) obj;
                Objects.requireNonNull(managerActivity);
                if (managerLoading) {
                    managerActivity.showLoadingDialog();
                } else {
                    managerActivity.dismissLoadingDialog();
                }
                return;
            case 12:
                MerchantInfoActivity infoActivity = (MerchantInfoActivity) this.target;
                MerchantBankAndAccountBean bankBean = (MerchantBankAndAccountBean) obj;
                if (bankBean != null) {
                    // Each field is overwritten only when its fill flag is set and the server
                    // value is non-null. setSelection puts the cursor after the inserted text.
                    if (infoActivity.fillBank) {
                        String crvBankSet = bankBean.getCrvBankSet();
                        if (crvBankSet != null) {
                            infoActivity.binding.etBank.setText(crvBankSet);
                            infoActivity.binding.etBank.setSelection(crvBankSet.length());
                        }
                    }
                    if (infoActivity.fillBankAccount) {
                        String crvBankAccountSet = bankBean.getCrvBankAccountSet();
                        if (crvBankAccountSet != null) {
                            infoActivity.binding.etBankAccount.setText(crvBankAccountSet);
                            infoActivity.binding.etBankAccount.setSelection(crvBankAccountSet.length());
                        }
                    }
                }
                // The submit state is refreshed even when the bean is null.
                infoActivity.updateSubmitState();
                return;
            case 13:
                BaseActivity limitActivity = (MoneyLimitSettingActivity) this.target;
                Boolean saved = (Boolean) obj;
                Objects.requireNonNull(limitActivity);
                // Only a true value shows the toast; false produces no feedback.
                if (saved) {
                    limitActivity.showToast("保存成功");
                }
                return;
            default:
                // Any other kind fills the print-setting fields from the bean, which must be
                // non-null here.
                PrintSettingActivity printActivity = (PrintSettingActivity) this.target;
                InvoiceSettingBean settingBean = (InvoiceSettingBean) obj;
                printActivity.binding.etRedInvoiceEmail.setText(settingBean.redInvoiceEmail);
                printActivity.binding.etPrintReceiptsTitle.setText(settingBean.printReceiptsTitle);
                printActivity.binding.etPrintRemarks.setText(settingBean.PrintRemarks);
                printActivity.binding.etQrValidDate.setText(settingBean.receiptsQrValidDate);
                return;
        }
    }

    public ResponseDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onVerified(boolean verified) {
        // Only a successful verification submits the auth request, using the screen's account and
        // the pending action held in SessionState; a failed one does nothing.
        FullEleAuthActivity activity = (FullEleAuthActivity) this.target;
        Objects.requireNonNull(activity);
        if (verified) {
            activity.viewModel.submitAuth(activity.authAccount, SessionState.pendingAction);
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Nothing happens without a listener. With one, the item at position i is passed on, and
        // the dialog is dismissed only if it exists and is showing.
        InvoicePrintInfo printInfo = (InvoicePrintInfo) this.target;
        InvoicePrintInfo.OnSelectListener listener = printInfo.listener;
        if (listener != null) {
            listener.onSelected(printInfo.items.get(i), i);
            if (printInfo.dialog != null && printInfo.isDialogShowing()) {
                printInfo.dialog.dismiss();
            }
        }
    }

    @Override
    public final void onSelected(String name, int position) {
        InvoiceIssueFragment fragment = (InvoiceIssueFragment) this.target;
        // Picking the issue type that is already selected is ignored.
        if (position != fragment.issueTypeIndex) {
            // When goods are already entered, the switch waits for confirmation:
            // IssueTypeSwitchListener receives the chosen position, and cancelling dismisses the
            // dialog.
            if (fragment.getIssueGoodsHelper().currentGoods != null) {
                ConfirmDialog confirmDialog = new ConfirmDialog(fragment.requireContext());
                confirmDialog.setMessage("切换类型后，您填写的商品明细与特定信息会清空，确定切换吗？");
                confirmDialog.setOkText("切换");
                confirmDialog.okClickListener = new IssueTypeSwitchListener(fragment, position, confirmDialog);
                confirmDialog.setOnCancelListener(new DismissDialogOnCancel(confirmDialog, 1));
                confirmDialog.show();
                return;
            }

            // With no goods entered the switch happens at once. issueTypeNames supplies the label
            // and issueTypeDefs the value stored in IssueModeStore, both read at the same index
            // before visibility is refreshed.
            fragment.issueTypeIndex = position;
            TextView textView = fragment.getBinding().lSingle.spEleIssueType;
            ArrayList<String> issueTypeNames = fragment.issueTypeNames;
            textView.setText(issueTypeNames.get(fragment.issueTypeIndex));
            IssueModeStore modeStore = IssueModeStore.INSTANCE;
            ArrayList<String> issueTypeDefs = fragment.issueTypeDefs;
            modeStore.setIssueType(issueTypeDefs.get(fragment.issueTypeIndex));
            fragment.refreshIssueTypeVisibility();
        }
    }

    /** Kind 7: the rent house screen keeps the picked address (the picker preselects it next time) and shows it. */
    @Override
    public final void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        RentHouseEditActivity activity = (RentHouseEditActivity) this.target;
        activity.province = province.getName();
        activity.city = city.getName();
        activity.county = county.getName();
        // The three names are joined with no separator, so Guangdong, Shenzhen and Nanshan display
        // as GuangdongShenzhenNanshan.
        activity.binding.address.setText(activity.province + activity.city + activity.county);
    }
}
