package app.invoice.issue;

import java.util.List;

public final class PurchaserListLambda extends x9.c_2 implements w9.b_2 {
    public final PurchaserSearchHelper this$0;

    public PurchaserListLambda(PurchaserSearchHelper purchaserSearchHelper) {
        super();
        this.this$0 = purchaserSearchHelper;
    }

    @Override
    public final Object e(Object value) {
        // Hands one search result to mergePurchasers, which needs two such calls before it shows
        // the drop-down.
        List list = (List) value;
        PurchaserSearchHelper.mergePurchasers(this.this$0, list);
        return o9.h.a;
    }
}
