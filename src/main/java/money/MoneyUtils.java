package money;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money sums on decimal strings, kept to two places (half up).
 */
public final class MoneyUtils {

    public static String add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String sub(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The part of an amount with tax that is not tax: amount / (1 + taxRate), taxRate such as "0.13". */
    public static String calcNoTax(String amount, String taxRate) {
        BigDecimal divisor = BigDecimal.ONE.add(new BigDecimal(taxRate));
        return new BigDecimal(amount).divide(divisor, 2, RoundingMode.HALF_UP).toPlainString();
    }
}
