/*
 * A consumer for RefinedOilStatsViewModel requests, where kind picks its role: 0 handles a stream
 * error, and any other value handles a product-statistics response. Both roles clear the owner's
 * loading state first.
 */
package app.invoice;

import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;

import java.util.List;

import app.rxadapter.AppUtils;

public final class InvoiceListCallback implements io.reactivex.functions.Consumer {
    public final int kind;
    public final RefinedOilStatsViewModel owner;

    public InvoiceListCallback(RefinedOilStatsViewModel owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 expects a Throwable and any other kind expects a BaseResponse; a value of the
        // wrong type fails the cast.
        switch (this.kind) {
            case 0:
                RefinedOilStatsViewModel errorViewModel = this.owner;
                Throwable e1 = (Throwable) value;
                errorViewModel.hideLoading();
                e1.printStackTrace();
                break;
            default:
                RefinedOilStatsViewModel viewModel = this.owner;
                BaseResponse response = (BaseResponse) value;
                viewModel.hideLoading();
                // A null response only clears loading. Error code 0 posts the response object as a
                // List, and any other code toasts the error message if it is non-empty.
                if (response != null) {
                    if (response.getErrCode() == 0) {
                        viewModel.productStatistics.postValue((List) response.getObj());
                    } else if (!TextUtils.isEmpty(response.getErrMsg())) {
                        AppUtils.showToast(response.getErrMsg());
                    }
                }
                break;
        }
    }

}
