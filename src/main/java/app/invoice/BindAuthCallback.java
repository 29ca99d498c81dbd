/*
 * Consumes the outcome of an authorisation binding request for a FullEleAccountViewModel. Type 0
 * handles a failure by hiding loading and printing the trace, and any other type reads the server
 * response. The response branch reports only through the success live data: TRUE for error code 0,
 * and FALSE for a null response or any other code. When the server message is non-empty, it is
 * toasted first.
 */
package app.invoice;

import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;

import java.util.Objects;

import app.common.LogUtils;
import app.rxadapter.AppUtils;
import app.ui.base.BaseViewModel;

public final class BindAuthCallback implements io.reactivex.functions.Consumer {
    public final int type;
    public final FullEleAccountViewModel viewModel;

    public BindAuthCallback(FullEleAccountViewModel fullEleAccountViewModel, int i) {
        this.type = i;
        this.viewModel = fullEleAccountViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // Typed as BaseViewModel because the error path needs only hideLoading.
                BaseViewModel baseViewModel = this.viewModel;
                Throwable th = (Throwable) obj;
                baseViewModel.hideLoading();
                th.printStackTrace();
                return;
            default:
                FullEleAccountViewModel fullEleAccountViewModel = this.viewModel;
                BaseResponse baseResponse = (BaseResponse) obj;
                // Fails fast with NullPointerException if the view model is null, before anything
                // is logged.
                Objects.requireNonNull(fullEleAccountViewModel);
                LogUtils.logDebug("bindCipUserAuthForKd response:" + baseResponse);
                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        fullEleAccountViewModel.success.postValue(Boolean.TRUE);
                        return;
                    } else if (TextUtils.isEmpty(baseResponse.getErrMsg())) {
                        fullEleAccountViewModel.success.postValue(Boolean.FALSE);
                        return;
                    } else {
                        AppUtils.showToast(baseResponse.getErrMsg());
                        fullEleAccountViewModel.success.postValue(Boolean.FALSE);
                        return;
                    }
                } else {
                    fullEleAccountViewModel.success.postValue(Boolean.FALSE);
                    return;
                }
        }
    }
}
