package app.goods;

import com.bellaza.einvoice.net.bean.TaxRateBean;

public final class NoopTaxRateCallback extends x9.c_2 implements w9.b_2 {
    public static final NoopTaxRateCallback INSTANCE = new NoopTaxRateCallback();

    /**
     * The cast throws for a non-null value of another type. Otherwise the value is ignored.
     */
    public final Object e(Object obj) {
        TaxRateBean taxRateBean = (TaxRateBean) obj;
        return o9.h.a;
    }
}
