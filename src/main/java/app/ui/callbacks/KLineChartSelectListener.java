/*
 * Keeps the main K-line chart in step with a user's value selection. The chosen highlight is
 * applied to the chart, redrawn, and then forwarded to the KLineView's click listener if one is
 * set. Clearing the selection calls n(null) on the chart and hides the info panel.
 */
package app.ui.callbacks;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.garvarex.exchange.R;
import com.garvarex.exchange.klinechart.MyCombinedChart;
import com.garvarex.exchange.ui.new_ui.KLineView;

import org.jetbrains.annotations.Nullable;

public final class KLineChartSelectListener implements OnChartValueSelectedListener {
    public final KLineView kLineView;

    public KLineChartSelectListener(KLineView kLineView) {
        this.kLineView = kLineView;
    }

    @Override
    public void onValueSelected(@Nullable Entry entry, @Nullable Highlight highlight) {
        // Without a highlight there is nothing to draw or forward, so the entry is ignored as
        // well.
        if (highlight == null) {
            return;
        }
        float x = highlight.a_3;
        float y = highlight.c;
        float pixel = highlight.d;
        int dataSetIndex = highlight.f;
        YAxis.AxisDependency axisDependency = highlight.h;
        int stackIndex = highlight.e_3;

        MyCombinedChart chart = (MyCombinedChart) kLineView.findCachedView(R.id.kline_chart);
        if (chart != null) {
            // The single highlight is wrapped in a one-element array and set on both D and the
            // last-highlighted state; invalidate then forces a redraw.
            Highlight[] array = new Highlight[]{highlight};
            chart.D = array;
            chart.setLastHighlighted(array);
            chart.invalidate();
        }
        if (entry != null) {
            if (kLineView.getKLineOnClickListener() != null) {
                // Both listener arguments receive entry.b() truncated to int, e.g. 7.9 becomes 7;
                // the volume chart listener passes a different first argument.
                kLineView.getKLineOnClickListener().onKLineClick((int) entry.b(), (int) entry.b(), highlight);
            }
        }
    }

    @Override
    public void onNothingSelected() {
        MyCombinedChart chart = (MyCombinedChart) kLineView.findCachedView(R.id.kline_chart);
        if (chart != null) {
            chart.n(null);
        }
        kLineView.setInfoVisible(false);
    }
}
