/*
 * Draws the KDJ indicator on the k-line chart as three lines in separate paints plus a text
 * header. The chart calls getMaxValue and getMinValue per point to scale its axis, drawLine for
 * each adjacent pair of points, and draw for the header at a position. createConfig supplies a
 * PlainNumberFormatter as the DrawConfig. A value of exactly 0 counts as not yet available and
 * suppresses the matching line or text.
 */
package kline.indicator.kdj

import android.graphics.Canvas
import android.graphics.Paint
import app.format.PlainNumberFormatter
import com.garvarex.exchange.new_version.kline.bean.vice.KdjPoint
import app.chart.DrawConfig
import com.garvarex.exchange.new_version.kline.draw.IndicatorDraw
import com.garvarex.exchange.new_version.kline.view.BaseKLineChartView
import com.garvarex.exchange.new_version.kline.view.KLineChartView
import kotlin.math.max
import kotlin.math.min

class KdjDraw(view: KLineChartView) : IndicatorDraw {
    /**
     * Anti-aliased paints; no colour or stroke width is set here.
     */
    val kPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val dPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val jPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getMaxValue(point: Any?): Float {
        val kdjPoint = point as KdjPoint
        // The largest of K, D and J, used for axis scaling: K 30, D 25, J 40 gives 40, and
        // getMinValue gives 25.
        return max(kdjPoint.getK(), max(kdjPoint.getD(), kdjPoint.getJ()))
    }

    override fun getMinValue(point: Any?): Float {
        val kdjPoint = point as KdjPoint
        return min(kdjPoint.getK(), min(kdjPoint.getD(), kdjPoint.getJ()))
    }

    override fun drawLine(lastPoint: Any?, curPoint: Any, lastX: Float, curX: Float, canvas: Canvas, view: BaseKLineChartView, position: Int) {
        val lastKdjPoint = lastPoint as KdjPoint?
        val curKdjPoint = curPoint as KdjPoint

        // A previous value of exactly 0 skips that segment. With no previous point, the segment is
        // drawn starting from 0.
        if (lastKdjPoint == null || lastKdjPoint.getK() != 0f) {
            view.drawChildLine(
                canvas,
                kPaint,
                lastX,
                lastKdjPoint?.getK() ?: 0f,
                curX,
                curKdjPoint.getK()
            )
        }
        if (lastKdjPoint == null || lastKdjPoint.getD() != 0f) {
            view.drawChildLine(
                canvas,
                dPaint,
                lastX,
                lastKdjPoint?.getD() ?: 0f,
                curX,
                curKdjPoint.getD()
            )
        }
        if (lastKdjPoint == null || lastKdjPoint.getJ() != 0f) {
            view.drawChildLine(
                canvas,
                jPaint,
                lastX,
                lastKdjPoint?.getJ() ?: 0f,
                curX,
                curKdjPoint.getJ()
            )
        }
    }

    override fun createConfig(): DrawConfig {
        return PlainNumberFormatter()
    }

    override fun draw(canvas: Canvas, view: BaseKLineChartView, position: Int, x: Float, y: Float) {
        val point = view.adapter?.getItem(position) as KdjPoint
        // Nothing is drawn while K is 0, and D and J are written only once D is non-zero. Each
        // label is placed after the measured width of the text before it.
        if (point.getK() != 0f) {
            canvas.drawText("KDJ(14,1,3)  ", x, y, view.getTextPaint())
            var x1 = x + view.getTextPaint().measureText("KDJ(14,1,3)  ")
            var text = StringBuilder("K:").append(view.formatValue(point.getK())).append(" ").toString()
            canvas.drawText(text, x1, y, kPaint)
            x1 += kPaint.measureText(text)
            if (point.getD() != 0f) {
                text = StringBuilder("D:").append(view.formatValue(point.getD())).append(" ").toString()
                canvas.drawText(text, x1, y, dPaint)
                x1 += dPaint.measureText(text)
                text = StringBuilder("J:").append(view.formatValue(point.getJ())).append(" ").toString()
                canvas.drawText(text, x1, y, jPaint)
            }
        }

    }
}
