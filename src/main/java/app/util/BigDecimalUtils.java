package app.util;

import java.math.BigDecimal;

/**
 * Decimal arithmetic on numeric values given as strings, numbers or BigDecimals; null, blank
 * or unparsable counts as zero.
 */
public final class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    private static BigDecimal big(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        String s = value == null ? "" : value.toString().trim();
        try {
            return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal add(Object a, Object b) {
        return big(a).add(big(b));
    }

    public static BigDecimal sub(Object a, Object b) {
        return big(a).subtract(big(b));
    }

    /** Drops trailing zeros and a trailing dot: "1.500" gives "1.5", "2.0" gives "2". */
    public static String subZeroAndDot(String value) {
        if (value == null || value.indexOf('.') < 0) {
            return value;
        }
        return value.replaceAll("0+$", "").replaceAll("\\.$", "");
    }
}
