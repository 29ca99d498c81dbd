/*
 * Runs when the 200 ms delay started by PurchaserSearchHelper's text watcher ends, off the main
 * thread. It posts a type 0 DeferredTask carrying the typed key to the main thread, and that task
 * sends the purchaser name search.
 */
package app.invoice.issue;

import app.common.MainThreadPoster;

public final class SearchDebounceLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PurchaserSearchHelper this$0;
    public final String $key;

    public SearchDebounceLambda(PurchaserSearchHelper purchaserSearchHelper, String key) {
        super(1);
        this.this$0 = purchaserSearchHelper;
        this.$key = key;
    }

    @Override
    public final Object invoke(Object value) {
        MainThreadPoster.getInstance().post(new DeferredTask(this.this$0, this.$key, 0));
        return kotlin.Unit.INSTANCE;
    }
}
