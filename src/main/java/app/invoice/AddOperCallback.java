/*
 * Serves as the RxJava consumer pair for an add-operator request on AddOperViewModel. Type 0
 * handles a BaseResponse and any other type handles a Throwable. Both paths hide the loading
 * indicator at the end.
 */
package app.invoice;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import app.rxadapter.AppUtils;
import com.bellaza.einvoice.net.bean.AddOperBean;
import com.bellaza.einvoice.net.bean.BaseResponse;

import java.util.Objects;

public final class AddOperCallback implements Consumer {
    public final AddOperViewModel viewModel;
    public final int type;

    public AddOperCallback(AddOperViewModel viewModel, int i) {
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
        // A null response, or a failure with an empty message, leaves addOperResult untouched.
        // Only errCode 0 publishes the AddOperBean, and it uses postValue, so this works off the
        // main thread too.
        if (baseResponse != null) {
            if (baseResponse.getErrCode() == 0) {
                addOperatorPresenter2.addOperResult.postValue((AddOperBean) baseResponse.getObj());
            } else if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                AppUtils.showToast(baseResponse.getErrMsg());
            }
        }
        addOperatorPresenter2.hideLoading();
    }
}
