package app.format;

import java.math.BigDecimal;

/**
 * Display formats.
 */
public final class FormatUtils {

    /** A rate such as "0.13" shown as a percentage: "13%". */
    public static String formatPercent(String rate) {
        return new BigDecimal(rate).movePointRight(2).stripTrailingZeros().toPlainString() + "%";
    }
}
