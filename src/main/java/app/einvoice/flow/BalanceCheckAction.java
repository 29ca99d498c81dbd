/*
 * Callback that takes an Integer result for a HomeFragment. A non-negative value ends the loading
 * state, and a negative one starts a periodic request driven by a new AccountListHandler.
 */
package app.einvoice.flow;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BalanceCheckAction extends Lambda implements Function1 {
    public final HomeFragment fragment;

    @Override
    public final Object invoke(Object value) {
        Integer it = (Integer) value;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Zero counts as success. For example, 0 clears loading, while -1 schedules the repeating
        // request.
        if(it >= 0) {
            fragment.getViewModel().setLoading(false);
        } else {
            HomeFragment.startPeriodicRequest(fragment, new AccountListHandler(fragment));
        }
        return Unit.INSTANCE;
    }

    public BalanceCheckAction(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
