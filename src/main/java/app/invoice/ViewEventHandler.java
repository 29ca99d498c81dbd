/*
 * Bundles many small callbacks in one class that implements several listener interfaces; the int
 * kind and the untyped target passed to the constructor decide which object is cast and updated.
 * accept handles a token refresh response, or an error for AddOperViewModel. test checks a refresh
 * response before forwarding it to a Subject, and onChanged sends live data values to one of
 * several activities. The remaining methods ignore the kind and assume a fixed target type:
 * onItemClick fills the purchaser fields, onVerified resumes an authorisation check and
 * onOptionPicked updates the order query. Pairing a kind with the wrong target fails with
 * ClassCastException at the first cast.
 */
package app.invoice;

import android.text.TextUtils;
import android.view.View;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.net.bean.AddOperBean;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.bellaza.einvoice.net.bean.MerchantsBean;
import com.bellaza.einvoice.net.bean.OilCatalogAuthsBean;
import com.bellaza.einvoice.net.bean.PurchaserItemBean;
import com.bellaza.einvoice.net.bean.TokenBean;
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;
import com.bellaza.einvoice.ui.activity.set.AddOperatorActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountAddActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantInfoActivity;
import com.bellaza.einvoice.ui.activity.set.OilStockActivity;
import com.bellaza.einvoice.ui.widget.MultLineEdittext;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.chinese.FileUtil;
import app.common.ActivityUtils;
import app.common.AppSingleton;
import app.common.LogUtils;
import network.AppContext;
import app.dialog.AccountVerifyDialog;
import app.event.LoginExpiredEvent;
import app.invoice.adapter.BluDeviceAdapter;
import app.invoice.issue.InvoiceIssueFragment;
import app.invoice.issue.PurchaserSearchHelper;
import io.reactivex.subjects.Subject;
import app.ui.base.BaseViewModel;
import ui.password.PurchaserPopWindow;

public final class ViewEventHandler implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate, androidx.lifecycle.Observer, BluDeviceAdapter.BluDeviceCallback, AccountVerifyDialog.VerifyListener, com.chad.library.adapter.base.listener.OnItemClickListener, com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener {
    /**
     * Kind selector read only by accept and onChanged; in onChanged, values 3 to 6, 8 and 9 have
     * their own branches and every other value falls through to the oil stock branch.
     */
    public final int type;
    /**
     * Object each callback casts to its expected type; its class must match both the kind and the
     * interface method that will be invoked.
     */
    public final Object target;

    public ViewEventHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                LoginViewModel loginViewModel = (LoginViewModel) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                Objects.requireNonNull(loginViewModel);
                LogUtils.logDebug("refreshToken response:" + baseResponse);
                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        // The payload is a String that FileUtil.decode turns into JSON text; the
                        // same decoded text is parsed and is also passed to saveAccount.
                        String res = FileUtil.decode((String) baseResponse.getObj());
                        // Parsing, posting and both saves run in this order inside the try, so a
                        // Gson failure stops before anything is posted or saved.
                        try {
                            TokenBean tokenBean = (TokenBean) new Gson().fromJson(res, TokenBean.class);
                            loginViewModel.loginToken.postValue(tokenBean);
                            loginViewModel.saveAccount(null, null, res);
                            AppContext.InstanceHolder.INSTANCE.saveToken(tokenBean);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Error path for the add-operator stream: only loading is hidden and no message is
                // shown.
                BaseViewModel addOperViewModel = (AddOperViewModel) this.target;
                Throwable it = (Throwable) obj;
                addOperViewModel.hideLoading();
                it.printStackTrace();
                return;
        }
    }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {
        // The listener and items are read straight from the pop window; with no listener set, a
        // click does nothing and the window stays open.
        PurchaserPopWindow purchaserPicker = (PurchaserPopWindow) this.target;
        PurchaserPopWindow.OnPurchaserSelectListener pickerCallback = purchaserPicker.listener;
        if (pickerCallback != null) {
            // i indexes the pop window's own items list, so that list must stay in step with the
            // adapter that reported the click.
            PurchaserItemBean data = purchaserPicker.items.get(i);
            // The listener is cast to ManageClient, and its target to PurchaserSearchHelper; a
            // listener of any other class throws ClassCastException.
            PurchaserSearchHelper purchaserSearchHelper = (PurchaserSearchHelper) ((ManageClient) pickerCallback).target;
            // the name watcher is detached while the picked purchaser is filled in
            purchaserSearchHelper.binding.buyerNameEdit.removeTextChangedListener(purchaserSearchHelper.textWatcher);
            purchaserSearchHelper.binding.buyerNameEdit.setText(data.PurchaserName);
            purchaserSearchHelper.binding.buyerTaxIdEdit.setText(data.PurchaserTaxId);
            purchaserSearchHelper.binding.buyerAddressEdit.setText(data.PurchaserAddr);
            purchaserSearchHelper.binding.buyerPhoneEdit.setText(data.PurchaserPhone);
            purchaserSearchHelper.binding.buyerBankEdit.setText(data.PurchaserBank);
            purchaserSearchHelper.binding.buyerAccountEdit.setText(data.PurchaserAccount);
            purchaserSearchHelper.binding.emailEdit.setText(data.PurchaserEmail);
            purchaserSearchHelper.binding.buyerNameEdit.addTextChangedListener(purchaserSearchHelper.textWatcher);
            MultLineEdittext multLineEdittext = purchaserSearchHelper.binding.buyerNameEdit;
            // Places the cursor at the end of the filled name, so a 12 character name puts it at
            // position 12.
            multLineEdittext.setSelection(multLineEdittext.length());
            ActivityUtils.hideKeyboard(purchaserSearchHelper.host);
            purchaserPicker.dismiss();
        }
    }

    @Override
    public final boolean test(Object obj) {
        Subject instanceProvider = (Subject) this.target;
        BaseResponse baseResponse = (BaseResponse) obj;
        // A null or failing refresh emits a LoginExpiredEvent on the app-wide provider and returns
        // false, so the response is filtered out and nothing reaches the Subject.
        if (baseResponse == null || baseResponse.getErrCode() != 0) {
            AppSingleton appSingleton = AppSingleton.InstanceHolder.INSTANCE;
            LoginExpiredEvent sessionExpiredEvent = new LoginExpiredEvent();
            appSingleton.provider.onNext(sessionExpiredEvent);
            return false;
        }
        // Unlike accept, decoding and parsing here are outside any try, so a failure propagates
        // out of test and ends the stream with an error.
        String res = FileUtil.decode((String) baseResponse.getObj());
        TokenBean tokenBean = (TokenBean) new Gson().fromJson(res, TokenBean.class);
        AppContext.InstanceHolder.INSTANCE.saveToken(tokenBean);
        // Forwarding happens after saveToken, so subscribers of the Subject run with the new token
        // already stored.
        instanceProvider.onNext(baseResponse);
        return true;
    }

    @Override
    public final void onVerified(boolean z) {
        InvoiceIssueFragment issueFragment = (InvoiceIssueFragment) this.target;
        // Only a successful verification continues, passing the selected account and
        // SessionState.pendingAction to checkMerchantAuth; false leaves the fragment unchanged.
        if (z) {
            issueFragment.getOrderModel().checkMerchantAuth(SessionState.selectedFullEleAccount, SessionState.pendingAction);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 3:
                FullEleAuthActivity fullEleAuthActivity = (FullEleAuthActivity) this.target;
                String str = (String) obj;
                Objects.requireNonNull(fullEleAuthActivity);
                // authState is posted for every non-null code, including codes with no matching
                // branch below, so the screen state follows the raw value.
                if (str != null) {
                    fullEleAuthActivity.stateModel.authState.postValue(str);
                    if (str.equals("10")) {
                        fullEleAuthActivity.showToast("数电验证失败");
                        return;
                    } else if (str.equals("90")) {
                        fullEleAuthActivity.showToast("数电账号被其他机构验证，请联系渠道商");
                        return;
                    } else if (str.equals("0")) {
                        fullEleAuthActivity.showToast("已验证");
                        fullEleAuthActivity.setResult(-1);
                        fullEleAuthActivity.finish();
                        return;
                    } else if (str.equals("1")) {
                        fullEleAuthActivity.showToast("需要短信验证");
                        // Code "1" sends a second authorisation request with AuthState 1, using
                        // superiorOrgId stored by the superior lookup and pendingAction as the tax
                        // id.
                        FullEleAuthParam fullEleAuthParam = new FullEleAuthParam();
                        fullEleAuthParam.CipOrgId = SessionState.superiorOrgId;
                        fullEleAuthParam.TaxId = SessionState.pendingAction;
                        fullEleAuthParam.Account = fullEleAuthActivity.account;
                        fullEleAuthParam.AuthState = 1;
                        fullEleAuthActivity.viewModel.authorizeAccount(fullEleAuthParam);
                        return;
                    } else if (str.equals("2")) {
                        fullEleAuthActivity.showToast("请扫码登录数电发票服务平台");
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                MerchantSelectActivity merchantSelectActivity = (MerchantSelectActivity) this.target;
                ArrayList<MerchantsBean> list = (ArrayList) obj;
                Objects.requireNonNull(merchantSelectActivity);
                // SessionState receives the full list before the saved merchant id is read back
                // and matched against it.
                SessionState.applyMerchants(list);
                merchantSelectActivity.selectedMerchantId = SessionState.getSavedMerchantId();
                if (!TextUtils.isEmpty(merchantSelectActivity.selectedMerchantId)) {
                    // Every merchant whose MerchantID equals the saved id is checked, so duplicate
                    // ids would all be marked; a null MerchantID throws NullPointerException at
                    // equals.
                    for (MerchantsBean merchantsBean : list) {
                        if (merchantsBean.MerchantID.equals(merchantSelectActivity.selectedMerchantId)) {
                            merchantsBean.isChecked = true;
                        }
                    }
                }
                LogUtils.logDebug("merchantAdapter setList:" + list.size());
                merchantSelectActivity.binding.merchantNameText.setText(SessionState.merchantName);
                // Check flags are set before setList, so the adapter binds rows that already show
                // the saved selection.
                merchantSelectActivity.merchantAdapter.setList(list);
                return;
            case 5:
                GoodsManagerActivity goodsManagerActivity = (GoodsManagerActivity) this.target;
                Goods goods = (Goods) obj;
                goodsManagerActivity.showToast("添加成功");
                // The list is requeried for the current category with true, and the new goods are
                // posted so observers of goodsAdded receive them too.
                goodsManagerActivity.viewModel.queryGoods(goodsManagerActivity.currentCategory, true);
                goodsManagerActivity.sharedViewModel.goodsAdded.postValue(goods);
                return;
            case 6:
                AddOperatorActivity addOperatorActivity = (AddOperatorActivity) this.target;
                AddOperBean addOperBean = (AddOperBean) obj;
                Objects.requireNonNull(addOperatorActivity);
                String str2 = addOperBean.UserId;
                // A non-null UserId means the operator was created: operType 1 refreshes the list
                // and closes the screen, and any other type hands the id to onOperatorAdded.
                if (str2 != null) {
                    if (addOperatorActivity.operType == 1) {
                        addOperatorActivity.viewModel.refreshList.postValue(Boolean.TRUE);
                        addOperatorActivity.showToast("新增管理员成功");
                        addOperatorActivity.finish();
                        return;
                    }
                    addOperatorActivity.onOperatorAdded(str2);
                    return;
                } else if (addOperatorActivity.operType == 1) {
                    addOperatorActivity.showToast("新增管理员失败");
                    return;
                } else {
                    addOperatorActivity.showToast("新增开票员失败");
                    return;
                }
            case 8:
                FullEleAccountAddActivity fullEleAccountAddActivity = (FullEleAccountAddActivity) this.target;
                Boolean bool = (Boolean) obj;
                Objects.requireNonNull(fullEleAccountAddActivity);
                // Only TRUE acts, announcing through accountAdded and closing the screen; FALSE
                // changes nothing, and a null value throws NullPointerException on unboxing.
                if (bool.booleanValue()) {
                    fullEleAccountAddActivity.viewModel.accountAdded.postValue(Boolean.TRUE);
                    fullEleAccountAddActivity.finish();
                    return;
                }
                return;
            case 9:
                MerchantInfoActivity merchantInfoActivity = (MerchantInfoActivity) this.target;
                Boolean bool2 = (Boolean) obj;
                Objects.requireNonNull(merchantInfoActivity);
                // The boolean maps directly to the loading dialog: TRUE shows it and FALSE
                // dismisses it.
                if (bool2.booleanValue()) {
                    merchantInfoActivity.showLoadingDialog();
                    return;
                } else {
                    merchantInfoActivity.dismissLoadingDialog();
                    return;
                }
            default:
                OilStockActivity oilStockActivity = (OilStockActivity) this.target;
                OilCatalogAuthsBean oilCatalogAuthsBean = (OilCatalogAuthsBean) obj;
                // The dialog is dismissed before rows is checked, so it closes even when rows is
                // null or empty.
                oilStockActivity.dismissLoadingDialog();
                List<OilCatalogAuthsBean.OilCatalogAuthBean> list2 = oilCatalogAuthsBean.rows;
                if (list2 != null && list2.size() > 0) {
                    // only the first authorised catalog is taken
                    Iterator<OilCatalogAuthsBean.OilCatalogAuthBean> it = oilCatalogAuthsBean.rows.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            OilCatalogAuthsBean.OilCatalogAuthBean oilCatalogAuthBean = it.next();
                            // IsAuthorised must be non-null, and only the exact string "1"
                            // matches; any other value skips the row and the loop continues.
                            if (oilCatalogAuthBean.IsAuthorised.equals("1")) {
                                oilStockActivity.selectedCatalog = oilCatalogAuthBean;
                                oilStockActivity.binding.catalogNameText.setText(oilCatalogAuthBean.CatalogName);
                                // catalogSelected guards the first load, so loadStock(false) runs
                                // only the first time a catalog is found; later calls just update
                                // the selected catalog and its name.
                                if (!oilStockActivity.catalogSelected) {
                                    oilStockActivity.catalogSelected = true;
                                    oilStockActivity.loadStock(false);
                                }
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Kind 11: the order-status picker of OrderQueryFragment. The picked label becomes the status
     * text, which refreshOrders reads as the state filter, and the index is kept for the next open.
     */
    @Override
    public final void onOptionPicked(int position, Object item) {
        app.einvoice.flow.OrderQueryFragment fragment = (app.einvoice.flow.OrderQueryFragment) this.target;
        // position is zero-based within the picker's options, so picking the third label stores 2.
        fragment.orderStatusIndex = position;
        fragment.getBinding().countText.setText(String.valueOf(item));
        // The refresh runs on every pick, even when the same option is picked again.
        fragment.refreshOrders(false);
    }
}
