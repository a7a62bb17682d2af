/*
 * Checks, under Robolectric with a plain Application, that a KLineChartSelectListener built around
 * a KLineView drives the chart that the view returns from findCachedView. Selecting an entry must
 * set that chart's highlight and report 7 to the view's K-line click listener, the x of both entry
 * and highlight. Clearing the selection must leave the chart with no highlight.
 */
package com.garvarex.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import app.ui.callbacks.KLineChartSelectListener;
import com.garvarex.exchange.klinechart.MyCombinedChart;
import com.garvarex.exchange.ui.new_ui.KLineView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A Java callback reaches into a Kotlin view through its view cache, as the first commit's callbacks do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewCacheTest {

    @Test
    public void chartSelectionHighlightsTheCachedChartAndReportsTheEntry() {
        // A real activity from setup() gives KLineView a working context; the null AttributeSet
        // means no XML attributes.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        KLineView kLineView = new KLineView(activity, null);
        // A one-element array lets the lambda store the reported id, since captured locals must be
        // effectively final; -1 shows no call came.
        int[] clicked = {-1};
        kLineView.setKLineOnClickListener((dataId, index, highlight) -> clicked[0] = dataId);
        MyCombinedChart chart = (MyCombinedChart) kLineView.findCachedView(R.id.kline_chart);
        // x 7 and y 100 match the entry below, 70 and 10 are its pixel position, and the data set
        // is 0 on the left axis.
        Highlight highlight = new Highlight(7f, 100f, 70f, 10f, 0, YAxis.AxisDependency.LEFT);

        KLineChartSelectListener listener = new KLineChartSelectListener(kLineView);
        listener.onValueSelected(new Entry(7f, 100f), highlight);
        // assertSame requires this very Highlight object to reach the chart, not a rebuilt copy.
        assertSame(highlight, chart.getHighlighted()[0]);
        assertEquals(7, clicked[0]);

        listener.onNothingSelected();
        assertNull(chart.getHighlighted());
    }
}
