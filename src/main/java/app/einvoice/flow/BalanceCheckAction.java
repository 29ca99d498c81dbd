package app.einvoice.flow;

import app.coroutine.result.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.function.Function1;
import app.lambda.BaseLambda;

public final class BalanceCheckAction extends BaseLambda implements Function1 {
    public final HomeFragment fragment;

    @Override
    public final Object invoke(Object value) {
        Integer it = (Integer) value;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // A non-negative value ends loading. A negative one schedules periodic account-list
        // requests instead. A null value fails when it is unboxed.
        if(it >= 0) {
            fragment.getViewModel().setLoading(false);
        } else {
            HomeFragment.startPeriodicRequest(fragment, new AccountListHandler(fragment));
        }
        return Unit.INSTANCE;
    }

    public BalanceCheckAction(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
