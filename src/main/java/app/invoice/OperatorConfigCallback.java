/*
 * Handles an operator configuration request for AddOperViewModel. Any nonzero type treats the
 * value as a BaseResponse and type 0 treats it as a Throwable. Both paths end by hiding loading.
 */
package app.invoice;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import app.rxadapter.AppUtils;
import app.ui.base.BaseViewModel;
import com.bellaza.einvoice.net.bean.BaseResponse;

import java.util.Objects;

public final class OperatorConfigCallback implements Consumer {
    public final int type;
    public final AddOperViewModel viewModel;

    public OperatorConfigCallback(AddOperViewModel viewModel, int i) {
        this.type = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        if (this.type != 0) {
            AddOperViewModel addOperatorPresenter = this.viewModel;
            BaseResponse baseResponse = (BaseResponse) obj;
            Objects.requireNonNull(addOperatorPresenter);
            if (baseResponse != null) {
                // Success only posts true to loading3 and carries no data from the response. An
                // error with a message is shown as a toast. A null response or an empty message
                // just hides loading.
                if (baseResponse.getErrCode() == 0) {
                    addOperatorPresenter.loading3.postValue(true);
                } else if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                    AppUtils.showToast(baseResponse.getErrMsg());
                }
            }
            addOperatorPresenter.hideLoading();
            return;
        }
        BaseViewModel baseViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        baseViewModel.hideLoading();
        th.printStackTrace();
    }
}
