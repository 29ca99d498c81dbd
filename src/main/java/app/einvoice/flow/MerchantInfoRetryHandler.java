/*
 * Failure callback that bumps the getMerchantInfoFailLiveData counter in the home fragment's
 * merchantIndexMap and restarts the periodic request while the count is under
 * owner.timeoutSeconds.
 */
package app.einvoice.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Counts failures of the invoice amount request (storeLoading) and reloads it while under the limit.
 */
public final class MerchantInfoRetryHandler extends Lambda
    implements Function1 {

    public final HomeFragment owner;

    public MerchantInfoRetryHandler(HomeFragment paramHomeFragment) {
        super(1);
        this.owner = paramHomeFragment;
    }

    @Override
    public final Object invoke(Object paramObj) {
        Boolean isLoggedIn = (Boolean) paramObj;
        // A missing key counts as zero failures; nothing in this class resets the counter.
        int retryCount =
            owner.merchantIndexMap.containsKey("getMerchantInfoFailLiveData")
                ? ((Number) owner.merchantIndexMap.get("getMerchantInfoFailLiveData"))
                    .intValue()
                : 0;
                
        owner.merchantIndexMap.put("getMerchantInfoFailLiveData", retryCount + 1);

        // Retries while the new count stays below timeoutSeconds. With a limit of 3, the first and
        // second failures retry and the third does not.
        if (retryCount + 1 < owner.timeoutSeconds) {
            HomeFragment.startPeriodicRequest(owner, new InvoiceAmountHandler(owner));
        }

        return Unit.INSTANCE;
    }
}
