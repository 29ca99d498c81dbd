package app.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Money sums on decimal strings, rounded half up to the cent. */
public final class MoneyUtils {

    public static String add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String sub(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The amount without tax: money / (1 + taxRate). */
    public static String calcNoTax(String money, String taxRate) {
        return new BigDecimal(money).divide(BigDecimal.ONE.add(new BigDecimal(taxRate)), 2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatMoney(String money, int scale) {
        return new BigDecimal(money).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
