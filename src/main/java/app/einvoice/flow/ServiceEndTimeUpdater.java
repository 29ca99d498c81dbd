/*
 * Derives the service end time from an InvoiceAmountBean. It posts FullElecServiceEndTime, with T
 * replaced by a space, to the shared serviceEndTime value and copies that value into
 * SessionState.authEndDate. A null end time posts and stores an empty string instead.
 */
package app.einvoice.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.invoice.SessionState;
import kotlin.jvm.internal.Lambda;
import com.bellaza.einvoice.net.bean.InvoiceAmountBean;

public final class ServiceEndTimeUpdater extends Lambda implements Function1 {
    public final SettingFragment fragment;

    @Override
    public final Object invoke(Object value) {
        final InvoiceAmountBean amount = (InvoiceAmountBean) value;
        if(amount.FullElecServiceEndTime != null) {
            fragment.getFullEleShareViewModel().serviceEndTime.postValue(
                    amount.FullElecServiceEndTime.replace("T", " "));
            SessionState.authEndDate =
                    fragment.getFullEleShareViewModel().serviceEndTime.getValue();
        }
        else {
            fragment.getFullEleShareViewModel().serviceEndTime.postValue("");
            // An empty string rather than null is stored when the bean has no end time.
            SessionState.authEndDate = "";
        }
        return Unit.INSTANCE;
    }
    
    public ServiceEndTimeUpdater(SettingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
