/*
 * Loads and shows invoice totals on the home screen. The no-argument invoke requests the amounts
 * from the view model. The one-argument invoke writes the month, season and year totals, each with
 * a 元 suffix, into three text views. It also publishes the service end time to the shared view
 * model and to SessionState.authEndDate. MerchantInfoRetryHandler passes a new instance of this
 * class to startPeriodicRequest after a failure.
 */
package app.einvoice.flow;

import androidx.lifecycle.MutableLiveData;

import com.bellaza.einvoice.net.bean.InvoiceAmountBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.invoice.SessionState;

public final class InvoiceAmountHandler extends Lambda
    implements Function1,
        Function0 {

    public final HomeFragment owner;

    public InvoiceAmountHandler(HomeFragment paramHomeFragment) {
        super(1);
        this.owner = paramHomeFragment;
    }

    @Override
    public final Object invoke() {
        owner.getViewModel()
            .loadInvoiceAmount();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object paramObj) {
        InvoiceAmountBean amountBean = (InvoiceAmountBean) paramObj;
        owner.getBinding()
            .tvMoneyContent1.setText(
                amountBean.MonthTotalAmount + "元"
            );
            
        owner.getBinding()
            .tvMoneyContent2.setText(
                amountBean.SeasonTotalAmount + "元"
            );
            
        owner.getBinding()
            .tvMoneyContent3.setText(
                amountBean.YearTotalAmount + "元"
            );

        // A null end time shows as an empty string and also clears authEndDate, so an earlier
        // value does not linger.
        if (amountBean.FullElecServiceEndTime != null) {
            MutableLiveData<String> endTimeData =
                owner.getFullEleShareViewModel().serviceEndTime;
            String endTime = amountBean.FullElecServiceEndTime;
            Intrinsics.checkNotNullExpressionValue(
                endTime,
                "it.FullElecServiceEndTime");
            // Replacing the T separator with a space turns an ISO-style date-time into a more
            // readable form.
            endTimeData.setValue(
                endTime.replace("T", " ")
            );
            // LiveData.setValue stores the value immediately on the main thread, so getValue
            // returns the string just set.
            SessionState.authEndDate =
                owner.getFullEleShareViewModel().serviceEndTime.getValue();
        } else {
            owner.getFullEleShareViewModel().serviceEndTime.setValue("");
            SessionState.authEndDate = "";
        }

        return Unit.INSTANCE;
    }
}
