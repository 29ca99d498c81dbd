package app.format;

import java.math.BigDecimal;

public final class FormatUtils {

    /** A rate such as "0.13" as a percentage text, "13%". */
    public static String formatPercent(String rate) {
        return new BigDecimal(rate).multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString() + "%";
    }
}
