/*
 * Handles InvoiceViewModel results by kind. Kind 0 is a failure that marks the flow completed.
 * Kind 1 publishes the purchaser list from a successful response and ignores any other response
 * without feedback. Any other kind is a failure that hides loading. Every failure branch also
 * prints the stack trace.
 */
package app.invoice;

import com.bellaza.einvoice.net.bean.BaseResponse;

import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class TradeListCallback implements Consumer {
    public final int kind;
    public final InvoiceViewModel owner;


    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                InvoiceViewModel invoiceViewModel = this.owner;
                // On failure completed is still set to TRUE, so observers waiting on completion
                // move on.
                invoiceViewModel.completed.setValue(Boolean.TRUE);
                ((Throwable) obj).printStackTrace();
                return;
            case 1:
                InvoiceViewModel invoiceViewModel2 = this.owner;
                BaseResponse response = (BaseResponse) obj;
                Objects.requireNonNull(invoiceViewModel2);
                // A null response or non-zero code is ignored: no toast, no hideLoading and no
                // change to purchasers.
                if (response != null && response.getErrCode() == 0) {
                    List purchasers = (List) response.getObj();
                    invoiceViewModel2.purchasers.setValue(purchasers);
                    return;
                }
                return;
            default:
                this.owner.hideLoading();
                ((Throwable) obj).printStackTrace();
                return;
        }
    }

    public TradeListCallback(InvoiceViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
