/*
 * Maps each LoadState the order query screen receives onto its adapter's load-more footer, which
 * it marks as failed, ended, loading or complete.
 */
package app.einvoice.flow;

import loadmore.LoadState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

public final class InvoiceTypeObserver extends Lambda
    implements Function1 {

    public final OrderQueryFragment owner;

    public InvoiceTypeObserver(OrderQueryFragment paramOrderQueryFragment) {
        super(1);
        this.owner = paramOrderQueryFragment;
    }

    /**
     * Turns an enum ordinal into a switch case: ordinal 2 gives case 1, ordinal 3 gives case 2 and
     * ordinal 1 gives case 3. Every other slot stays 0 and falls to the default branch. The array
     * is sized from LoadState.values(), so the fixed indices need at least four constants.
     */
    public static final class StatusMapping {
        public static final int[] ordinalToCase;

        // 按枚举序号映射到分支编号
        static {
            int[] arr = new int[LoadState.values().length];

            try {
                arr[2] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                arr[3] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                arr[1] = 3;
            } catch (NoSuchFieldError e) {}
            
            ordinalToCase = arr;
        }
    }

    @Override
    public final Object invoke(Object paramObj) {
        LoadState state = (LoadState) paramObj;
        // A null state keeps -1 and, like ordinal 0, takes the default branch.
        int type = -1;
        if (state != null) {
            type = StatusMapping.ordinalToCase[state.ordinal()];
        }
        
        switch (type) {
            case 1:
                owner.getAdapter().getLoadMoreModule().loadMoreFail();
                break;
            case 2:
                owner.getAdapter().getLoadMoreModule().loadMoreEnd();
                break;
            case 3:
                owner.getAdapter().getLoadMoreModule().loadMoreToLoading();
                break;
            default:
                BaseLoadMoreModule vm = owner.getAdapter().getLoadMoreModule();
                // loadMoreComplete runs only when the module has a load-more view.
                if (vm.hasLoadMoreView()) {
                    LoadState completeState = LoadState.Complete;
                    vm.loadMoreComplete();
                }
        }
        return Unit.INSTANCE;
    }
}
