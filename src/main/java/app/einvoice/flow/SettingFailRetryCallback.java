/*
 * Counts setting load failures under "settingFailLiveData" in merchantIndexMap. While the
 * incremented count is below timeoutSeconds, it schedules a LoginCheckCallback through
 * HomeFragment.startPeriodicRequest.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SettingFailRetryCallback extends Lambda implements Function1 {

    public final HomeFragment owner;

    public SettingFailRetryCallback(HomeFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;

        int intValue = 0;
        if (this.owner.merchantIndexMap.containsKey("settingFailLiveData")) {
            Object count = this.owner.merchantIndexMap.get("settingFailLiveData");
            Intrinsics.checkNotNull(count);
            intValue = ((Number) count).intValue();
        }
        // The count is stored before the comparison, so the limit includes the current failure:
        // with timeoutSeconds 5, counts 1 to 4 retry and count 5 stops, giving four retries.
        this.owner.merchantIndexMap.put("settingFailLiveData", intValue + 1);
        if (intValue + 1 < this.owner.timeoutSeconds) {
            HomeFragment.startPeriodicRequest(this.owner, new LoginCheckCallback(this.owner));
        }
        return Unit.INSTANCE;
    }
}
