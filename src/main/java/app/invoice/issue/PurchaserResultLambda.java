/*
 * Forwards a purchaser result list into PurchaserSearchHelper.mergePurchasers. The helper updates
 * or hides its drop-down only when the second of two such calls since the last edit arrives.
 */
package app.invoice.issue;

import java.util.List;

public final class PurchaserResultLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PurchaserSearchHelper this$0;

    public PurchaserResultLambda(PurchaserSearchHelper purchaserSearchHelper) {
        super(1);
        this.this$0 = purchaserSearchHelper;
    }

    @Override
    public final Object invoke(Object value) {
        List list = (List) value;
        PurchaserSearchHelper.mergePurchasers(this.this$0, list);
        return kotlin.Unit.INSTANCE;
    }
}
