/*
 * Single-method interface, so a lambda can supply the chart's number formatting.
 */
package app.chart;

/** Formats a chart value (axis label, legend value) as text. */
public interface DrawConfig {
    String format(float value);
}
