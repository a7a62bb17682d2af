// Stand-in for MPAndroidChart's CombinedChartRenderer (minified e.j.b.a.k.f): one sub-renderer per kind of data present (list f), made by h() in the chart's draw order; g = the chart.
package e.j.b.a.k;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.DataRenderer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import e.j.b.a.l.k;

public class f extends DataRenderer {
    /** The sub-renderers, drawn in order. */
    public final List<DataRenderer> f = new ArrayList<>();
    /** The chart. */
    public final WeakReference<Chart<?>> g;

    public f(CombinedChart chart, e.j.b.a.a.a animator, k viewPortHandler) {
        super(animator, viewPortHandler);
        g = new WeakReference<>(chart);
        h();
    }

    /** (Re)creates the sub-renderers for the data the chart has. */
    public void h() {
        f.clear();
        CombinedChart chart = (CombinedChart) g.get();
        if (chart == null) return;
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BUBBLE:
                    if (chart.getBubbleData() != null) f.add(new d(chart, b, a_3));
                    break;
                case LINE:
                    if (chart.getLineData() != null) f.add(new j(chart, b, a_3));
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null) f.add(new e_2(chart, b, a_3));
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null) f.add(new p(chart, b, a_3));
                    break;
                // Bar data gets no renderer in this stub, unlike MPAndroidChart, which adds a bar
                // renderer for BAR.
                default:
                    break;
            }
        }
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer r : f) r.drawData(c);
    }

    @Override
    public void e(Canvas c) {
        for (DataRenderer r : f) r.e(c);
    }
}
