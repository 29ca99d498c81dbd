package app.einvoice.flow;

import app.callback.Callback0;
import app.callback.Callback1;
import app.coroutine.result.VoidResult;
import app.lambda.CallbackBase;

public final class FullEleInfoRetryCallback extends CallbackBase implements Callback0, Callback1 {

    public final HomeFragment owner;

    public FullEleInfoRetryCallback(HomeFragment homeFragment) {
        super();
        this.owner = homeFragment;
    }

    @Override
    public Object call() {
        this.owner.getViewModel().loadFullEleInfo();
        return VoidResult.INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        Boolean value = (Boolean) obj;
        this.owner.getViewModel().loadUserInfos(false);
        return VoidResult.INSTANCE;
    }
}
