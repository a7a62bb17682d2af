// Stand-in for MPAndroidChart's ScatterChartRenderer (minified e.j.b.a.k.p): draws the scatter data of a CombinedChart as dots.
package e.j.b.a.k;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.DataRenderer;

import e.j.b.a.l.k;

public class p extends DataRenderer {
    protected final CombinedChart chart;

    public p(CombinedChart chart, e.j.b.a.a.a animator, k viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        // Dots are a fixed 2.5 dp, while MPAndroidChart sizes each set's shapes by that set's own
        // shape size.
        drawPoints(c, chart, chart.getScatterData(), e.j.b.a.l.j.d(2.5f));
    }
}
