// Stand-in for MPAndroidChart's ChartTouchListener: turns touches on a BarLineChartBase into pan, zoom and tap-to-highlight, reporting each gesture to the chart's gesture listener.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;

import e.j.b.a.l.k;

public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    public enum ChartGesture { NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }

    protected final BarLineChartBase<?> chart;
    protected ChartGesture lastGesture = ChartGesture.NONE;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scales;
    private MotionEvent current;
    private Highlight lastTapped;

    public ChartTouchListener(BarLineChartBase<?> chart) {
        this.chart = chart;
        gestures = new GestureDetector(chart.getContext(), this);
        scales = new ScaleGestureDetector(chart.getContext(), this);
    }

    public ChartGesture getLastGesture() {
        return lastGesture;
    }

    private e.j.b.a.i.b listener() {
        return chart.getOnChartGestureListener();
    }

    private void apply(Matrix m) {
        chart.getViewPortHandler().o(m, chart, true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        current = event;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartGesture.NONE;
            if (listener() != null) listener().a(event, lastGesture);
        }
        scales.onTouchEvent(event);
        if (!scales.isInProgress()) gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener() != null) {
            listener().g(event, lastGesture);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        if (chart.isDragEnabled()) {
            Matrix m = new Matrix(chart.getViewPortHandler().a);
            m.postTranslate(-dx, chart.isScaleYEnabled() ? -dy : 0f);
            apply(m);
            lastGesture = ChartGesture.DRAG;
            if (listener() != null) listener().c(e2, -dx, -dy);
        } else if (chart.isHighlightPerDragEnabled()) {
            chart.m(chart.k(e2.getX(), e2.getY()), true);
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (!chart.isScaleXEnabled()) return false;
        float sx = detector.getScaleFactor();
        float sy = chart.isScaleYEnabled() && chart.isPinchZoomEnabled() ? sx : 1f;
        k vp = chart.getViewPortHandler();
        Matrix m = new Matrix(vp.a);
        m.postScale(sx, sy, detector.getFocusX() - vp.content.left, detector.getFocusY() - vp.content.top);
        apply(m);
        lastGesture = ChartGesture.PINCH_ZOOM;
        if (listener() != null) listener().d(current, sx, sy);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return chart.isScaleXEnabled();
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * Highlights whatever is tapped even when isHighlightPerTapEnabled is off, which
     * MPAndroidChart checks before highlighting. A repeat tap clears the selection when the
     * data-set index and x match, while MPAndroidChart's equalTo also compares the stack and data
     * indices.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        lastGesture = ChartGesture.SINGLE_TAP;
        if (listener() != null) listener().b(e);
        Highlight h = chart.k(e.getX(), e.getY());
        if (h == null || (lastTapped != null && lastTapped.f == h.f && lastTapped.a_3 == h.a_3)) {
            lastTapped = null;
            chart.m(null, true);
        } else {
            lastTapped = h;
            chart.m(h, true);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        lastGesture = ChartGesture.DOUBLE_TAP;
        if (listener() != null) listener().f(e);
        // Zooms only when x scaling is on, and ignores the double-tap-to-zoom switch and empty
        // data. MPAndroidChart checks both of those, then scales each axis by 1.4 only where that
        // axis's scaling is enabled.
        if (chart.isScaleXEnabled()) {
            k vp = chart.getViewPortHandler();
            Matrix m = new Matrix(vp.a);
            m.postScale(1.4f, chart.isScaleYEnabled() ? 1.4f : 1f, e.getX() - vp.content.left, e.getY() - vp.content.top);
            apply(m);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        lastGesture = ChartGesture.LONG_PRESS;
        if (listener() != null) listener().h(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        lastGesture = ChartGesture.FLING;
        if (listener() != null) listener().e(e1, e2, velocityX, velocityY);
        return true;
    }
}
