package app.einvoice.flow;

import app.callback.Callback1;
import kotlin.jvm.internal.Intrinsics;
import app.coroutine.result.VoidResult;
import app.lambda.CallbackBase;

public final class SettingFailRetryCallback extends CallbackBase implements Callback1 {

    public final HomeFragment owner;

    public SettingFailRetryCallback(HomeFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final Object call(Object obj) {
        Boolean value = (Boolean) obj;

        // Each failure count is kept in merchantIndexMap under its own key. A missing key counts
        // as zero.
        int intValue = 0;
        if (this.owner.merchantIndexMap.containsKey("settingFailLiveData")) {
            Object count = this.owner.merchantIndexMap.get("settingFailLiveData");
            Intrinsics.checkNotNull(count);
            intValue = ((Number) count).intValue();
        }
        this.owner.merchantIndexMap.put("settingFailLiveData", intValue + 1);
        // Retries while the new count stays below timeoutSeconds. With 5, failures 1 to 4 retry
        // and the fifth does not.
        if (intValue + 1 < this.owner.timeoutSeconds) {
            HomeFragment.startPeriodicRequest(this.owner, new LoginCheckCallback(this.owner));
        }
        return VoidResult.INSTANCE;
    }
}
