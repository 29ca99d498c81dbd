/*
 * Counts FullEle info failures in the owner's merchantIndexMap under "fullEleInfoFailLiveData".
 * While the new count stays below timeoutSeconds, it schedules another attempt through
 * HomeFragment.startPeriodicRequest with a FullEleInfoRetryCallback.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/** 轮询重试：全电账号错误重试 **/
public final class FullEleInfoFailRetryCallback extends Lambda implements Function1 {

    public final HomeFragment owner;

    public FullEleInfoFailRetryCallback(HomeFragment homeFragment) {
        super(1);
        this.owner = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        int intValue = 0;
        if (this.owner.merchantIndexMap.containsKey("fullEleInfoFailLiveData")) {
            Object count = this.owner.merchantIndexMap.get("fullEleInfoFailLiveData");
            Intrinsics.checkNotNull(count);
            intValue = ((Number) count).intValue();
        }
        this.owner.merchantIndexMap.put("fullEleInfoFailLiveData", intValue + 1);
        // Example: with timeoutSeconds 3, the first failure stores 1 and retries, the second
        // stores 2 and retries, and the third stores 3 and stops. This class never resets the
        // counter.
        if (intValue + 1 < this.owner.timeoutSeconds) {
            HomeFragment.startPeriodicRequest(this.owner, new FullEleInfoRetryCallback(this.owner));
        }
        return Unit.INSTANCE;
    }
}
