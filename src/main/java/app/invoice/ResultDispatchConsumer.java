/*
 * Handles the issue response of TradeViewModel, with kind picking the role. Kinds 0 and any kind
 * above 1 are error handlers that end loading and print the throwable. Kind 1 ends loading on
 * every path and maps the response to issueFailed and issueSucceeded.
 */
package app.invoice;

import com.bellaza.einvoice.net.bean.BaseResponse;

import app.ui.base.BaseViewModel;
import app.rxadapter.AppUtils;

public final class ResultDispatchConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final TradeViewModel viewModel;

    public ResultDispatchConsumer(TradeViewModel obj, int kind) {
        this.kind = kind;
        this.viewModel = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                ((BaseViewModel) this.viewModel).hideLoading();
                ((Throwable) obj).printStackTrace();
                return;
            }
            case 1: {
                TradeViewModel viewModel = this.viewModel;
                final BaseResponse baseResponse = (BaseResponse) obj;

                // Every path of case 1 calls hideLoading, so no outcome leaves loading shown.
                if (baseResponse != null) {

                    // A non-empty error message is shown; any error posts issueFailed false and
                    // hides loading.
                    if (baseResponse.getErrCode() != 0) {
                        if (!android.text.TextUtils.isEmpty(baseResponse.getErrMsg())) {
                            AppUtils.showToast(baseResponse.getErrMsg());
                        }
                        viewModel.issueFailed.postValue(false);
                        viewModel.hideLoading();
                    } else {
                        // errCode 0 posts true to issueFailed after loading ends, the opposite
                        // value from the error branch above.
                        viewModel.hideLoading();
                        viewModel.issueFailed.postValue(true);
                    }
                } else {
                    viewModel.issueSucceeded.postValue(true);
                    viewModel.hideLoading();
                    viewModel.issueFailed.postValue(false);

                }
                return;
            }
            default: {
                ((BaseViewModel) this.viewModel).hideLoading();
                ((Throwable) obj).printStackTrace();
            }
        }
    }
}
