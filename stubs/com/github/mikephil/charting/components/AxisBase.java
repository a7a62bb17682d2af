// Stand-in for MPAndroidChart's AxisBase: range (computed from the data or fixed), label count, grid/axis-line/label flags and colours.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Holds the axis flags and range; calculate keeps any fixed ends and widens a zero-width range by
 * 1 each way, so 5 to 5 becomes 4 to 6.
 */
public abstract class AxisBase extends ComponentBase {
    /** Grid line colour. */
    public int h = 0xFFCCCCCC;
    /** Draw grid lines. */
    public boolean t = true;
    /** Draw the axis line. */
    public boolean u = true;
    /** Draw labels. */
    public boolean v = true;
    public DashPathEffect gridDash;
    public int labelCount = 6;
    public boolean forceLabels;
    public boolean granularityEnabled;
    public ValueFormatter formatter = new ValueFormatter();
    private boolean customMin, customMax;
    public float mAxisMinimum, mAxisMaximum;

    public void setDrawGridLines(boolean enabled) { t = enabled; }
    public void setDrawAxisLine(boolean enabled) { u = enabled; }
    public void setDrawLabels(boolean enabled) { v = enabled; }
    public void setGridColor(int color) { h = color; }

    /** Dashed grid lines: line length, space length, phase. */
    public void c(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    /** Same as setLabelCount. */
    public void j(int count, boolean force) { setLabelCount(count, force); }

    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public void setValueFormatter(ValueFormatter f) { formatter = f == null ? new ValueFormatter() : f; }
    public ValueFormatter getValueFormatter() { return formatter; }

    public void setAxisMinimum(float min) { customMin = true; mAxisMinimum = min; }
    public void setAxisMaximum(float max) { customMax = true; mAxisMaximum = max; }
    /** Same as setAxisMinimum. */
    public void i(float min) { setAxisMinimum(min); }
    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void resetAxisMinimum() { customMin = false; }
    public void resetAxisMaximum() { customMax = false; }

    /** Takes the data range for whichever ends are not fixed. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? mAxisMinimum : dataMin;
        float max = customMax ? mAxisMaximum : dataMax;
        if (max - min == 0f) {
            max += 1f;
            min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    public float getRange() { return mAxisMaximum - mAxisMinimum; }
}
