package app.einvoice.flow;

import app.callback.Callback1;
import app.coroutine.result.VoidResult;
import app.lambda.CallbackBase;

public final class AccountRefreshCallback extends CallbackBase implements Callback1 {

    public final HomeFragment owner;

    public AccountRefreshCallback(HomeFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final Object call(Object obj) {
        // The String payload is ignored; every emission refreshes the verify hint.
        String text = (String) obj;
        HomeFragment.refreshVerifyHint(this.owner);
        return VoidResult.INSTANCE;
    }
}
