/*
 * Shows, as its text, the values of the first highlight on the bound chart. setChart binds the
 * chart and asks for a redraw, and each onDraw rebuilds the text first.
 */
package com.garvarex.exchange.klinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.Locale;

/** The info line of KLineView: shows the value highlighted on the chart it is bound to. */
public class KLineInfoView extends AppCompatTextView {
    private MyCombinedChart chart;

    public KLineInfoView(Context context) {
        super(context);
    }

    public KLineInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChart(MyCombinedChart chart) {
        this.chart = chart;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Highlight[] h = chart == null ? null : chart.getHighlighted();
        // Having no chart, no highlight or a null first highlight gives empty text. Otherwise a_3
        // 1712.4 and c 0.123456 print as "1712  0.1235".
        String text = h == null || h.length == 0 || h[0] == null ? "" : String.format(Locale.US, "%.0f  %.4f", h[0].a_3, h[0].c);
        // Setting text asks for another redraw, so it happens only on a change.
        if (!text.contentEquals(getText())) setText(text);
        super.onDraw(canvas);
    }
}
