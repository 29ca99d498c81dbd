/*
 * Handles the getSuperiorId request for FullEleAccountViewModel. Type 0 posts the returned Integer
 * to state, and any other type handles a Throwable. Both paths hide loading before posting any
 * LiveData.
 */
package app.invoice;

import android.text.TextUtils;

import app.common.LogUtils;
import io.reactivex.functions.Consumer;
import app.rxadapter.AppUtils;
import com.bellaza.einvoice.net.bean.BaseResponse;

public final class SuperiorIdCallback implements Consumer {
    public final int type;
    public final FullEleAccountViewModel viewModel;

    public SuperiorIdCallback(FullEleAccountViewModel viewModel, int i) {
        this.type = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        if (type != 0) {
            FullEleAccountViewModel fullEleAccountViewModel = this.viewModel;
            Throwable th = (Throwable) obj;
            fullEleAccountViewModel.hideLoading();
            // On error, verified is also posted true, which matches what EleAccountListCallback
            // posts for a null or failed list response.
            fullEleAccountViewModel.verified.postValue(true);
            th.printStackTrace();
            return;
        }
        FullEleAccountViewModel fullEleAccountViewModel2 = this.viewModel;
        BaseResponse baseResponse = (BaseResponse) obj;
        fullEleAccountViewModel2.hideLoading();
        LogUtils.logDebug("getSuperiorId response:" + baseResponse);
        if (baseResponse != null) {
            if (baseResponse.getErrCode() == 0) {
                // The response object must be an Integer. A failure with a message is shown as a
                // toast; otherwise nothing is posted.
                fullEleAccountViewModel2.state.postValue(((Integer) baseResponse.getObj()));
            } else if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                AppUtils.showToast(baseResponse.getErrMsg());
            }
        }
    }
}
