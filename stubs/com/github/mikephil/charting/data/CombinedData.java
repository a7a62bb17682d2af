// Stand-in for MPAndroidChart's CombinedData: line, candle, bubble and scatter data drawn in one chart; i holds all their sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet> {
    private LineData lineData;
    private CandleData candleData;
    private ChartData<?> bubbleData;
    private ChartData<?> scatterData;

    public void setData(LineData data) { lineData = data; rebuild(); }
    public void setData(CandleData data) { candleData = data; rebuild(); }
    public void setBubbleData(ChartData<?> data) { bubbleData = data; rebuild(); }
    public void setScatterData(ChartData<?> data) { scatterData = data; rebuild(); }
    public LineData getLineData() { return lineData; }
    public CandleData getCandleData() { return candleData; }
    public ChartData<?> getBubbleData() { return bubbleData; }
    public ChartData<?> getScatterData() { return scatterData; }

    private void rebuild() {
        i.clear();
        // Orders sets line, candle, bubble, scatter; MPAndroidChart orders line, bar, scatter,
        // candle, bubble.
        for (ChartData<?> d : new ChartData<?>[]{lineData, candleData, bubbleData, scatterData}) {
            if (d != null) i.addAll(d.i);
        }
    }
}
