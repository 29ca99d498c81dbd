/*
 * Routes several unrelated results through one class. As an RxJava consumer, kind selects which
 * view model owner is and what extra holds, then turns a BaseResponse into LiveData posts, toasts
 * and loading changes. As a date listener, it writes a picked date into OilStatisQueryActivity.
 * Owner and extra are untyped, so each caller must pass the pair its kind expects, or the casts
 * fail.
 */
package app.invoice;

import android.text.TextUtils;
import android.widget.TextView;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.FullEleAuthBean;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.bellaza.einvoice.net.bean.InvoiceSettingBean;
import com.bellaza.einvoice.net.bean.InvoiceSettingParam;
import com.bellaza.einvoice.ui.activity.set.OilStatisQueryActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.LogUtils;
import app.dialog.EmailInputDialog;
import app.rxadapter.AppUtils;
import picker.DateSetListener;

public final class MultiCallback implements io.reactivex.functions.Consumer, EmailInputDialog.EmailConfirmListener, DateSetListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public MultiCallback(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 handles full-electronic auth verification, kind 1 an invoice-setting save and
        // kind 2 an invoice-state check. Every other kind, such as the 3 passed by
        // saveMerchantSetting, handles a single merchant-setting save.
        switch (this.kind) {
            case 0:
                FullEleAccountViewModel authViewModel = (FullEleAccountViewModel) owner;
                FullEleAuthParam authParam = (FullEleAuthParam) extra;
                BaseResponse authResponse = (BaseResponse) value;
                // Loading is cleared before the response is inspected, so it is cleared even for a
                // null response.
                authViewModel.hideLoading();
                LogUtils.logDebug("getFullEleMerchantAuthVerify response:" + authResponse);
                if (authResponse != null) {
                    if (authResponse.getErrCode() == 0) {
                        FullEleAuthBean authBean = (FullEleAuthBean) authResponse.getObj();
                        // For AuthState 3 or 4, a State of "1" posts Msg, and any other State
                        // posts QrcodeUrl to title. Every other AuthState posts Msg.
                        if (authParam.AuthState == 3 || authParam.AuthState == 4) {
                            if (authBean.State.equals("1")) {
                                authViewModel.message.postValue(authBean.Msg);
                            } else {
                                authViewModel.title.postValue(authBean.QrcodeUrl);
                            }
                        } else {
                            authViewModel.message.postValue(authBean.Msg);
                        }
                    } else {
                        if (!TextUtils.isEmpty(authResponse.getErrMsg())) {
                            AppUtils.showToast(authResponse.getErrMsg());
                        }
                        // An empty string is posted after a failure, so observers of message
                        // receive a value on failure too.
                        authViewModel.message.postValue("");
                    }
                }
                break;
            case 1:
                InvoiceSettingViewModel settingViewModel = (InvoiceSettingViewModel) owner;
                InvoiceSettingParam settingParam = (InvoiceSettingParam) extra;
                BaseResponse settingResponse = (BaseResponse) value;
                if (settingResponse != null) {
                    if (settingResponse.getErrCode() == 0) {
                        // On success, the shared SessionState.invoiceSetting is updated in place
                        // with the four saved fields before TRUE is posted. A null response posts
                        // nothing, and this branch never touches loading.
                        InvoiceSettingBean setting = SessionState.invoiceSetting;
                        setting.redInvoiceEmail = settingParam.redInvoiceEmail;
                        setting.PrintRemarks = settingParam.PrintRemarks;
                        setting.printReceiptsTitle = settingParam.printReceiptsTitle;
                        setting.receiptsQrValidDate = settingParam.receiptsQrValidDate;
                        settingViewModel.saveSuccess.postValue(Boolean.TRUE);
                    } else {
                        // The toast falls back to a fixed text when the server sends no message.
                        AppUtils.showToast(!TextUtils.isEmpty(settingResponse.getErrMsg())
                                ? settingResponse.getErrMsg()
                                : "\u4fdd\u5b58\u5931\u8d25");
                        settingViewModel.saveSuccess.postValue(Boolean.FALSE);
                    }
                }
                break;
            case 2:
                InvoiceViewModel invoiceViewModel = (InvoiceViewModel) owner;
                InvoiceRequestParam requestParam = (InvoiceRequestParam) extra;
                BaseResponse checkResponse = (BaseResponse) value;
                LogUtils.logDebug("checkInvoiceState response:" + checkResponse);
                if (checkResponse != null) {
                    if (checkResponse.getErrCode() == 0) {
                        // On success, the request parameters are passed on and the method returns
                        // without calling hideLoading.
                        invoiceViewModel.invoiceRequest.postValue(requestParam);
                        return;
                    }
                    // An error without a message only clears loading. An error with a message
                    // first posts null to invoiceRequest, shows the toast, and then clears
                    // loading.
                    if (TextUtils.isEmpty(checkResponse.getErrMsg())) {
                        invoiceViewModel.hideLoading();
                        return;
                    }
                    invoiceViewModel.invoiceRequest.postValue(null);
                    AppUtils.showToast(checkResponse.getErrMsg());
                }
                invoiceViewModel.hideLoading();
                break;
            default:
                MerchantViewModel merchantViewModel = (MerchantViewModel) owner;
                String type = (String) extra;
                BaseResponse setResponse = (BaseResponse) value;
                if (setResponse != null) {
                    if (setResponse.getErrCode() == 0) {
                        // The saved type string is posted so observers can tell which setting
                        // changed. Loading is cleared on every path, including a null response.
                        merchantViewModel.settingResult.postValue(type);
                    } else if (!TextUtils.isEmpty(setResponse.getErrMsg())) {
                        AppUtils.showToast(setResponse.getErrMsg());
                    }
                }
                merchantViewModel.hideLoading();
                break;
        }
    }

    @Override
    public final void onDateSet(Date date) {
        OilStatisQueryActivity act = (OilStatisQueryActivity) owner;
        SimpleDateFormat format = (SimpleDateFormat) extra;
        try {
            TextView dateView;
            // isSelectingStart decides whether the date goes to startDate and the start label or
            // to endDate and the end label. Extra must be the SimpleDateFormat used for the label
            // text, and any exception is printed and swallowed.
            if (act.isSelectingStart) {
                act.startDate = date;
                dateView = act.binding.tvStartDate;
            } else {
                act.endDate = date;
                dateView = act.binding.tvEndDate;
            }
            dateView.setText(format.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
