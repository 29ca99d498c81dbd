/*
 * Handles the red-invoice request of TradeViewModel, with kind picking the role. Kind 0 is an
 * error handler that also posts false to buttonEnabled, kind 1 applies the response, and any other
 * kind only ends loading and prints the throwable. In the response role, a success without
 * DebitCommonError posts operationDone. A success with that field, or an error with a message,
 * posts a RedResultBean to redResult.
 */
package app.invoice;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.RedResultBean;

import app.ui.base.BaseViewModel;

public final class RedInvoiceConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final TradeViewModel viewModel;

    public RedInvoiceConsumer(TradeViewModel obj, int kind) {
        this.kind = kind;
        this.viewModel = obj;
    }

    @Override
    public final void accept(Object o1) {
        switch (this.kind) {
            case 0: {
                ((BaseViewModel) this.viewModel).hideLoading();
                ((BaseViewModel) this.viewModel).buttonEnabled.postValue(false);
                ((Throwable) o1).printStackTrace();
                return;
            }
            case 1: {
                final TradeViewModel viewModel = this.viewModel;
                final BaseResponse baseResponse = (BaseResponse) o1;

                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        RedResultBean obj = (RedResultBean) baseResponse.getObj();
                        // A success with an empty DebitCommonError returns before hideLoading, so
                        // loading stays shown. A non-empty one goes to redResult, and loading then
                        // ends below.
                        if (android.text.TextUtils.isEmpty(obj.DebitCommonError)) {
                            viewModel.operationDone.postValue(true);
                            return;
                        } else {
                            viewModel.redResult.postValue(obj);
                        }
                    } else {
                        if (!android.text.TextUtils.isEmpty(baseResponse.getErrMsg())) {
                            // The server message is wrapped in a new RedResultBean, so redResult
                            // observers read server errors and debit errors from the same field.
                            RedResultBean obj = new RedResultBean();
                            obj.DebitCommonError = baseResponse.getErrMsg();
                            viewModel.redResult.postValue(obj);
                        } else {
                            // An error with no message hides loading and returns.
                            viewModel.hideLoading();
                            return;
                        }
                    }

                }
                // Reached for a null response, for a success carrying DebitCommonError and for an
                // error with a message.
                viewModel.hideLoading();

                return;
            }
            default: {
                ((BaseViewModel) this.viewModel).hideLoading();
                ((Throwable) o1).printStackTrace();
            }
        }
    }
}
