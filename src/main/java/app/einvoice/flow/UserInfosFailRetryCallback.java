/*
 * Counts user info failures under "userInfosFailLiveData" in merchantIndexMap. While the new count
 * is below timeoutSeconds, it schedules a UserInfosRetryCallback through
 * HomeFragment.startPeriodicRequest. Each key in that map is its own counter, so these failures do
 * not use up the limits of the other retry callbacks.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/** 轮询重试：用户信息错误重试 **/
public final class UserInfosFailRetryCallback extends Lambda implements Function1 {

    public final HomeFragment owner;

    public UserInfosFailRetryCallback(HomeFragment homeFragment) {
        super(1);
        this.owner = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        int intValue = 0;
        if (this.owner.merchantIndexMap.containsKey("userInfosFailLiveData")) {
            Object count = this.owner.merchantIndexMap.get("userInfosFailLiveData");
            Intrinsics.checkNotNull(count);
            // The value is read as a Number, so any boxed numeric type stored under the key works.
            intValue = ((Number) count).intValue();
        }
        this.owner.merchantIndexMap.put("userInfosFailLiveData", intValue + 1);
        if (intValue + 1 < this.owner.timeoutSeconds) {
            HomeFragment.startPeriodicRequest(this.owner, new UserInfosRetryCallback(this.owner));
        }
        return Unit.INSTANCE;
    }
}
