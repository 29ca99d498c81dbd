package app.invoice;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.bellaza.einvoice.net.bean.QueryIssuedBean;

import app.ui.base.BaseViewModel;
import app.toast.ToastUtil;

/**
 * kind 0 handles the order detail reply and kind 1 errors. Any other kind handles the
 * issued-invoice query.
 */
public final class OrderDetailConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final TradeViewModel viewModel;

    public OrderDetailConsumer(TradeViewModel obj, int kind) {
        this.kind = kind;
        this.viewModel = obj;
    }

    @Override
    public final void accept(Object o1) {
        switch (this.kind) {
            case 0: {
                final TradeViewModel viewModel = this.viewModel;
                final BaseResponse baseResponse = (BaseResponse) o1;
                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        // The payload is posted as is, so a null obj reaches observers as null.
                        viewModel.orderDetail.postValue((OrderDetailBean) baseResponse.getObj());
                    } else {
                        if (!android.text.TextUtils.isEmpty(baseResponse.getErrMsg())) {
                            ToastUtil.showText(baseResponse.getErrMsg());
                        }
                    }
                }
                // Runs for every kind-0 outcome, including a null reply.
                viewModel.hideLoading();
                return;
            }
            case 1: {
                ((BaseViewModel) this.viewModel).hideLoading();
                ((Throwable) o1).printStackTrace();
                return;
            }
            default: {
                final TradeViewModel viewModel = this.viewModel;
                final BaseResponse baseResponse = (BaseResponse) o1;
                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        // Success returns before hideLoading. Loading is hidden only for a null
                        // reply or an error carrying a message.
                        viewModel.queryIssuedResult.postValue((QueryIssuedBean) baseResponse.getObj());
                        return;
                    } else if (!android.text.TextUtils.isEmpty(baseResponse.getErrMsg())) {
                        ToastUtil.showText(baseResponse.getErrMsg());
                    } else return;
                }
                viewModel.hideLoading();
            }
        }
    }
}
