/*
 * Routes one click to a per-screen action. The constructor fixes an integer action and a target
 * object, and onClick casts the target to the type that action expects and runs that screen's
 * logic. Most branches close a screen or dialog; some validate input, toggle state or open a popup
 * first. The registration branch is the only one that sends a network request, and it ties the
 * subscription to a lifecycle. Action and target must be paired at construction, because a
 * mismatched pair fails with a ClassCastException only when the view is clicked.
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
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.net.bean.QueryOrdersBean;
import com.bellaza.einvoice.net.bean.RegisterParam;
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;
import com.bellaza.einvoice.ui.activity.InvoicePreviewActivity;
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.RentHouseEditActivity;
import com.bellaza.einvoice.ui.activity.login.AccountRegisterActivity;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;
import com.bellaza.einvoice.ui.activity.set.AboutActivity;
import com.bellaza.einvoice.ui.activity.set.AddOperatorActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantAcountManagerActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantInfoActivity;
import com.bellaza.einvoice.ui.activity.set.OilStockActivity;
import com.bellaza.einvoice.ui.activity.set.PrintSettingActivity;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Objects;

import app.chinese.FileUtil;
import app.common.ActivityUtils;
import app.dialog.AccountSelectDialog;
import app.dialog.AccountVerifyDialog;
import app.dialog.ConfirmDialog;
import app.dialog.IssuedQrCodeDialog;
import app.dialog.RetryIssueDialog;
import app.einvoice.InvoiceRepository;
import app.einvoice.flow.OrderQueryFragment;
import app.goods.PickerCallback;
import app.invoice.LoginViewModel;
import app.invoice.RegisterUserConsumer;
import app.invoice.ResultHandler;
import app.invoice.SessionState;
import app.oil.listener.AddOperatorClickListener;
import network.AppContext;
import ui.password.InvoicePrintInfo;

public final class ClickDispatcher implements View.OnClickListener {
    // Shared click listener: the action id selects which screen's handler runs on the target.
    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }
    /**
     * Set once in the constructor. Values 0 through 16 have their own branches, and any other
     * value falls through to the default branch.
     */
    public final int action;
    /**
     * Held as Object so one listener class can serve every screen. Its runtime type must match the
     * cast in the branch that action selects.
     */
    public final Object target;
    /**
     * Every branch ends in return, so exactly one handler runs per click. Only action 12 uses the
     * clicked view, and only for its window token.
     */
    @Override public final void onClick(View view) {
        switch (action) {
            case 0: {
                FullEleAuthActivity f = (FullEleAuthActivity) target;
                f.finish();
                return;
            }
            case 1: {
                MerchantSelectActivity curr = (MerchantSelectActivity) target;
                // Saving needs a chosen merchant. Without one, the "please select a merchant"
                // toast appears only when the merchant list is loaded and non-empty, so a null or
                // empty list makes the click do nothing.
                if (curr.selectedMerchantId != null) {
                    // The login is saved and the merchant list applied before
                    // SessionState.merchantName is read, so the label and the main view model both
                    // get the newly selected name.
                    SessionState.saveMerchantLogin(curr.selectedMerchantId);
                    SessionState.applyMerchants(curr.merchantViewModel.merchants.getValue());
                    curr.binding.tvMerchant.setText(SessionState.merchantName);
                    // Read before postValue, so the comparison below uses the company name from
                    // before this save.
                    String oldName = curr.mainViewModel.companyName.getValue();
                    curr.mainViewModel.companyName.postValue(SessionState.merchantName);
                    // The selected full electronic account is cleared only when an old name
                    // existed and differs from the new one. A null old name, or an unchanged one,
                    // keeps the selection.
                    if (oldName != null) {
                        if (!oldName.equals(SessionState.merchantName)) {
                            SessionState.selectedFullEleAccount = null;
                        }
                    }
                    curr.showToast("保存成功");
                    curr.finish();
                } else
                    if ((curr.merchantViewModel.merchants.getValue() != null) && ((curr.merchantViewModel.merchants.getValue().size() > 0))) {
                        curr.showToast("请选择商户");
                    }
                return;
            }
            case 2: {
                GoodsManagerActivity ga = (GoodsManagerActivity) target;
                // A new goods item is parsed from a fixed JSON template on every click: a
                // catering-service catalog entry with tax rate 0.06 and empty price, money and
                // count. Parsing each time gives each added item its own object.
                Goods goods = new com.google.gson.Gson()
                        .fromJson("{\"CatalogCode\":\"3070401000000000000\",\"CatalogName\":\"餐饮服务\",\"CatalogShortName\":\"餐饮服务\",\"Count\":\"\",\"DefaultAdd\":false,\"EditMode\":4,\"IsTaxFree\":false,\"IsYhzc\":false,\"IssueNums\":0,\"ItemName\":\"餐饮费\",\"Money\":\"\",\"NameWithStandard\":\"餐饮费()\",\"Price\":\"\",\"Standard\":\"\",\"TaxRate\":\"0.06\",\"Unit\":\"\",\"isNoTaxMoney\":false,\"pin\":\"c\",\"pinhead\":\"cyf\",\"pinyin\":\"cyf\"}\n",
                                Goods.class);
                // The template leaves the count empty, so each new item starts at 1.
                goods.setCount("1");
                // The first goods added becomes the default one.
                if (ga.viewModel.goodsList.getValue() == null) {
                    // The test is for a null list value, so an empty but non-null list does not
                    // mark the new item as default.
                    goods.setDefaultAdd(Boolean.TRUE);
                }
                ga.addGoods(goods);
                return;
            }
            case 3: {
                RentHouseEditActivity we = (RentHouseEditActivity) target;
                // The unit picker is built lazily on the first click and then reused, so later
                // clicks only resize it and show it again.
                if (we.unitPopup == null) {
                    // The same list instance is passed to both the popup and the PickerCallback.
                    ArrayList<String> units = new ArrayList<>();
                    units.add("米（铁路线与管道等使用）");
                    units.add("平方千米");
                    units.add("平方米");
                    units.add("公顷");
                    units.add("亩");
                    units.add("hm²");
                    units.add("km²");
                    units.add("m²");
                    we.unitPopup = new InvoicePrintInfo(we, units, new PickerCallback(we,
                                                units));
                }
                // The width is read from the unit field on every show, because it is measured at
                // click time rather than when the popup is created.
                we.unitPopup.setPopupWidth(we.binding.tvUnit.getWidth());
                we.unitPopup.showBelow(we.binding.tvUnit);
                return;
            }
            case 4: {
                AccountRegisterActivity activity = (AccountRegisterActivity) target;
                // All five inputs are trimmed, so whitespace-only input counts as empty in the
                // checks below.
                String verifyCode = activity.binding.codeEdit
                                     .getText()
                                                     .trim();
                String password = activity.binding.passwordEdit
                                     .getText()
                                                     .trim();
                String confirmPassword = activity.binding.passwordConfirmEdit
                                     .getText()
                                                     .trim();
                String phone = activity.binding.accountEdit
                                     .getText()
                                                     .trim();
                String userName = activity.binding.accountNameEdit
                                     .getText()
                                                     .trim();
                // The keyboard is hidden before validation, so it closes whichever branch runs
                // next.
                activity.hideKeyboard(activity.binding.codeEdit);
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: an 11-character phone, a user name, a password of at least 6 characters,
                // a confirm password of at least 6, the two matching, then a 6-character code. For
                // example, a 10-character phone gets the phone toast and nothing else is checked.
                if (!TextUtils.isEmpty(phone) && ((phone.length() == 11))) {
                    if (TextUtils.isEmpty(userName)) {
                        activity.showToast("请输入用户名");
                    } else
                        if (TextUtils.isEmpty(password)) {
                            activity.showToast("请输入密码");
                        } else
                            if (password.length() < 6) {
                                activity.showToast("密码长度需要6位以上");
                            } else
                                if (TextUtils.isEmpty(confirmPassword)) {
                                    activity.showToast("请输入确认密码");
                                } else
                                    if (confirmPassword.length() < 6) {
                                        activity.showToast("确认密码长度需要6位以上");
                                    } else
                                        if (!confirmPassword.equals(password)) {
                                            activity.showToast("密码和确认密码不一致");
                                        } else
                                            if (!TextUtils.isEmpty(verifyCode) && ((verifyCode.length() == 6))) {
                                                LoginViewModel viewModel = activity.viewModel;
                                                String deviceSn = SessionState.pendingMerchantKey;
                                                Objects.requireNonNull(viewModel);
                                                RegisterParam param = new RegisterParam();
                                                param.RealName = userName;
                                                param.Phone = phone;
                                                param.VCode = verifyCode;
                                                param.DeviceSN = deviceSn;
                                                // Both password fields are sent encoded by
                                                // FileUtil.encodePassword. The plain password goes
                                                // only to RegisterUserConsumer below.
                                                param.Pwd = FileUtil.encodePassword(password);
                                                param.ConfirmPwd =
                                                        FileUtil.encodePassword(confirmPassword);
                                                // The stored token is cleared before the request, so
                                                // no earlier session token remains on the shared
                                                // context during registration.
                                                AppContext.Holder.instance.setTokenBean(null);
                                                viewModel.showLoading();
                                                InvoiceRepository repository = viewModel.repository;
                                                // The repository's schedulers are applied first. The
                                                // call then runs on the io scheduler and delivers
                                                // results on the Android main thread.
                                                Observable request = repository.applySchedulers(repository.api.registerUser(param))
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread());
                                                // AutoDispose disposes the subscription when the
                                                // view model's lifecycle owner reaches ON_DESTROY,
                                                // so no callback arrives after the screen is
                                                // destroyed.
                                                AutoDisposeConverter proxy = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewModel.lifecycleOwner,
                                                        Lifecycle.Event.ON_DESTROY));
                                                // Success goes to RegisterUserConsumer with the
                                                // phone and plain password, and errors go to
                                                // ResultHandler with mode 0. The completion and
                                                // on-subscribe callbacks do nothing.
                                                RegisterUserConsumer onSuccess = new RegisterUserConsumer(viewModel, phone, password);
                                                ResultHandler onError = new ResultHandler(viewModel, 0);
                                                LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                                                Objects.requireNonNull(observer, "observer is null");
                                                // A NullPointerException from subscribe is rethrown
                                                // as is. Any other throwable is wrapped by
                                                // FailureHelpers.subscribeFailure and thrown.
                                                try {
                                                    ((ObservableSubscribeProxy) request.as(proxy)).subscribe(observer);
                                                } catch (NullPointerException ex) {
                                                    throw ex;
                                                } catch (Throwable ex) {
                                                    throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(ex, ex,
                                                            "Actually not, but can't throw other exceptions due to RS", ex);
                                                }
                                            } else {
                                                activity.showToast("请输入6位手机验证码");
                                            }
                } else {
                    activity.showToast("请输入11位手机号码");
                }
                return;
            }
            case 5: {
                OrderDetailActivity activity = (OrderDetailActivity) target;
                // An order without Tradedetail skips the type check and goes straight to preview.
                // With Tradedetail present, only InvoiceType 11 or 12 may open the preview; any
                // other type gets the "not supported for non-digital invoices" toast.
                if (activity.orderDetail.Tradedetail != null) {
                    if (activity.orderDetail.Tradedetail.InvoiceType != 12 && ((activity.orderDetail.Tradedetail.InvoiceType != 11))) {
                        activity.showToast("非数电发票不支持该功能");
                        return;
                    }
                }
                // The preview opens only when isFastDoubleClick reports no recent click, so rapid
                // taps do not start it twice.
                if (!activity.isFastDoubleClick()) {
                    Intent intent = new Intent(activity, InvoicePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole order detail is passed as a Serializable under the key "invoice".
                    bundle.putSerializable("invoice", activity.orderDetail);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
                return;
            }
            case 6: {
                AboutActivity activity = (AboutActivity) target;
                activity.finish();
                return;
            }
            case 7: {
                AddOperatorActivity activity = (AddOperatorActivity) target;
                Objects.requireNonNull(activity);
                // This branch changes nothing itself. All work after the prompt is left to the
                // AddOperatorClickListener set as the dialog's OK listener.
                final ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.okClickListener = new AddOperatorClickListener(activity, dialog);
                // The message asks to unbind the account, naming the role as administrator or
                // invoicer by isAdminOper and ending with the operator's mobile phone.
                StringBuilder message = new StringBuilder();
                message.append("解绑");
                message.append(activity.operator.isAdminOper() ? "管理员" : "开票员");
                message.append("账号：");
                message.append(activity.operator.MobilePhone);
                message.append("?");
                dialog.setMessage(message.toString());
                dialog.hideTitle();
                dialog.show();
                return;
            }
            case 8: {
                MerchantAcountManagerActivity activity = (MerchantAcountManagerActivity) target;
                activity.finish();
                return;
            }
            case 9: {
                MerchantInfoActivity activity = (MerchantInfoActivity) target;
                Objects.requireNonNull(activity);
                // ActivityUtils.beforeFinish runs before finish, while the activity is still
                // active.
                ActivityUtils.beforeFinish(activity);
                activity.finish();
                return;
            }
            case 10: {
                OilStockActivity curr_2 = (OilStockActivity) target;
                Objects.requireNonNull(curr_2);
                // If returnData throws, dismiss is skipped and the popup stays open. Any exception
                // is only printed and then swallowed.
                try {
                    curr_2.stockHelper.returnData();
                    curr_2.stockHelper.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 11: {
                PrintSettingActivity tv_share = (PrintSettingActivity) target;
                // This only reveals the printer layout; this branch never hides it.
                tv_share.binding.layoutPrinter.setVisibility(View.VISIBLE);
                return;
            }
            case 12: {
                AccountVerifyDialog dialog = (AccountVerifyDialog) target;
                // The listener is told verification was false, then the keyboard is hidden using
                // the clicked view's window token, and the dialog is cancelled. A null listener
                // skips only the callback.
                if (dialog.verifyListener != null) {
                    dialog.verifyListener.onVerified(false);
                }
                InputMethodManager imm = (InputMethodManager) dialog.getContext()
                                                                   .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dialog.cancel();
                return;
            }
            case 13: {
                IssuedQrCodeDialog issued_qr_code_dialog = (IssuedQrCodeDialog) target;
                issued_qr_code_dialog.cancel();
                return;
            }
            case 14: {
                RetryIssueDialog dialog = (RetryIssueDialog) target;
                // onConfirm runs before the dialog is cancelled. With no listener, the click just
                // closes the dialog.
                if (dialog.listener != null) {
                    dialog.listener.onConfirm();
                }
                dialog.cancel();
                return;
            }
            case 15: {
                AccountSelectDialog select_account_dialog = (AccountSelectDialog) target;
                // The spinner's selected position indexes straight into accounts, so the two must
                // list accounts in the same order. Only that entry's Account value reaches the
                // listener.
                if (select_account_dialog.listener != null) {
                    int position = select_account_dialog.accountSpinner.getSelectedItemPosition();
                    select_account_dialog.listener.onAccountSelected(select_account_dialog.accounts.get(position).Account);
                }
                select_account_dialog.cancel();
                return;
            }
            case 16: {
                final OrderQueryFragment order_query_fragment = (OrderQueryFragment) target;
                // The box is flipped first, and its new state is then copied to orders. For
                // example, an unchecked box becomes checked, and every retryable order is set to
                // checked.
                order_query_fragment.getBinding().selectAllCheck.setChecked(!order_query_fragment.getBinding().selectAllCheck.isChecked());
                ArrayList<QueryOrdersBean.QueryOrderBean> arrayList = order_query_fragment.orders;
                if (arrayList != null) {
                    // Only orders that can be retried follow the "select all" box.
                    for (QueryOrdersBean.QueryOrderBean item : arrayList) {
                        if (item.isEnableRetry()) {
                            item.isCheched = order_query_fragment.getBinding().selectAllCheck.isChecked();
                        }
                    }
                }
                // The adapter is refreshed even when orders is null, so the list redraws after
                // every toggle.
                order_query_fragment.getAdapter().notifyDataSetChanged();
                return;
            }
            default: {
                // Every action value without its own case lands here, so the target must then be a
                // ConfirmDialog.
                ConfirmDialog dialog = (ConfirmDialog) target;
                dialog.dismiss();
                return;
            }
        }
    }
}
