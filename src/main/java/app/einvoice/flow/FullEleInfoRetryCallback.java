/*
 * Serves as both a no-argument and a one-argument HomeFragment callback. Called with no argument,
 * it reloads seller info. Called with a Boolean, it ignores the value and reloads the merchant
 * list with false.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class FullEleInfoRetryCallback extends Lambda implements Function0, Function1 {

    public final HomeFragment owner;

    public FullEleInfoRetryCallback(HomeFragment homeFragment) {
        super(1);
        this.owner = homeFragment;
    }

    @Override
    public Object invoke() {
        this.owner.getViewModel().loadSellerInfo();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        this.owner.getViewModel().loadMerchants(false);
        return Unit.INSTANCE;
    }
}
