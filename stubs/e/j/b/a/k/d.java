// Stand-in for MPAndroidChart's BubbleChartRenderer (minified e.j.b.a.k.d): draws the bubble data of a CombinedChart as circles.
package e.j.b.a.k;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.DataRenderer;

import e.j.b.a.l.k;

public class d extends DataRenderer {
    protected final CombinedChart chart;

    public d(CombinedChart chart, e.j.b.a.a.a animator, k viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        // Every bubble gets one fixed radius here, unlike MPAndroidChart, which sizes each bubble
        // from its entry.
        drawPoints(c, chart, chart.getBubbleData(), e.j.b.a.l.j.d(6f));
    }
}
