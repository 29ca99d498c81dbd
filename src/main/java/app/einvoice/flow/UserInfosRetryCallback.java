/*
 * Dual-purpose HomeFragment callback. With no argument, it reloads merchants with false. With a
 * string, it shows a certificate dialog for that string through DialogUtils.showCertDialog.
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.common.DialogUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class UserInfosRetryCallback extends Lambda implements Function0, Function1 {

    public final HomeFragment owner;

    public UserInfosRetryCallback(HomeFragment homeFragment) {
        super(1);
        this.owner = homeFragment;
    }

    @Override
    public Object invoke() {
        this.owner.getViewModel().loadMerchants(false);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj) {
        // requireContext() throws if the fragment is no longer attached when the message arrives.
        DialogUtils.showCertDialog(this.owner.requireContext(), (String) obj);
        return Unit.INSTANCE;
    }
}
