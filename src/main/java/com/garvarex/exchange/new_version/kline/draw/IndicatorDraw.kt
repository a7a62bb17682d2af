/*
 * Lets BaseKLineChartView draw any sub-chart. The view asks each visible point for its max and min
 * to set the range. It then calls drawLine once per bar, passing the previous point, or null for
 * the first. Finally it calls draw once for the legend.
 */
package com.garvarex.exchange.new_version.kline.draw

import android.graphics.Canvas
import app.chart.DrawConfig
import com.garvarex.exchange.new_version.kline.view.BaseKLineChartView

/**
 * Draws one indicator of a K-line sub-chart: its value range, the segment between two points, and its
 * legend at the top of the sub-chart.
 */
interface IndicatorDraw {
    fun getMaxValue(point: Any?): Float

    fun getMinValue(point: Any?): Float

    fun drawLine(lastPoint: Any?, curPoint: Any, lastX: Float, curX: Float, canvas: Canvas, view: BaseKLineChartView, position: Int)

    /** Legend of the point at [position], drawn from (x, y). */
    fun draw(canvas: Canvas, view: BaseKLineChartView, position: Int, x: Float, y: Float)

    /** How this indicator's values are written on the axis. */
    fun createConfig(): DrawConfig
}
