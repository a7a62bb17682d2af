// Stand-in for MPAndroidChart's YAxis: side, label position (field R), zero line (M) and min/max label width (T/U).
package com.github.mikephil.charting.components;

/**
 * Adds the side, label position R, zero-line flag M and label-area width limits T and U.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency side;
    /** Draw a line at zero. */
    public boolean M;
    /** Where the labels go. */
    public YAxisLabelPosition R = YAxisLabelPosition.OUTSIDE_CHART;
    /** Minimum width of the label area, px. */
    public float T;
    /** Maximum width of the label area, px (0 = no limit). */
    public float U;

    public YAxis(AxisDependency side) { this.side = side; }

    public AxisDependency getAxisDependency() { return side; }
    public void setLabelPosition(YAxisLabelPosition position) { R = position; }
    public YAxisLabelPosition getLabelPosition() { return R; }
    public void setDrawZeroLine(boolean enabled) { M = enabled; }
}
