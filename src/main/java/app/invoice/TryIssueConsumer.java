/*
 * Handles the retry-issue request for TradeViewModel, chosen by kind. Kind 0 receives the response
 * and passes a successful body to tryIssueResult. Any other kind receives the stream's error: it
 * posts issueFailed false, hides loading and prints the Throwable's stack trace. cancelTrade also
 * uses kind 1 as its error handler.
 */
package app.invoice;

import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.TryIssueBean;
import app.rxadapter.AppUtils;
import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class TryIssueConsumer implements Consumer {

    public final int kind;

    public final TradeViewModel viewModel;

    public TryIssueConsumer(TradeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                final TradeViewModel viewModel = this.viewModel;
                final BaseResponse<TryIssueBean> response = (BaseResponse<TryIssueBean>) o;
                Objects.requireNonNull(viewModel);
                if (response != null) {
                    // Success returns early; the tryIssueResult observers end the loading. Any
                    // error posts issueSucceeded and hides loading, with a toast only for a message.
                    if (response.getErrCode() == 0) {
                        viewModel.tryIssueResult.postValue(response.getObj());
                        return;
                    } else if (!TextUtils.isEmpty(response.getErrMsg())) {
                        AppUtils.showToast(response.getErrMsg());
                    }
                }
                // Reached for a null response or any nonzero error code; a null response shows no
                // toast.
                viewModel.issueSucceeded.postValue(true);
                viewModel.hideLoading();
                break;
            }

            default: {
                final TradeViewModel viewModel = this.viewModel;
                viewModel.issueFailed.postValue(false);
                viewModel.hideLoading();
                ((Throwable) o).printStackTrace();
                break;
            }
        }
    }
}
