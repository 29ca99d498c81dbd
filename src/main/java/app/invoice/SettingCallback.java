/*
 * Handles invoice setting results for a MerchantViewModel. Type 0 reads the server response, and
 * any other type handles an error by clearing merchantLoading. A successful response is posted to
 * invoiceSetting and also stored in SessionState.invoiceSetting. A failing one clears
 * amountLoading and toasts the server message when there is one.
 */
package app.invoice;

import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.InvoiceSettingBean;

import java.util.Objects;

import app.rxadapter.AppUtils;

public final class SettingCallback implements io.reactivex.functions.Consumer {
    public final int type;
    public final MerchantViewModel viewModel;

    public SettingCallback(MerchantViewModel merchantViewModel, int i) {
        this.type = i;
        this.viewModel = merchantViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                MerchantViewModel merchantViewModel = this.viewModel;
                BaseResponse baseResponse = (BaseResponse) obj;
                Objects.requireNonNull(merchantViewModel);
                // A null response returns without posting, leaving amountLoading and
                // invoiceSetting unchanged.
                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        merchantViewModel.invoiceSetting.postValue((InvoiceSettingBean) baseResponse.getObj());
                        SessionState.invoiceSetting = (InvoiceSettingBean) baseResponse.getObj();
                        return;
                    } else if (TextUtils.isEmpty(baseResponse.getErrMsg())) {
                        merchantViewModel.amountLoading.postValue(Boolean.FALSE);
                        return;
                    } else {
                        merchantViewModel.amountLoading.postValue(Boolean.FALSE);
                        AppUtils.showToast(baseResponse.getErrMsg());
                        return;
                    }
                } else {
                    return;
                }
            default:
                MerchantViewModel merchantViewModel2 = this.viewModel;
                Throwable th = (Throwable) obj;
                // The error path clears merchantLoading, a different flag from the amountLoading
                // cleared on the response path.
                merchantViewModel2.merchantLoading.postValue(Boolean.FALSE);
                th.printStackTrace();
                return;
        }
    }
}
