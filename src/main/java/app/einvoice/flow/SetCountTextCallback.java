/*
 * Writes an Integer count into the tvExpNum label of HomeFragment's binding. A null value is shown
 * as "0", so the label never reads "null".
 */
package app.einvoice.flow;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SetCountTextCallback extends Lambda implements Function1 {

    public final HomeFragment owner;

    public SetCountTextCallback(HomeFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        if (num == null)
            this.owner.getBinding().tvExpNum.setText("0");
        else
            this.owner.getBinding().tvExpNum.setText(String.valueOf(num.intValue()));
        return Unit.INSTANCE;
    }
}
