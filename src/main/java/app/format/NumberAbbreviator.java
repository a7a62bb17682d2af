/*
 * Formats a chart value with two decimals, adding a K, M or B suffix after dividing by the largest
 * threshold the value exceeds.
 */
package app.format;

import app.chart.DrawConfig;

import java.util.Arrays;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class NumberAbbreviator implements DrawConfig {
    public final int[] thresholds = new int[]{1000, 1000000, 1000000000};
    public final String[] suffixes = new String[]{"K", "M", "B"};

    @Override
    @NotNull
    public String format(float value) {
        String suffix;
        float number = value;
        // Thresholds are tried from largest down, so the first one exceeded wins. For example,
        // 2500000 becomes "2.50M". Exactly 1000 stays "1000.00" because the test is strictly
        // greater, and negative values never get a suffix.
        for(int i = this.thresholds.length - 1; i >= 0; --i) {
            if(number > (float)this.thresholds[i]) {
                number /= (float)this.thresholds[i];
                suffix = this.suffixes[i];
                return String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{number}, 1)) + suffix;
            }
        }

        suffix = "";
        return String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{number}, 1)) + suffix;
    }
}
