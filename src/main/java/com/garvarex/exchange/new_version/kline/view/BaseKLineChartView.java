/*
 * Each frame, onDraw splits the height into bands: the main chart at the top, the volume strip
 * below it, and the sub-chart at the bottom when one is chosen. It copies the visible window of
 * bars from the adapter and scans them for each band's value range. Values then map linearly into
 * their band, so the scale always fits the bars on screen. Drags turn into an offset counted back
 * from the newest bar, and pinches into a width factor; both only change fields that the next draw
 * reads. The chosen IndicatorDraw draws through childY and drawChildLine, which use the sub-chart
 * range set just before it is called.
 */
package com.garvarex.exchange.new_version.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.garvarex.exchange.new_version.kline.data.KLineChartAdapter;
import com.garvarex.exchange.new_version.kline.draw.IndicatorDraw;
import com.garvarex.exchange.new_version.kline.entity.KLineEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Draws the bars of a KLineChartAdapter: the main chart (candles, or a close-price line, with an MA or
 * BOLL overlay), a volume strip and an optional sub-chart drawn by one of its IndicatorDraws. The newest
 * bar sits at the right; dragging pans back in time and pinching changes the bar width.
 */
public abstract class BaseKLineChartView extends View implements KLineChartAdapter.DataObserver {
    protected KLineChartAdapter adapter;
    protected final List<IndicatorDraw> childDraws = new ArrayList<>();
    /**
     * -1 means no sub-chart; onDraw checks childDrawIndex >= 0 to size the bands.
     */
    protected int childDrawIndex = -1;
    protected MainKlineViewStatus mainStatus = MainKlineViewStatus.MA;
    protected boolean mainDrawLine;
    /**
     * When false, onDraw stops after the grid; notifyDataChanged sets it back to true.
     */
    protected boolean drawEnabled = true;
    /**
     * The loading text is drawn only while the adapter is empty or drawing is disabled.
     */
    protected boolean loading;
    protected int gridRows = 4;
    protected int gridColumns = 4;

    /**
     * ARGB ints. The up colour is used when close >= open.
     */
    protected int upColor = 0xFF03C087;
    protected int downColor = 0xFFE04B5A;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint gridPaint = new Paint();
    protected final Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint[] overlayPaints = new Paint[3];

    /**
     * pointWidth is a bar slot in pixels at scale 1 (7 dp); scale is the pinch factor applied on
     * top.
     */
    private float pointWidth;
    private float scale = 1f;
    /**
     * How many bars the right edge is moved back from the newest. It can be fractional and is
     * truncated when drawing.
     */
    private float scrollBars;
    private float lastTouchX;
    private final ScaleGestureDetector scaleDetector;

    // Area of the sub-chart and its value range while it is drawn (used by drawChildLine).
    private float childTop, childBottom, childMax, childMin;

    public BaseKLineChartView(Context context) {
        this(context, null);
    }

    public BaseKLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointWidth = dp(7);
        textPaint.setTextSize(dp(9));
        textPaint.setColor(0xFF8A93A6);
        gridPaint.setColor(0x1FFFFFFF);
        gridPaint.setStrokeWidth(1f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1));
        int[] colors = {0xFFF6DC93, 0xFF61D1C0, 0xFFCB92FE};
        for (int i = 0; i < 3; i++) {
            overlayPaints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            overlayPaints[i].setColor(colors[i]);
            overlayPaints[i].setStrokeWidth(dp(1));
            overlayPaints[i].setTextSize(dp(9));
        }
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to 0.5–3, so a bar slot stays between 3.5 and 21 dp wide.
                scale = Math.max(0.5f, Math.min(3f, scale * detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    protected float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    // ---- data ----

    public KLineChartAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(KLineChartAdapter adapter) {
        // Leaves the old adapter so its changes no longer redraw this view.
        if (this.adapter != null) this.adapter.unregisterObserver(this);
        this.adapter = adapter;
        if (adapter != null) adapter.registerObserver(this);
        notifyDataChanged();
    }

    @Override
    public void onDataChanged() {
        // postInvalidate may be called from a non-UI thread, where invalidate may not, and adapter
        // changes come from socket threads.
        postInvalidate();
    }

    /** Redraws with the adapter's current bars. */
    public void notifyDataChanged() {
        drawEnabled = true;
        // Loading is cleared only once bars exist; an empty adapter keeps the loading text.
        if (adapter != null && adapter.getCount() > 0) loading = false;
        postInvalidate();
    }

    // ---- indicators ----

    public void addChildDraw(IndicatorDraw draw) {
        childDraws.add(draw);
    }

    /** Shows sub-chart index (in the order the draws were added); an unknown index hides it. */
    public void setChildDraw(int index) {
        // With four draws, index 4 or -2 gives -1 and hides the sub-chart.
        childDrawIndex = index >= 0 && index < childDraws.size() ? index : -1;
        invalidate();
    }

    public void hideChildDraw() {
        childDrawIndex = -1;
        invalidate();
    }

    public int getChildDrawIndex() {
        return childDrawIndex;
    }

    public void changeMainDrawType(MainKlineViewStatus status) {
        mainStatus = status == null ? MainKlineViewStatus.NONE : status;
        invalidate();
    }

    public MainKlineViewStatus getMainStatus() {
        return mainStatus;
    }

    /** True draws the main chart as a close-price line instead of candles. */
    public void setMainDrawLine(boolean line) {
        mainDrawLine = line;
        invalidate();
    }

    public boolean getDrawEnabled() {
        return drawEnabled;
    }

    public void setDrawEnabled(boolean enabled) {
        // Does not redraw; the new value takes effect on the next draw.
        drawEnabled = enabled;
    }

    public int getGridRows() {
        return gridRows;
    }

    public void setGridRows(int rows) {
        // At least 1, because onDraw divides by gridRows.
        gridRows = Math.max(1, rows);
        invalidate();
    }

    public int getGridColumns() {
        return gridColumns;
    }

    public void setGridColumns(int columns) {
        gridColumns = Math.max(1, columns);
        invalidate();
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public String formatValue(float value) {
        float abs = Math.abs(value);
        // Decimals follow magnitude: 1234.5 gives "1234.50", 0.5 gives "0.500000", and 0.005 gets
        // 8 decimals. Locale.US keeps the dot as the decimal separator.
        int digits = abs >= 1000 ? 2 : abs >= 1 ? 4 : abs >= 0.01f ? 6 : 8;
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    /** Draws a sub-chart segment between two values, mapped into the sub-chart's area. */
    public void drawChildLine(Canvas canvas, Paint paint, float startX, float startValue, float stopX, float stopValue) {
        canvas.drawLine(startX, childY(startValue), stopX, childY(stopValue), paint);
    }

    public float childY(float value) {
        float range = childMax - childMin;
        // A flat range puts the line in the middle of the band instead of dividing by zero.
        if (range <= 0) return (childTop + childBottom) / 2;
        // With min 0 and max 100, the value 25 lands a quarter of the band height above
        // childBottom.
        return childBottom - (value - childMin) / range * (childBottom - childTop);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch updates scale even while drag moves are
        // skipped.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                // Keeps a scrolling parent from taking the drag away from the chart.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    // Converts pixels to bars: with a 21 px slot, a 42 px drag to the right adds 2
                    // and shows older bars.
                    scrollBars += (event.getX() - lastTouchX) / (pointWidth * scale);
                    lastTouchX = event.getX();
                    int count = adapter == null ? 0 : adapter.getCount();
                    // Clamped to 0..count − 1, so at least the oldest bar stays on screen.
                    scrollBars = Math.max(0, Math.min(scrollBars, Math.max(0, count - 1)));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        float top = dp(14);
        boolean hasChild = childDrawIndex >= 0;
        // With a sub-chart, the main chart ends at 60% of the height and the volume strip at 76%.
        // Without one, the main chart ends at 78% and the volume strip runs to 12 dp above the
        // bottom.
        float mainBottom = hasChild ? h * 0.6f : h * 0.78f;
        float volTop = mainBottom + dp(12), volBottom = hasChild ? h * 0.76f : h - dp(12);
        childTop = volBottom + dp(12);
        childBottom = h - dp(12);

        for (int r = 0; r <= gridRows; r++) {
            // Grid rows span only the main chart; columns run the full height.
            float y = top + (mainBottom - top) * r / gridRows;
            canvas.drawLine(0, y, w, y, gridPaint);
        }
        for (int c = 1; c < gridColumns; c++) {
            float x = w * c / gridColumns;
            canvas.drawLine(x, top, x, h, gridPaint);
        }

        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0 || !drawEnabled) {
            if (loading) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("Loading…", w / 2, h / 2, textPaint);
                textPaint.setTextAlign(Paint.Align.LEFT);
            }
            return;
        }
        float pw = pointWidth * scale;
        // A 1080 px width with a 21 px slot shows 51 bars.
        int visible = Math.max(1, (int) (w / pw));
        // With 200 bars and scrollBars 10.6, end is 189 (the offset is truncated) and start is
        // 139.
        int end = Math.max(0, count - 1 - (int) scrollBars);
        int start = Math.max(0, end - visible + 1);
        List<KLineEntity> bars = new ArrayList<>();
        for (int i = start; i <= end; i++) bars.add((KLineEntity) adapter.getItem(i));
        if (bars.isEmpty() || bars.get(0) == null) return;

        // main range
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE, volMax = 0;
        // In line mode only closes count; in candle mode highs and lows set the range.
        for (KLineEntity e : bars) {
            max = Math.max(max, mainDrawLine ? e.getClose() : e.getHigh());
            min = Math.min(min, mainDrawLine ? e.getClose() : e.getLow());
            // BOLL widens the range only where it is computed, so the early bars at 0 do not pull
            // min down to 0.
            if (mainStatus == MainKlineViewStatus.BOLL && e.bollUp != 0) {
                max = Math.max(max, e.bollUp);
                min = Math.min(min, e.bollDn);
            }
            volMax = Math.max(volMax, e.getVol());
        }
        // A flat window is widened by 1 each way, so mapY never divides by zero.
        if (max == min) { max += 1; min -= 1; }

        Path path = new Path();
        for (int i = 0; i < bars.size(); i++) {
            KLineEntity e = bars.get(i);
            // The centre of slot i, measured from the left edge.
            float x = i * pw + pw / 2;
            if (mainDrawLine) {
                float y = mapY(e.getClose(), max, min, top, mainBottom);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            } else {
                boolean up = e.getClose() >= e.getOpen();
                candlePaint.setColor(up ? upColor : downColor);
                float yo = mapY(e.getOpen(), max, min, top, mainBottom);
                float yc = mapY(e.getClose(), max, min, top, mainBottom);
                canvas.drawLine(x, mapY(e.getHigh(), max, min, top, mainBottom), x, mapY(e.getLow(), max, min, top, mainBottom), candlePaint);
                float half = pw * 0.4f;
                // The body is at least 1 px tall, so a bar with open equal to close still shows a
                // line.
                canvas.drawRect(x - half, Math.min(yo, yc), x + half, Math.max(Math.max(yo, yc), Math.min(yo, yc) + 1), candlePaint);
            }
            // volume
            candlePaint.setColor(e.getClose() >= e.getOpen() ? upColor : downColor);
            if (volMax > 0) {
                // Volume is scaled to the largest volume in the visible window.
                float vy = volBottom - e.getVol() / volMax * (volBottom - volTop);
                canvas.drawRect(x - pw * 0.4f, vy, x + pw * 0.4f, volBottom, candlePaint);
            }
            if (i > 0) {
                KLineEntity p = bars.get(i - 1);
                // The previous slot's centre; overlays join neighbouring bars.
                float px = x - pw;
                if (!mainDrawLine && mainStatus == MainKlineViewStatus.MA) {
                    overlay(canvas, 0, px, p.ma5, x, e.ma5, max, min, top, mainBottom);
                    overlay(canvas, 1, px, p.ma10, x, e.ma10, max, min, top, mainBottom);
                    overlay(canvas, 2, px, p.ma30, x, e.ma30, max, min, top, mainBottom);
                } else if (!mainDrawLine && mainStatus == MainKlineViewStatus.BOLL) {
                    overlay(canvas, 0, px, p.bollUp, x, e.bollUp, max, min, top, mainBottom);
                    overlay(canvas, 1, px, p.bollMb, x, e.bollMb, max, min, top, mainBottom);
                    overlay(canvas, 2, px, p.bollDn, x, e.bollDn, max, min, top, mainBottom);
                }
            }
        }
        if (mainDrawLine) {
            linePaint.setColor(0xFFF7BD51);
            canvas.drawPath(path, linePaint);
        }

        // axis labels and legends
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(formatValue(max), w - dp(2), top + dp(9), textPaint);
        canvas.drawText(formatValue(min), w - dp(2), mainBottom - dp(2), textPaint);
        canvas.drawText("VOL " + formatValue(volMax), w - dp(2), volTop - dp(2), textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Dates of the first and last visible bars, in the adapter's date format.
        canvas.drawText(adapter.getDate(start), dp(2), h - dp(2), textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(adapter.getDate(end), w - dp(2), h - dp(2), textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Legends show the rightmost visible bar, so they follow scrolling.
        KLineEntity last = bars.get(bars.size() - 1);
        if (!mainDrawLine && mainStatus == MainKlineViewStatus.MA) {
            legend(canvas, new String[]{"MA5:", "MA10:", "MA30:"}, new float[]{last.ma5, last.ma10, last.ma30});
        } else if (!mainDrawLine && mainStatus == MainKlineViewStatus.BOLL) {
            legend(canvas, new String[]{"UP:", "MB:", "DN:"}, new float[]{last.bollUp, last.bollMb, last.bollDn});
        }

        // sub-chart
        if (hasChild) {
            IndicatorDraw draw = childDraws.get(childDrawIndex);
            // The range is reset every frame before scanning; childY reads it while draw.drawLine
            // runs.
            childMax = -Float.MAX_VALUE;
            childMin = Float.MAX_VALUE;
            for (KLineEntity e : bars) {
                childMax = Math.max(childMax, draw.getMaxValue(e));
                childMin = Math.min(childMin, draw.getMinValue(e));
            }
            canvas.drawLine(0, childTop - dp(11), w, childTop - dp(11), gridPaint);
            for (int i = 0; i < bars.size(); i++) {
                float x = i * pw + pw / 2;
                // position is the bar's index in the adapter, not its slot on screen.
                draw.drawLine(i == 0 ? null : bars.get(i - 1), bars.get(i), x - pw, x, canvas, this, start + i);
            }
            // The legend is drawn for the rightmost visible bar, just above the sub-chart band.
            draw.draw(canvas, this, end, dp(2), childTop - dp(2));
        }
    }

    private float mapY(float v, float max, float min, float top, float bottom) {
        return bottom - (v - min) / (max - min) * (bottom - top);
    }

    private void overlay(Canvas canvas, int i, float x0, float v0, float x1, float v1, float max, float min, float top, float bottom) {
        // A value of 0 marks an indicator not yet computed for early bars, so no segment is drawn
        // to or from it.
        if (v0 == 0 || v1 == 0) return;
        canvas.drawLine(x0, mapY(v0, max, min, top, bottom), x1, mapY(v1, max, min, top, bottom), overlayPaints[i]);
    }

    private void legend(Canvas canvas, String[] names, float[] values) {
        float x = dp(2);
        for (int i = 0; i < names.length; i++) {
            String text = names[i] + formatValue(values[i]) + "  ";
            canvas.drawText(text, x, dp(10), overlayPaints[i]);
            x += overlayPaints[i].measureText(text);
        }
    }

    protected static int color(String hex) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        return Color.parseColor(hex);
    }
}
