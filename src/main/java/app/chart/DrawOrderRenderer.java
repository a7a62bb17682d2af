/*
 * Rebuilds the sub-renderer list f for a CombinedChart in the chart's draw order.
 * CandleExtremesRenderer is used for candle data, and library renderers are used for bubble, line
 * and scatter data. Any order whose data is null is skipped. Draw orders with no case here, such
 * as BAR, add nothing.
 */
package app.chart;

import com.github.mikephil.charting.charts.CombinedChart;

import e.j.b.a.k.f;
import e.j.b.a.k.j;
import e.j.b.a.k.p;
import e.j.b.a.l.k;

public class DrawOrderRenderer extends f {

    public DrawOrderRenderer(CombinedChart chart, e.j.b.a.a.a animator, k viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void h() {
        // Clearing first keeps repeated calls from stacking duplicate renderers.
        f.clear();

        CombinedChart chart = (CombinedChart) g.get();
        // If g yields no chart, the list stays empty.
        if (chart == null)
            return;

        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BUBBLE:
                    if (chart.getBubbleData() != null)
                        f.add(new e.j.b.a.k.d(chart, b, a_3));
                    break;
                case LINE:
                    if (chart.getLineData() != null)
                        f.add(new j(chart, b, a_3));
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null)
                        f.add(new CandleExtremesRenderer(chart, b, a_3));
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null)
                        f.add(new p(chart, b, a_3));
                    break;
            }
        }
    }
}
