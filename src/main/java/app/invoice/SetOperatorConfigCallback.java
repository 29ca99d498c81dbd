/*
 * Handles the setMerFullEleOpratorConfig request for AddOperViewModel. Type 0 logs and processes
 * the BaseResponse, and any other type treats the value as a Throwable. Both paths hide loading
 * last.
 */
package app.invoice;

import android.text.TextUtils;

import app.common.LogUtils;
import io.reactivex.functions.Consumer;
import app.rxadapter.AppUtils;
import com.bellaza.einvoice.net.bean.BaseResponse;

import java.util.Objects;

public final class SetOperatorConfigCallback implements Consumer {
    public final int type;
    public final AddOperViewModel viewModel;

    public SetOperatorConfigCallback(AddOperViewModel viewModel, int i) {
        this.type = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        if (this.type != 0) {
            AddOperViewModel addOperatorPresenter = this.viewModel;
            Throwable th = (Throwable) obj;
            addOperatorPresenter.hideLoading();
            th.printStackTrace();
            return;
        }
        AddOperViewModel addOperatorPresenter2 = this.viewModel;
        BaseResponse baseResponse = (BaseResponse) obj;
        Objects.requireNonNull(addOperatorPresenter2);
        LogUtils.logDebug("setMerFullEleOpratorConfig response:" + baseResponse);
        // Only errCode 0 posts true to saveSuccess2. A failure with a message is shown as a toast.
        // A null response or an empty message changes nothing except the loading state.
        if (baseResponse != null) {
            if (baseResponse.getErrCode() == 0) {
                addOperatorPresenter2.saveSuccess2.postValue(true);
            } else if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                AppUtils.showToast(baseResponse.getErrMsg());
            }
        }
        addOperatorPresenter2.hideLoading();
    }
}
