package app.einvoice.flow;

import app.callback.Callback0;
import app.callback.Callback1;
import app.common.DialogUtils;
import app.coroutine.result.VoidResult;
import app.lambda.CallbackBase;

public final class UserInfosRetryCallback extends CallbackBase implements Callback0, Callback1 {

    public final HomeFragment owner;

    public UserInfosRetryCallback(HomeFragment homeFragment) {
        super();
        this.owner = homeFragment;
    }

    @Override
    public Object call() {
        this.owner.getViewModel().loadUserInfos(false);
        return VoidResult.INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        DialogUtils.showCertDialog(this.owner.g0(), (String) obj);
        return VoidResult.INSTANCE;
    }
}
