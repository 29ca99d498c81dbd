package app.invoice.issue;

import app.common.MainThreadPoster;

public final class SearchDebounceLambda extends x9.c_2 implements w9.b_2 {
    public final PurchaserSearchHelper this$0;
    public final String $key;

    public SearchDebounceLambda(PurchaserSearchHelper purchaserSearchHelper, String key) {
        super();
        this.this$0 = purchaserSearchHelper;
        this.$key = key;
    }

    @Override
    public final Object e(Object value) {
        // Starts the purchaser search for the text captured at edit time through MainThreadPoster.
        MainThreadPoster.getInstance().post(new DeferredTask(this.this$0, this.$key, 0));
        return o9.h.a;
    }
}
