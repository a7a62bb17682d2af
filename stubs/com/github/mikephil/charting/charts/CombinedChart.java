// Stand-in for MPAndroidChart's CombinedChart: draws line, candle, bubble and scatter data together, in its draw order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

/**
 * Installs the combined renderer, calls its h after each setData, and keeps a draw order that
 * ignores null or empty arrays.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> implements e.j.b.a.h.a.d {
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new e.j.b.a.k.f(this, animator, viewPortHandler);
    }

    @Override
    public void setData(CombinedData data) {
        super.setData(data);
        if (renderer instanceof e.j.b.a.k.f) ((e.j.b.a.k.f) renderer).h();
    }

    public DrawOrder[] getDrawOrder() { return drawOrder; }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) drawOrder = order;
    }

    @Override
    public LineData getLineData() { return data == null ? null : data.getLineData(); }
    @Override
    public CandleData getCandleData() { return data == null ? null : data.getCandleData(); }
    public ChartData<?> getBubbleData() { return data == null ? null : data.getBubbleData(); }
    public ChartData<?> getScatterData() { return data == null ? null : data.getScatterData(); }
}
