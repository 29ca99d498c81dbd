/*
 * Failure callback that counts attempts in the fragment's merchantIndexMap under the key
 * fullEleAccountFailLiveData. It restarts the periodic FullEleAccountHandler request while the new
 * count stays below the fragment's timeoutSeconds.
 */
package app.einvoice.flow;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FullEleAccountRetryAction extends Lambda implements Function1 {
    public final HomeFragment fragment;

    @Override
    public final Object invoke(Object value) {
        int count;
        Boolean failed = (Boolean) value;
        // An absent key means no earlier failure, so the count starts at 0. The Boolean that is
        // passed in is not read.
        if(fragment.merchantIndexMap.containsKey("fullEleAccountFailLiveData")) {
            Object stored = fragment.merchantIndexMap.get("fullEleAccountFailLiveData");
            Intrinsics.checkNotNull(stored);
            count = ((Number) stored).intValue();
        }
        else {
            count = 0;
        }
        fragment.merchantIndexMap.put("fullEleAccountFailLiveData", count + 1);
        // Worked example: with timeoutSeconds 3, three failures store 1, 2 and 3. A retry follows
        // only the first two, because 3 < 3 is false.
        if(count + 1 < fragment.timeoutSeconds) {
            HomeFragment.startPeriodicRequest(fragment,
                    new FullEleAccountHandler(fragment));
        }
        return Unit.INSTANCE;
    }
    
    public FullEleAccountRetryAction(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
