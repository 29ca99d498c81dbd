package app.einvoice.flow;

import app.ui.base.BaseActivity;
import app.coroutine.result.Unit;
import app.function.Function1;
import app.lambda.BaseLambda;

public final class ShowStateObserver extends BaseLambda implements Function1 {
    public final SettingFragment fragment;

    @Override
    public final Object invoke(Object value) {
        // A null value fails when it is unboxed.
        boolean booleanValue = (Boolean) value;
        // The host activity must be a BaseActivity, or the cast throws.
        BaseActivity activity = (BaseActivity) fragment.f0();
        if(booleanValue) {
            activity.showLoadingDialog();
        } else {
            activity.dismissLoadingDialog();
        }
        return Unit.INSTANCE;
    }
    
    public ShowStateObserver(SettingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    
}
