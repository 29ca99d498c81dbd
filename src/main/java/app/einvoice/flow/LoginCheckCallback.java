package app.einvoice.flow;

import app.callback.Callback0;
import app.callback.Callback1;
import app.coroutine.result.VoidResult;
import app.invoice.SessionState;
import app.lambda.CallbackBase;

public final class LoginCheckCallback extends CallbackBase implements Callback0, Callback1 {

    public final HomeFragment owner;

    public LoginCheckCallback(HomeFragment fragment) {
        super();
        this.owner = fragment;
    }

    /**
     * The no-argument form always reloads settings.
     */
    @Override
    public Object call() {
        this.owner.getViewModel().loadSettings();
        return VoidResult.INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        String text = (String) obj;
        // The String payload is unused. Account info is loaded only once a merchant has been
        // selected.
        if (SessionState.isMerchantSelected()) {
            this.owner.getViewModel().loadAccountInfo(SessionState.selectedFullEleAccount, SessionState.pendingAction);
        }
        return VoidResult.INSTANCE;
    }
}
