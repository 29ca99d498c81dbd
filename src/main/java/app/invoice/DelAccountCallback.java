/*
 * Routes the results of deleting an account through a FullEleAccountViewModel, and the type picks
 * one of three paths. Type 0 and any value other than 1 handle errors, while 1 handles the server
 * response. A successful delete posts TRUE to finished. A failure reports through message, success
 * or a toast, depending on which path it takes.
 */
package app.invoice;

import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;

import app.common.LogUtils;
import app.rxadapter.AppUtils;

public final class DelAccountCallback implements io.reactivex.functions.Consumer {
    public final int type;
    public final FullEleAccountViewModel viewModel;

    public DelAccountCallback(FullEleAccountViewModel fullEleAccountViewModel, int i) {
        this.type = i;
        this.viewModel = fullEleAccountViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                FullEleAccountViewModel fullEleAccountViewModel = this.viewModel;
                Throwable th = (Throwable) obj;
                fullEleAccountViewModel.hideLoading();
                // An empty string is posted to message on this error path, so observers of message
                // receive an update with no text.
                fullEleAccountViewModel.message.postValue("");
                th.printStackTrace();
                return;
            case 1:
                FullEleAccountViewModel fullEleAccountViewModel2 = this.viewModel;
                BaseResponse baseResponse = (BaseResponse) obj;
                // Loading is hidden before the response is inspected, so it clears for null,
                // failing and successful responses alike.
                fullEleAccountViewModel2.hideLoading();
                LogUtils.logDebug("delFullEleAccountForKD response:" + baseResponse);
                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        fullEleAccountViewModel2.finished.postValue(Boolean.TRUE);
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
            default:
                FullEleAccountViewModel fullEleAccountViewModel3 = this.viewModel;
                Throwable th2 = (Throwable) obj;
                // This error path reports through success with FALSE rather than through finished.
                fullEleAccountViewModel3.success.postValue(Boolean.FALSE);
                th2.printStackTrace();
                return;
        }
    }
}
