/*
 * Turns a long press on a chart into a drag. The long press sets dragging and feeds the touched
 * position through chart.k, chart.m and chart.h. Each later move repeats this while the flag is
 * set, and up or cancel clears it.
 */
package app.chart;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class DragSelectTouchListener implements View.OnTouchListener {

    public final BarLineChartBase chart;
    public final GestureDetector gestureDetector;
    /**
     * Shared between the long-press callback, which sets it, and onTouch, which reads and clears
     * it.
     */
    public boolean dragging = false;

    public DragSelectTouchListener(BarLineChartBase chart) {
        this.chart = chart;
        this.gestureDetector = new GestureDetector(chart.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                dragging = true;

                e.j.b.a.g.d h = chart.k(e.getX(), e.getY());
                if (h != null) {
                    chart.m(h, true);
                    chart.h();
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event reaches the detector first, so it can time the long press that turns
        // dragging on.
        gestureDetector.onTouchEvent(event);

        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }

        if(dragging && event.getAction() == MotionEvent.ACTION_MOVE) {
            e.j.b.a.g.d h = chart.k(event.getX(), event.getY());
            if (h != null) {
                chart.m(h, true);
                chart.h();
            }
            // Move events are consumed only while dragging. All other events return false so the
            // chart's own handling still runs.
            return true;
        }
        return false;
    }
}
