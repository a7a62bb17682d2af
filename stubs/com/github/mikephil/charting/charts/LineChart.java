// Stand-in for MPAndroidChart's LineChart: a BarLineChartBase that draws LineData as lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

/**
 * Uses its LineData directly as the line data.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new e.j.b.a.k.j(this, animator, viewPortHandler);
    }

    @Override
    public LineData getLineData() {
        return data;
    }
}
