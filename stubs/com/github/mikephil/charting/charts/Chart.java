// Stand-in for MPAndroidChart's Chart: a view that keeps its data, axes, description, legend and highlighted values (field D) and draws the data through its renderer, or a "no data" text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;

import e.j.b.a.l.j;
import e.j.b.a.l.k;

/**
 * Keeps the data, the highlights in D and the layout offsets; onDraw shows the centred no-data
 * text when data is null or empty, and otherwise hands the canvas to the subclass's drawChart.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {
    protected T data;
    /** The highlighted values, or null. */
    public Highlight[] D;
    protected Highlight[] lastHighlighted;
    protected final e.j.b.a.a.a animator = new e.j.b.a.a.a();
    protected final k viewPortHandler = new k();
    protected DataRenderer renderer;
    protected final XAxis xAxis = new XAxis();
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected String noDataText = "No chart data available.";
    protected boolean touchEnabled = true;
    protected OnChartValueSelectedListener selectionListener;
    protected float extraLeft, extraTop, extraRight, extraBottom;
    protected boolean customViewPort;
    protected float vpLeft, vpTop, vpRight, vpBottom;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(j.d(12f));
        textPaint.setColor(0xFFF7BD51);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        this.data = data;
        D = null;
        lastHighlighted = null;
        notifyDataSetChanged();
    }

    public T getData() { return data; }

    /**
     * Only schedules a redraw, and ranges and offsets are recomputed on each draw, whereas
     * MPAndroidChart's charts recalculate them here.
     */
    public void notifyDataSetChanged() { invalidate(); }

    /** Drops the data and highlights. */
    public void g() {
        data = null;
        D = null;
        lastHighlighted = null;
        invalidate();
    }

    public k getViewPortHandler() { return viewPortHandler; }
    public e.j.b.a.a.a getAnimator() { return animator; }
    public DataRenderer getRenderer() { return renderer; }
    public void setRenderer(DataRenderer renderer) { this.renderer = renderer; invalidate(); }
    public XAxis getXAxis() { return xAxis; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public void setNoDataText(String text) { noDataText = text == null ? "" : text; invalidate(); }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }

    /** Animates the x and y phases from 0 to 1. */
    public void e(int durationX, int durationY) { animator.animateXY(durationX, durationY, this); }

    /** Extra space (dp) around the content, added to the computed offsets. */
    public void x(float left, float top, float right, float bottom) { setExtraOffsets(left, top, right, bottom); }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = j.d(left); extraTop = j.d(top); extraRight = j.d(right); extraBottom = j.d(bottom);
        invalidate();
    }

    /** Fixed content offsets (px), replacing the computed ones. */
    public void q(float left, float top, float right, float bottom) { setViewPortOffsets(left, top, right, bottom); }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customViewPort = true;
        vpLeft = left; vpTop = top; vpRight = right; vpBottom = bottom;
        invalidate();
    }

    public void setLastHighlighted(Highlight[] highlights) { lastHighlighted = highlights; }
    public Highlight[] getHighlighted() { return D; }

    /** Highlights h (null clears) and tells the selection listener if callListener. */
    public void m(Highlight h, boolean callListener) {
        Entry e = h == null ? null : entryFor(h);
        if (e == null) h = null;
        D = h == null ? null : new Highlight[]{h};
        setLastHighlighted(D);
        if (callListener && selectionListener != null) {
            if (h == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    /** Highlights h without telling the listener. */
    public void n(Highlight h) { m(h, false); }

    /** The entry of h's data set nearest to h's x. */
    public Entry entryFor(Highlight h) {
        if (data == null) return null;
        IDataSet set = data.getDataSetByIndex(h.f);
        if (set == null) return null;
        Entry best = null;
        for (int i = 0; i < set.v0(); i++) {
            Entry e = set.E0(i);
            if (best == null || Math.abs(e.getX() - h.a_3) < Math.abs(best.getX() - h.a_3)) best = e;
        }
        return best;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getEntryCount() == 0) {
            if (!noDataText.isEmpty()) canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawChart(canvas);
    }

    protected abstract void drawChart(Canvas canvas);
}
