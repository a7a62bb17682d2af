/*
 * Turns a numeric string into plain decimal text truncated to a given scale. Text that BigDecimal
 * cannot parse becomes zero at that scale.
 */
package app.leverage;

import java.math.BigDecimal;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class NumberUtils {
    public static final Companion Companion = new Companion(null);

    /** The same, in the static form Kotlin callers use. */
    public static String formatScale(String v1, int scale) {
        return Companion.formatScale(v1, scale);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NotNull
        public final String formatScale(@NotNull String v1, int scale) {
            String str = r2.n.h.t(v1, "\"", "", false, 4);

            boolean isCorrect = false;
            // This parse only checks validity; its result is dropped, and the value is parsed
            // again below from valueToUse.
            try {
                (new BigDecimal(str)).toString();
                isCorrect = true;
            } catch (Exception notANumber) {
                // not a number: falls back to "0" below
            }

            String valueToUse = "0";
            if(isCorrect) {
                valueToUse = str;
            }
            // ROUND_DOWN truncates toward zero, and toPlainString avoids exponent notation. A
            // parsed -1.239 at scale 2 gives "-1.23", and 1E+3 at scale 1 gives "1000.0".
            str = (new BigDecimal(valueToUse)).setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
            String p = str;
            return p;
        }
    }
}
