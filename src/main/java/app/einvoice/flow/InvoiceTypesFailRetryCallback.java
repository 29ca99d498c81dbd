/*
 * Counts invoice type load failures under "invoiceTypesFailLiveData" in merchantIndexMap. While
 * the new count is below timeoutSeconds, it schedules a retry that calls loadMerchantInfo on the
 * owner's view model.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class InvoiceTypesFailRetryCallback extends Lambda implements Function1 {

    public final HomeFragment owner;

    public InvoiceTypesFailRetryCallback(HomeFragment homeFragment) {
        super(1);
        this.owner = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        int intValue = 0;
        // A missing key starts the count at 0, so the first failure stores 1.
        if (this.owner.merchantIndexMap.containsKey("invoiceTypesFailLiveData")) {
            Object count = this.owner.merchantIndexMap.get("invoiceTypesFailLiveData");
            Intrinsics.checkNotNull(count);
            intValue = ((Number) count).intValue();
        }
        this.owner.merchantIndexMap.put("invoiceTypesFailLiveData", intValue + 1);
        // With timeoutSeconds at 1 or below, no retry is ever scheduled, because the first failure
        // already gives 1 < 1, which is false.
        if (intValue + 1 < this.owner.timeoutSeconds) {
            HomeFragment.startPeriodicRequest(this.owner, () -> {
                this.owner.getViewModel().loadMerchantInfo();
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
