/*
 * Shared one-argument callback for tax rate results that does nothing with the value and returns
 * Unit.
 */
package app.goods;

import com.bellaza.einvoice.net.bean.TaxRateBean;

public final class NoopTaxRateCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NoopTaxRateCallback INSTANCE = new NoopTaxRateCallback();

    public NoopTaxRateCallback() {
        super(1);
    }

    public final Object invoke(Object obj) {
        // The cast still throws for an argument that is not a TaxRateBean; null passes.
        TaxRateBean taxRateBean = (TaxRateBean) obj;
        return kotlin.Unit.INSTANCE;
    }
}
