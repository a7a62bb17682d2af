/*
 * Sets up BaseKLineChartView with four sub-chart draws. The order of the addChildDraw calls fixes
 * the setChildDraw indices. The KDJ lines take the same three overlay colours, text size and
 * stroke as the main chart's overlays. The two inner draws read the indicator fields that
 * KLineCalculator stored on each KLineEntity. They draw through the view's childY and
 * drawChildLine, so they rely on the range set inside onDraw.
 */
package com.garvarex.exchange.new_version.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.chart.DrawConfig;
import app.format.PlainNumberFormatter;
import com.garvarex.exchange.new_version.kline.draw.IndicatorDraw;
import com.garvarex.exchange.new_version.kline.entity.KLineEntity;

import kline.indicator.kdj.KdjDraw;

/**
 * The K-line chart of the pair and contract detail screens. Sub-charts, by setChildDraw index: 0 MACD,
 * 1 KDJ, 2 RSI, 3 WR. The screens call the same actions under several names (refresh/reload/refreshChart,
 * finishRefresh/refreshComplete, capitaldraw/setMainDraw/setMainStatus, clearChildDraw/hideChildDraw).
 */
public class KLineChartView extends BaseKLineChartView {

    public KLineChartView(Context context) {
        this(context, null);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChildDraw(new MacdDraw());
        KdjDraw kdj = new KdjDraw(this);
        // K, D and J take the colours of the main chart's first, second and third overlay lines.
        kdj.getKPaint().setColor(overlayPaints[0].getColor());
        kdj.getDPaint().setColor(overlayPaints[1].getColor());
        kdj.getJPaint().setColor(overlayPaints[2].getColor());
        for (Paint p : new Paint[]{kdj.getKPaint(), kdj.getDPaint(), kdj.getJPaint()}) {
            p.setTextSize(textPaint.getTextSize());
            p.setStrokeWidth(dp(1));
        }
        addChildDraw(kdj);
        addChildDraw(new SingleLineDraw("RSI(14)  RSI:", 2));
        addChildDraw(new SingleLineDraw("WR(14)  WR:", 3));
    }

    /** Applies the chart's look: dark grid of 4 x 4 and the loading text until data arrive. */
    public void initChartStyle() {
        setGridRows(4);
        setGridColumns(4);
        showLoading();
    }

    public void initialize() {
        initChartStyle();
    }

    public void showLoading() {
        // Loading is set only when there is nothing to show; with bars present this just redraws.
        if (adapter == null || adapter.getCount() == 0) loading = true;
        invalidate();
    }

    public void refreshChart() {
        notifyDataChanged();
    }

    public void refresh() {
        notifyDataChanged();
    }

    public void reload() {
        notifyDataChanged();
    }

    /** Ends the loading state once data are shown. */
    public void finishRefresh() {
        // Clears loading whether or not data exist; postInvalidate lets a non-UI thread call this.
        loading = false;
        postInvalidate();
    }

    public void refreshComplete() {
        finishRefresh();
    }

    public void capitaldraw(MainKlineViewStatus status) {
        changeMainDrawType(status);
    }

    public void setMainDraw(MainKlineViewStatus status) {
        changeMainDrawType(status);
    }

    public void setMainStatus(MainKlineViewStatus status) {
        changeMainDrawType(status);
    }

    public void clearChildDraw() {
        hideChildDraw();
    }

    /** MACD(12, 26, 9): DIF and DEA lines over the MACD histogram. */
    private final class MacdDraw implements IndicatorDraw {
        /**
         * The histogram paint; its colour is set for each bar.
         */
        private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public float getMaxValue(Object point) {
            KLineEntity e = (KLineEntity) point;
            // The range covers the histogram and both lines, so all three fit in the band.
            return Math.max(e.macd, Math.max(e.dif, e.dea));
        }

        @Override
        public float getMinValue(Object point) {
            KLineEntity e = (KLineEntity) point;
            return Math.min(e.macd, Math.min(e.dif, e.dea));
        }

        @Override
        public void drawLine(Object lastPoint, Object curPoint, float lastX, float curX, Canvas canvas, BaseKLineChartView view, int position) {
            KLineEntity cur = (KLineEntity) curPoint;
            bar.setColor(cur.macd >= 0 ? upColor : downColor);
            // Half of the bar width is 0.35 of the slot spacing: 7.35 px each side with 21 px
            // slots.
            float half = (curX - lastX) * 0.35f;
            // The bar spans from the zero line to the macd value. Taking min and max lets negative
            // values draw downward.
            canvas.drawRect(curX - half, Math.min(view.childY(0), view.childY(cur.macd)), curX + half, Math.max(view.childY(0), view.childY(cur.macd)), bar);
            // The first visible bar has no previous point, so only its histogram bar is drawn.
            if (lastPoint != null) {
                KLineEntity last = (KLineEntity) lastPoint;
                view.drawChildLine(canvas, overlayPaints[0], lastX, last.dif, curX, cur.dif);
                view.drawChildLine(canvas, overlayPaints[1], lastX, last.dea, curX, cur.dea);
            }
        }

        @Override
        public void draw(Canvas canvas, BaseKLineChartView view, int position, float x, float y) {
            // The legend reads the adapter bar at position, which onDraw passes as the rightmost
            // visible bar.
            KLineEntity e = (KLineEntity) view.getAdapter().getItem(position);
            String head = "MACD(12,26,9)  ";
            canvas.drawText(head, x, y, view.getTextPaint());
            x += view.getTextPaint().measureText(head);
            String dif = "DIF:" + view.formatValue(e.dif) + " ";
            canvas.drawText(dif, x, y, overlayPaints[0]);
            x += overlayPaints[0].measureText(dif);
            String dea = "DEA:" + view.formatValue(e.dea) + " ";
            canvas.drawText(dea, x, y, overlayPaints[1]);
            x += overlayPaints[1].measureText(dea);
            canvas.drawText("MACD:" + view.formatValue(e.macd), x, y, overlayPaints[2]);
        }

        @Override
        public DrawConfig createConfig() {
            return new PlainNumberFormatter();
        }
    }

    /** One indicator line: 2 RSI, 3 WR. */
    private final class SingleLineDraw implements IndicatorDraw {
        private final String label;
        /**
         * 2 reads rsi; any other value reads wr.
         */
        private final int kind;

        SingleLineDraw(String label, int kind) {
            this.label = label;
            this.kind = kind;
        }

        private float value(Object point) {
            KLineEntity e = (KLineEntity) point;
            return kind == 2 ? e.rsi : e.wr;
        }

        @Override
        public float getMaxValue(Object point) {
            // Max and min are the same value, so the band spans only the visible values. For
            // example, RSI between 30 and 70 fills the whole band instead of 0 to 100.
            return value(point);
        }

        @Override
        public float getMinValue(Object point) {
            return value(point);
        }

        @Override
        public void drawLine(Object lastPoint, Object curPoint, float lastX, float curX, Canvas canvas, BaseKLineChartView view, int position) {
            // Drawn in the first overlay colour; the first visible bar starts no segment.
            if (lastPoint != null) view.drawChildLine(canvas, overlayPaints[0], lastX, value(lastPoint), curX, value(curPoint));
        }

        @Override
        public void draw(Canvas canvas, BaseKLineChartView view, int position, float x, float y) {
            Object point = view.getAdapter().getItem(position);
            canvas.drawText(label + view.formatValue(value(point)), x, y, overlayPaints[0]);
        }

        @Override
        public DrawConfig createConfig() {
            return new PlainNumberFormatter();
        }
    }
}
