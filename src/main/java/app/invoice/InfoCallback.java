/*
 * Handles three MerchantViewModel streams chosen by type. Type 0 reads the account info response,
 * 1 handles an error by clearing amountLoading, and any other value reads the superior
 * organisation response. Results travel back through live data on the view model. The superior id
 * is also written to SessionState.superiorOrgId, which ViewEventHandler reads as CipOrgId when it
 * builds an authorisation parameter.
 */
package app.invoice;

import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.FullEleInfoBean;

import java.util.Objects;

import app.common.LogUtils;
import app.rxadapter.AppUtils;

public final class InfoCallback implements io.reactivex.functions.Consumer {
    public final int type;
    public final MerchantViewModel viewModel;

    public InfoCallback(MerchantViewModel merchantViewModel, int i) {
        this.type = i;
        this.viewModel = merchantViewModel;
    }

    @Override
    public final void accept(Object t) {
        switch (this.type) {
            case 0:
                MerchantViewModel merchantViewModel = this.viewModel;
                BaseResponse baseResponse = (BaseResponse) t;
                Objects.requireNonNull(merchantViewModel);
                LogUtils.logDebug("getFullEleInvoiceInfo response:" + baseResponse);
                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        // On error code 0 the payload is cast to FullEleInfoBean; a payload of
                        // another type throws ClassCastException.
                        merchantViewModel.fullEleInfo.postValue((FullEleInfoBean) baseResponse.getObj());
                        LogUtils.logDebug("res:" + baseResponse.getObj());
                        return;
                    } else if (TextUtils.isEmpty(baseResponse.getErrMsg())) {
                        return;
                    } else {
                        // One exact server message is treated as an outcome rather than an error:
                        // it posts TRUE to saveSuccess instead of showing a toast, so this
                        // comparison must match the server text character for character.
                        if ("当前商户无可用数电账号".equals(baseResponse.getErrMsg())) {
                            merchantViewModel.saveSuccess.postValue(Boolean.TRUE);
                            return;
                        } else {
                            merchantViewModel.sellerLoading.postValue(Boolean.FALSE);
                            AppUtils.showToast(baseResponse.getErrMsg());
                            return;
                        }
                    }
                } else {
                    return;
                }
            // Error path for a different stream from case 0: only amountLoading is cleared and the
            // trace printed.
            case 1:
                MerchantViewModel merchantViewModel2 = this.viewModel;
                Throwable th = (Throwable) t;
                merchantViewModel2.amountLoading.postValue(Boolean.FALSE);
                th.printStackTrace();
                return;
            default:
                MerchantViewModel merchantViewModel3 = this.viewModel;
                BaseResponse baseResponse2 = (BaseResponse) t;
                Objects.requireNonNull(merchantViewModel3);
                LogUtils.logDebug("getKdBelongSuperior response:" + baseResponse2);
                // pageOffset carries a three-way result: -1 for a null response or a failure with
                // a message, 1 when a superior id came back, and 0 for a success without an id.
                if (baseResponse2 == null) {
                    merchantViewModel3.pageOffset.postValue(-1);
                    return;
                } else if (baseResponse2.getErrCode() == 0) {
                    if (baseResponse2.getObj() != null) {
                        merchantViewModel3.pageOffset.postValue(1);
                        // The payload is cast to Integer and stored only when non-null, so a
                        // success without an id leaves any earlier SessionState value in place.
                        SessionState.superiorOrgId = (Integer) baseResponse2.getObj();
                        return;
                    }
                    merchantViewModel3.pageOffset.postValue(0);
                    return;
                } else if (TextUtils.isEmpty(baseResponse2.getErrMsg())) {
                    return;
                } else {
                    merchantViewModel3.pageOffset.postValue(-1);
                    AppUtils.showToast(baseResponse2.getErrMsg());
                    return;
                }
        }
    }
}
