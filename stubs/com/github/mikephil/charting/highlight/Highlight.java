// Stand-in for MPAndroidChart's Highlight: a selected value. a_3 = x, c = y, d = x pixel, f = data-set index, h = axis side, e_3 = stack index.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;

public class Highlight {
    public float a_3;
    public float c;
    public float d;
    public float yPx;
    public int f;
    public int e_3 = -1;
    public YAxis.AxisDependency h;

    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex, YAxis.AxisDependency axis) {
        a_3 = x;
        c = y;
        d = xPx;
        this.yPx = yPx;
        f = dataSetIndex;
        h = axis;
    }

    public float getX() { return a_3; }
    public float getY() { return c; }
    public int getDataSetIndex() { return f; }
}
