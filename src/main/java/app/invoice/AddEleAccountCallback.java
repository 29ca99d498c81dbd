/*
 * Handles both outcomes of an add-account request for FullEleAccountViewModel as an RxJava
 * consumer. Any nonzero type treats the value as a BaseResponse and pushes its result into the
 * view model's LiveData. Type 0 treats the value as a Throwable. Both paths end by hiding the
 * loading indicator.
 */
package app.invoice;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import app.rxadapter.AppUtils;
import app.ui.base.BaseViewModel;
import com.bellaza.einvoice.net.bean.AddFullEleAccountBean;
import com.bellaza.einvoice.net.bean.BaseResponse;

import java.util.Objects;

public final class AddEleAccountCallback implements Consumer {
    public final int type;
    public final FullEleAccountViewModel viewModel;

    public AddEleAccountCallback(FullEleAccountViewModel viewModel, int i) {
        this.type = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // The type picks the role: any nonzero value is the response consumer. Wiring a type to
        // the wrong stream makes the casts below throw ClassCastException.
        if (this.type != 0) {
            FullEleAccountViewModel fullEleAccountViewModel = this.viewModel;
            BaseResponse baseResponse = (BaseResponse) obj;
            Objects.requireNonNull(fullEleAccountViewModel);
            if (baseResponse != null) {
                if (baseResponse.getErrCode() == 0) {
                    // State 0 shows the bean's ErrMsg as a toast. Any other state posts ErrMsg to
                    // accountNo instead. For example, State 1 puts the message text into accountNo
                    // and then posts 1 to count.
                    if (((AddFullEleAccountBean) baseResponse.getObj()).State == 0) {
                        AppUtils.showToast(((AddFullEleAccountBean) baseResponse.getObj()).ErrMsg);
                    } else {
                        fullEleAccountViewModel.accountNo.postValue(((AddFullEleAccountBean) baseResponse.getObj()).ErrMsg);
                    }
                    fullEleAccountViewModel.count.postValue((((AddFullEleAccountBean) baseResponse.getObj()).State));
                } else if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                    fullEleAccountViewModel.count.postValue(0);
                    AppUtils.showToast(baseResponse.getErrMsg());
                }
            }
            fullEleAccountViewModel.hideLoading();
            return;
        }
        BaseViewModel baseViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        baseViewModel.hideLoading();
        th.printStackTrace();
    }
}
