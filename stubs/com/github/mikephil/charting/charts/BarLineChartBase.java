// Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and left/right y axes; computes the axis ranges and content area, draws grid, labels, borders, data and highlights; pans/zooms/highlights on touch; k(x, y) finds the value at a pixel.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;

import e.j.b.a.l.h;
import e.j.b.a.l.j;

/**
 * Each draw sizes the view port, computes axis ranges, derives content offsets from label sizes,
 * recomputes the ranges and prepares both transformers. It then draws axes, border, clipped data
 * and highlights, then the renderer's extras, description and legend. k maps a touch back to the
 * nearest entry by pixel x.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final h leftTransformer = new h(viewPortHandler);
    protected final h rightTransformer = new h(viewPortHandler);
    protected boolean scaleXEnabled = true, scaleYEnabled = true, dragEnabled = true, pinchZoom;
    protected boolean drawBorders, autoScaleMinMax, dragDeceleration = true, highlightPerDrag = true;
    protected float borderWidth = j.d(1f), minOffset = j.d(15f);
    protected final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected ChartTouchListener touchListener;
    protected e.j.b.a.i.b gestureListener;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchListener = new ChartTouchListener(this);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFF000000);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    public void setScaleEnabled(boolean enabled) { scaleXEnabled = scaleYEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public boolean isScaleXEnabled() { return scaleXEnabled; }
    public boolean isScaleYEnabled() { return scaleYEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return pinchZoom; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; invalidate(); }
    /** Border width in dp. */
    public void setBorderWidth(float width) { borderWidth = j.d(width); }
    public void setBorderColor(int color) { borderPaint.setColor(color); }
    public void setAutoScaleMinMaxEnabled(boolean enabled) { autoScaleMinMax = enabled; }
    public void setDragDecelerationEnabled(boolean enabled) { dragDeceleration = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDrag = enabled; }
    public boolean isHighlightPerDragEnabled() { return highlightPerDrag; }
    /** Minimum space (dp) around the content. */
    public void setMinOffset(float dp) { minOffset = j.d(dp); }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public YAxis getAxis(YAxis.AxisDependency side) { return side == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft; }
    public void setOnChartGestureListener(e.j.b.a.i.b listener) { gestureListener = listener; }
    public e.j.b.a.i.b getOnChartGestureListener() { return gestureListener; }

    /** The value-to-pixel transformer of an axis side. */
    public h a(YAxis.AxisDependency side) { return side == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer; }
    public h getTransformer(YAxis.AxisDependency side) { return a(side); }

    /** The line data drawn by this chart, if any. */
    public LineData getLineData() { return null; }

    /** Redraws. */
    public void h() { invalidate(); }

    /** Resets zoom and pan. */
    public void p() { viewPortHandler.o(new Matrix(), this, true); }

    /** The highlight of the entry nearest (in x) to pixel (x, y), or null. */
    public e.j.b.a.g.d k(float x, float y) {
        if (data == null) return null;
        e.j.b.a.g.d best = null;
        float bestDist = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IDataSet set = data.getDataSetByIndex(s);
            if (!set.isHighlightEnabled() || set.v0() == 0) continue;
            h trans = a(set.s0());
            float value = trans.pixelToValue(x, y)[0];
            Entry near = null;
            for (int i = 0; i < set.v0(); i++) {
                Entry e = set.E0(i);
                if (near == null || Math.abs(e.getX() - value) < Math.abs(near.getX() - value)) near = e;
            }
            float[] px = {near.getX(), near.getY()};
            trans.h(px);
            float dist = Math.abs(px[0] - x);
            if (dist < bestDist) {
                bestDist = dist;
                best = new e.j.b.a.g.d(near.getX(), near.getY(), px[0], px[1], s, set.s0());
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || touchListener == null) return super.onTouchEvent(event);
        return touchListener.onTouch(this, event);
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getAxisLabel(value, axis);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.a || !axis.v || axis.R != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0f;
        axisPaint.setTextSize(axis.getTextSize());
        float w = Math.max(axisPaint.measureText(label(axis, axis.mAxisMinimum)), axisPaint.measureText(label(axis, axis.mAxisMaximum)));
        w += j.d(10f);
        if (axis.T > 0) w = Math.max(w, axis.T);
        if (axis.U > 0) w = Math.min(w, axis.U);
        return w;
    }

    private void calcRanges() {
        float[] xr = data.xRange();
        xAxis.calculate(xr[0], xr[1]);
        float lowX = xAxis.mAxisMinimum, highX = xAxis.mAxisMaximum;
        if (autoScaleMinMax) {
            h t = leftTransformer;
            t.prepare(xAxis.mAxisMinimum, xAxis.getRange(), 0f, 1f);
            lowX = t.pixelToValue(viewPortHandler.content.left, 0)[0];
            highX = t.pixelToValue(viewPortHandler.content.right, 0)[0];
        }
        float[] l = data.yRange(YAxis.AxisDependency.LEFT, lowX, highX);
        float[] r = data.yRange(YAxis.AxisDependency.RIGHT, lowX, highX);
        if (l == null) l = r;
        if (r == null) r = l;
        if (l == null) l = r = new float[]{0f, 1f};
        for (int s = 0; s < 2; s++) {
            YAxis axis = s == 0 ? axisLeft : axisRight;
            float[] yr = s == 0 ? l : r;
            // Pads each y range by a fixed 5% at each end, unlike MPAndroidChart, whose y axes
            // take configurable top and bottom space (10% by default).
            float space = (yr[1] - yr[0]) * 0.05f;
            axis.calculate(yr[0] - space, yr[1] + space);
        }
    }

    private void calcOffsets() {
        float left, top, right, bottom;
        if (customViewPort) {
            left = vpLeft; top = vpTop; right = vpRight; bottom = vpBottom;
        } else {
            float xLabel = 0f;
            if (xAxis.a && xAxis.v) {
                axisPaint.setTextSize(xAxis.getTextSize());
                xLabel = j.a(axisPaint, "Q") + j.d(6f);
            }
            boolean xTop = xAxis.P == XAxis.XAxisPosition.TOP || xAxis.P == XAxis.XAxisPosition.BOTH_SIDED;
            boolean xBottom = xAxis.P == XAxis.XAxisPosition.BOTTOM || xAxis.P == XAxis.XAxisPosition.BOTH_SIDED;
            left = minOffset + extraLeft + labelWidth(axisLeft);
            right = minOffset + extraRight + labelWidth(axisRight);
            top = minOffset + extraTop + (xTop ? xLabel : 0f);
            bottom = minOffset + extraBottom + (xBottom ? xLabel : 0f);
        }
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        viewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        calcRanges();
        calcOffsets();
        calcRanges();
        leftTransformer.prepare(xAxis.mAxisMinimum, xAxis.getRange(), axisLeft.mAxisMinimum, axisLeft.getRange());
        rightTransformer.prepare(xAxis.mAxisMinimum, xAxis.getRange(), axisRight.mAxisMinimum, axisRight.getRange());
        drawAxes(canvas);
        if (drawBorders) {
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRect(viewPortHandler.content, borderPaint);
        }
        int save = canvas.save();
        canvas.clipRect(viewPortHandler.content);
        if (renderer != null) renderer.drawData(canvas);
        drawHighlights(canvas);
        canvas.restoreToCount(save);
        if (renderer != null) renderer.e(canvas);
        drawDescriptionAndLegend(canvas);
    }

    private void drawAxes(Canvas canvas) {
        android.graphics.RectF c = viewPortHandler.content;
        if (xAxis.a) {
            float[] lo = leftTransformer.pixelToValue(c.left, 0), hi = leftTransformer.pixelToValue(c.right, 0);
            axisPaint.setTextSize(xAxis.getTextSize());
            axisPaint.setColor(xAxis.f);
            gridPaint.setColor(xAxis.h);
            gridPaint.setPathEffect(xAxis.gridDash);
            int n = xAxis.labelCount;
            float textH = j.a(axisPaint, "Q");
            for (int i = 0; i < n; i++) {
                // Labels and grid lines sit at labelCount evenly spaced values across the visible
                // range, so 0 to 100 with 6 labels gives 0, 20, …, 100; MPAndroidChart instead
                // rounds to a granularity-aware interval unless labels are forced.
                float v = lo[0] + i * (hi[0] - lo[0]) / (n - 1);
                float[] p = {v, 0};
                leftTransformer.h(p);
                if (xAxis.t) canvas.drawLine(p[0], c.top, p[0], c.bottom, gridPaint);
                if (xAxis.v) {
                    Paint.Align align = !xAxis.O ? Paint.Align.CENTER : i == 0 ? Paint.Align.LEFT : i == n - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER;
                    axisPaint.setTextAlign(align);
                    // BOTH_SIDED labels are drawn only below the content here, while
                    // MPAndroidChart draws them along both edges.
                    boolean top = xAxis.P == XAxis.XAxisPosition.TOP || xAxis.P == XAxis.XAxisPosition.BOTTOM_INSIDE;
                    float y = top ? c.top - j.d(3f) : c.bottom + textH + j.d(3f);
                    canvas.drawText(label(xAxis, v), p[0], y, axisPaint);
                }
            }
            if (xAxis.u) {
                axisPaint.setStrokeWidth(1f);
                float y = xAxis.P == XAxis.XAxisPosition.TOP ? c.top : c.bottom;
                canvas.drawLine(c.left, y, c.right, y, axisPaint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.a) continue;
            h trans = a(axis.getAxisDependency());
            boolean right = axis.getAxisDependency() == YAxis.AxisDependency.RIGHT;
            boolean outside = axis.R == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            axisPaint.setTextSize(axis.getTextSize());
            axisPaint.setColor(axis.f);
            axisPaint.setTextAlign(right == outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            gridPaint.setColor(axis.h);
            gridPaint.setPathEffect(axis.gridDash);
            float lo = trans.pixelToValue(0, c.bottom)[1], hi = trans.pixelToValue(0, c.top)[1];
            int n = axis.labelCount;
            float x = right ? (outside ? c.right + j.d(5f) : c.right - j.d(5f)) : (outside ? c.left - j.d(5f) : c.left + j.d(5f));
            for (int i = 0; i < n; i++) {
                float v = lo + i * (hi - lo) / (n - 1);
                float[] p = {0, v};
                trans.h(p);
                if (axis.t) canvas.drawLine(c.left, p[1], c.right, p[1], gridPaint);
                if (axis.v) canvas.drawText(label(axis, v), x, p[1] + j.a(axisPaint, "0") / 2f, axisPaint);
            }
            if (axis.M && lo < 0 && hi > 0) {
                float[] z = {0, 0};
                trans.h(z);
                canvas.drawLine(c.left, z[1], c.right, z[1], axisPaint);
            }
            if (axis.u) {
                float lx = right ? c.right : c.left;
                canvas.drawLine(lx, c.top, lx, c.bottom, axisPaint);
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (D == null) return;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Highlight lines always use this fixed grey and width, ignoring the data set's highlight
        // colour that MPAndroidChart applies.
        p.setColor(0xFF888888);
        p.setStrokeWidth(j.d(1f));
        for (Highlight hl : D) {
            if (hl == null) continue;
            float[] pt = {hl.a_3, hl.c};
            a(hl.h == null ? YAxis.AxisDependency.LEFT : hl.h).h(pt);
            canvas.drawLine(pt[0], viewPortHandler.content.top, pt[0], viewPortHandler.content.bottom, p);
            canvas.drawLine(viewPortHandler.content.left, pt[1], viewPortHandler.content.right, pt[1], p);
        }
    }

    private void drawDescriptionAndLegend(Canvas canvas) {
        if (description.a && !description.getText().isEmpty()) {
            axisPaint.setTextSize(description.getTextSize());
            axisPaint.setColor(description.f);
            axisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - j.d(5f), getHeight() - j.d(5f), axisPaint);
        }
        // Legend keys go in one row from the bottom left and the Legend wrap flag z is not read,
        // whereas MPAndroidChart wraps entries when it is set.
        if (legend.a) {
            axisPaint.setTextSize(legend.getTextSize());
            axisPaint.setTextAlign(Paint.Align.LEFT);
            float x = j.d(5f), y = getHeight() - j.d(5f), box = j.d(8f);
            for (int s = 0; s < data.getDataSetCount(); s++) {
                IDataSet set = data.getDataSetByIndex(s);
                if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
                axisPaint.setColor(set.getColor());
                canvas.drawRect(x, y - box, x + box, y, axisPaint);
                axisPaint.setColor(legend.f);
                canvas.drawText(set.getLabel(), x + box + j.d(3f), y, axisPaint);
                x += box + j.d(9f) + axisPaint.measureText(set.getLabel());
            }
        }
    }
}
