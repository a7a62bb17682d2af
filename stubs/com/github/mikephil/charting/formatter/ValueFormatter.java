// Stand-in for MPAndroidChart's ValueFormatter: turns axis and data values into label text.
package com.github.mikephil.charting.formatter;

import java.math.BigDecimal;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        // Rounds to two places; MPAndroidChart returns String.valueOf(value).
        BigDecimal d = new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return d.toPlainString();
    }

    public String getAxisLabel(float value, Object axis) {
        return getFormattedValue(value);
    }
}
