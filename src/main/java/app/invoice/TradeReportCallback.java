/*
 * Handles RxJava callbacks for InvoiceViewModel by kind. Kind 0 is a failure that hides loading.
 * Kind 1 handles a trade report reply, publishing the TradeResultBean to tradeResult on success or
 * showing the server's error message. Any other kind is a failure that clears purchaserOptions and
 * prints the stack trace without hiding loading.
 */
package app.invoice;

import android.text.TextUtils;

import app.common.LogUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.TradeResultBean;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class TradeReportCallback implements Consumer {
    /**
     * Selects the branch in accept: 0 and 2 or above expect a Throwable, while 1 expects a
     * BaseResponse.
     */
    public final int kind;
    public final InvoiceViewModel owner;


    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.owner.hideLoading();
                ((Throwable) obj).printStackTrace();
                return;
            case 1:
                InvoiceViewModel invoiceViewModel = this.owner;
                BaseResponse response = (BaseResponse) obj;
                Objects.requireNonNull(invoiceViewModel);
                LogUtils.logDebug("reportTrade response:" + response);
                // A success returns before hideLoading. A null response or any error,
                // with or without a message, hides the loading indicator.
                if (response != null) {
                    if (response.getErrCode() == 0) {
                        TradeResultBean tradeResultBean = (TradeResultBean) response.getObj();
                        // Loading is left for whatever observes tradeResult.
                        invoiceViewModel.tradeResult.setValue(tradeResultBean);
                        return;
                    } else if (TextUtils.isEmpty(response.getErrMsg())) {
                        invoiceViewModel.hideLoading();
                        return;
                    } else {
                        app.rxadapter.AppUtils.showToast(response.getErrMsg());
                    }
                }
                invoiceViewModel.hideLoading();
                return;
            default:
                InvoiceViewModel invoiceViewModel2 = this.owner;
                // Setting null notifies purchaserOptions observers that no options were loaded.
                invoiceViewModel2.purchaserOptions.setValue(null);
                ((Throwable) obj).printStackTrace();
                return;
        }
    }

    public TradeReportCallback(InvoiceViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
