package app.ui.callbacks;

import com.github.mikephil.charting.highlight.Highlight;

import org.jetbrains.annotations.NotNull;

/** Callback for a click on a K-line chart entry. **/
public interface KLineClickListener {
    /**
     * Callers may pass the same value for dataId and index, as KLineChartSelectListener does.
     */
    public void onKLineClick(int dataId, int index, @NotNull Highlight highlight);
}
