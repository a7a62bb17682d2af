/*
 * Formats a chart value by passing its Float string form to CommonUtils.showSNormal and returning
 * that result unchanged.
 */
package app.format;

import app.chart.DrawConfig;
import app.common.CommonUtils;

import org.jetbrains.annotations.NotNull;

public final class PlainNumberFormatter implements DrawConfig {
    @Override
    @NotNull
    public String format(float value) {
        String formatted = CommonUtils.showSNormal(String.valueOf(value));
        return formatted;
    }
}
