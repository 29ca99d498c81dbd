package app.einvoice.flow;

import app.callback.Callback1;
import app.coroutine.result.VoidResult;
import app.lambda.CallbackBase;

public final class SetCountTextCallback extends CallbackBase implements Callback1 {

    public final HomeFragment owner;

    public SetCountTextCallback(HomeFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final Object call(Object obj) {
        Integer num = (Integer) obj;
        // A null count shows 0. Otherwise the integer is shown as plain digits.
        if (num == null)
            this.owner.getBinding().countText.setText("0");
        else
            this.owner.getBinding().countText.setText(String.valueOf(num.intValue()));
        return VoidResult.INSTANCE;
    }
}
