/*
 * Ignores the string it receives and calls HomeFragment.refreshVerifyHint for its owner; it
 * returns Unit, so it fits wherever a one-argument Kotlin function is expected.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class AccountRefreshCallback extends Lambda implements Function1 {

    public final HomeFragment owner;

    public AccountRefreshCallback(HomeFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        HomeFragment.refreshVerifyHint(this.owner);
        return Unit.INSTANCE;
    }
}
