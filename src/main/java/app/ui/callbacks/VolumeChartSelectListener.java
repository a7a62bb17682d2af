/*
 * Mirrors KLineChartSelectListener for the volume chart. A selection is highlighted on vol_chart,
 * redrawn and forwarded to the KLineView click listener. Clearing the selection calls n(null) on
 * that chart and hides the info panel.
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

public final class VolumeChartSelectListener implements OnChartValueSelectedListener {
    public final KLineView kLineView;

    public VolumeChartSelectListener(KLineView kLineView) {
        this.kLineView = kLineView;
    }

    @Override
    public void onValueSelected(@Nullable Entry entry, @Nullable Highlight highlight) {
        // Both highlight and entry are required here, unlike the K-line listener, which still
        // highlights when only the entry is missing.
        if (highlight == null || entry == null) {
            return;
        }
        int position = (int) entry.b();
        float x = highlight.a_3;
        float y = highlight.c;
        float pixel = highlight.d;
        int dataSetIndex = highlight.f;
        YAxis.AxisDependency axisDependency = highlight.h;
        int stackIndex = highlight.e_3;

        MyCombinedChart chart = (MyCombinedChart) kLineView.findCachedView(R.id.vol_chart);
        {
            Highlight[] highlights = new Highlight[]{highlight};
            chart.D = highlights;
            chart.setLastHighlighted(highlights);
            chart.invalidate();
        }
        if (kLineView.getKLineOnClickListener() != null) {
            // The first argument is the highlight's a_3 value and the second is entry.b(), each
            // truncated to int; for example, 12.7 and 3.2 give 12 and 3.
            kLineView.getKLineOnClickListener().onKLineClick((int) x, position, highlight);
        }
    }

    @Override
    public void onNothingSelected() {
        MyCombinedChart chart = (MyCombinedChart) kLineView.findCachedView(R.id.vol_chart);
        chart.n(null);
        kLineView.setInfoVisible(false);
    }
}
