/*
 * Extends CombinedChart only to carry two marker views and the KLineData they read. setMarkers
 * stores all three and asks for a redraw, and the getters hand them back.
 */
package com.garvarex.exchange.klinechart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.shared.core.chart.data.KLineData;
import com.github.mikephil.charting.charts.CombinedChart;

/**
 * The combined chart of KLineView (candles, volume, MACD, KDJ). It also keeps the marker views and the
 * K-line data the markers read when a value is highlighted.
 */
public class MyCombinedChart extends CombinedChart {
    /**
     * All three fields stay null until setMarkers runs, so callers of the getters must handle null
     * before then.
     */
    private View leftMarker;
    private View bottomMarker;
    private KLineData markerData;

    public MyCombinedChart(Context context) {
        super(context);
    }

    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the side and bottom marker views and the data they show. */
    public void setMarkers(View left, View bottom, KLineData data) {
        leftMarker = left;
        bottomMarker = bottom;
        markerData = data;
        // invalidate makes the chart draw again once the new markers are in place.
        invalidate();
    }

    public View getLeftMarker() {
        return leftMarker;
    }

    public View getBottomMarker() {
        return bottomMarker;
    }

    public KLineData getMarkerData() {
        return markerData;
    }
}
