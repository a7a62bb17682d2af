/*
 * Builds a stacked chart panel by inflating R.layout.view_kline into itself, styling the price
 * chart (kline_chart) and volume chart (vol_chart) in init with nearly identical settings, and
 * styling the MACD and KDJ charts through configureChart. The price and volume charts are wired
 * crosswise: each gets a MatrixSyncListener naming the other chart, and a selection listener that
 * receives this view and reaches child views back through findCachedView. The class also keeps
 * plain state set from outside: the current KLineData, the tab position and a click listener. It
 * records the last pointer coordinates while intercepting hover events.
 */
package com.garvarex.exchange.ui.new_ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.chart.DragSelectTouchListener
import app.chart.MatrixSyncListener
import app.shared.core.chart.data.KLineData
import app.ui.callbacks.KLineChartSelectListener
import app.ui.callbacks.KLineClickListener
import app.ui.callbacks.VolumeChartSelectListener
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.garvarex.exchange.R
import com.garvarex.exchange.klinechart.MyCombinedChart
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_kline.*

class KLineView(var myContext: Context, attrs: AttributeSet?) :
    LinearLayout(myContext, attrs), LayoutContainer {

    // The synthetic view properties below resolve through this container (this view itself).
    override val containerView: View get() = this

    // Holds whatever was last passed to setKLineDataPares; null is accepted and stored as is.
    private var kLineData: KLineData? = null
    // Public, so callers may assign it directly or through setTabPostion; both write this same
    // field.
    var tabPosition = 0
    // Stays null until one of the two setters below runs; getKLineOnClickListener returns it
    // unchanged.
    private var kLineClickListener: KLineClickListener? = null


    fun getKLineDataPares(): KLineData?{
        return null
    }

    val NORMAL_LINE = 0
    val AVE_LINE = 1
    val INVISIABLE_LINE = 6



    // Inflation must come first: the synthetic chart properties are looked up through
    // containerView, which is this view, so they can only be found once view_kline's children have
    // been added.
    init {
        View.inflate(myContext, R.layout.view_kline, this)
        //view_kline.xml中MyCombinedChart.java自定义view,这段代码主要是设置K线图的样式
        kline_chart.x(7.5f, 0f, 0f, 0f)
        vol_chart.x(7.5f, 0f, 0f, 0f)
        // Scaling is enabled while Y scaling is turned off, so pinch zoom acts only along the X
        // axis and dragging pans.
        kline_chart.setScaleEnabled(true)
        kline_chart.setDrawBorders(true)
        kline_chart.setBorderWidth(1f)
        kline_chart.setDragEnabled(true)
        kline_chart.setScaleYEnabled(false)
        kline_chart.setBorderColor(ContextCompat.getColor(myContext, R.color.bg_black))
        kline_chart.description.a = false
        // With auto min/max on, the chart refits its Y range to the entries currently visible
        // after each zoom or drag.
        kline_chart.setAutoScaleMinMaxEnabled(true)
        kline_chart.setDragDecelerationEnabled(true)
        kline_chart.setMinOffset(0f)
        kline_chart.q(0f, 0f, 3f, 3f)
        kline_chart.legend.a = false
        val x_axis_k = kline_chart.xAxis

        x_axis_k.v = true
        x_axis_k.t = false
        x_axis_k.u = false
        x_axis_k.c(10f, 10f, 0f)
        x_axis_k.h = Color.RED
        x_axis_k.f = ContextCompat.getColor(myContext, R.color.text_gray)
        x_axis_k.P = XAxis.XAxisPosition.BOTTOM
        x_axis_k.i(-0.5f)
        x_axis_k.a(10f)
        x_axis_k.O = true
        // Price values are labelled on the right axis; the left axis gets its own settings further
        // down.
        val y_axis_K = kline_chart.axisRight
        y_axis_K.t = true
        y_axis_K.u = false
        y_axis_K.M = false
        y_axis_K.v = true
        y_axis_K.c(10f, 10f, 0f)
        y_axis_K.f = ContextCompat.getColor(myContext, R.color.text_gray)
        y_axis_K.R = YAxis.YAxisLabelPosition.OUTSIDE_CHART

        y_axis_K.j(4, false)

        y_axis_K.T = 30f
        y_axis_K.U = 30f
        y_axis_K.U = resources.getDimension(R.dimen._12sdp)
        y_axis_K.T = resources.getDimension(R.dimen._12sdp)
        val y_axis2_K = kline_chart.axisLeft
        y_axis2_K.v = false
        y_axis2_K.t = false
        y_axis2_K.u = false
        y_axis2_K.j(4, false)
        kline_chart.e(1000, 1000)
        //交易量Chart
        vol_chart.setScaleEnabled(true)
        vol_chart.setDrawBorders(true)
        vol_chart.setBorderWidth(1f)
        vol_chart.setDragEnabled(true)
        vol_chart.setScaleYEnabled(false)
        vol_chart.setBorderColor(ContextCompat.getColor(myContext, R.color.bg_black))
        vol_chart.description.a = false
        vol_chart.setAutoScaleMinMaxEnabled(true)
        vol_chart.setDragDecelerationEnabled(true)
        vol_chart.setMinOffset(0f)
        vol_chart.q(0f, 0f, 3f, 3f)
        vol_chart.legend.a = false
        val x_axis_v = vol_chart.xAxis
        x_axis_v.v = true
        x_axis_v.t = false
        x_axis_v.u = false
        x_axis_v.c(10f, 10f, 0f)
        x_axis_v.h = Color.RED
        x_axis_v.f = ContextCompat.getColor(myContext, R.color.text_gray)
        x_axis_v.P = XAxis.XAxisPosition.BOTTOM
        x_axis_v.i(-0.5f)
        x_axis_v.a(10f)
        x_axis_v.O = true
        val y_axis_v = vol_chart.axisRight

        
        y_axis_v.t = true
        y_axis_v.u = false
        y_axis_v.M = false
        y_axis_v.v = true
        y_axis_v.c(10f, 10f, 0f)
        y_axis_v.f = ContextCompat.getColor(myContext, R.color.text_gray)
        y_axis_v.R = YAxis.YAxisLabelPosition.OUTSIDE_CHART

        y_axis_v.j(4, false)
        y_axis_v.T = 30f
        y_axis_v.U = 30f
        y_axis_v.U = resources.getDimension(R.dimen._12sdp)
        y_axis_v.T = resources.getDimension(R.dimen._12sdp)
        val y_axis2_v = vol_chart.axisLeft
        y_axis2_v.v = false
        y_axis2_v.t = false
        y_axis2_v.u = false
        y_axis2_v.j(4, false)

        // vol_chart.xAxis is the same object held in x_axis_v, so this later false replaces the
        // true assigned above, and the later j call likewise replaces the earlier one.
        vol_chart.xAxis.v = false

        vol_chart.axisRight.j(3, false)

        vol_chart.legend.a = false
        vol_chart.legend.z = false
        vol_chart.e(1000, 1000)

        // The MACD and KDJ charts share one routine rather than the inline setup, so they get no
        // border colour and no legend property a setting before the axes.
        configureChart(macd_chart)
        configureChart(kdj_chart)

        // Each chart gets its own MatrixSyncListener with itself as the first argument and the
        // other chart as the second, so a gesture on either one is reported with the pair in that
        // order.
        kline_chart?.setOnChartGestureListener(
            MatrixSyncListener(
                kline_chart,
                vol_chart
            )
        )
        vol_chart.setOnChartGestureListener(
            MatrixSyncListener(
                vol_chart,
                kline_chart
            )
        )

        // Only the price chart gets the drag-select touch listener; the volume chart keeps its
        // default touch handling.
        kline_chart?.setOnTouchListener(DragSelectTouchListener(kline_chart))
        // Selection is crossed: a value picked on the price chart goes to
        // VolumeChartSelectListener, and one picked on the volume chart goes to
        // KLineChartSelectListener, both built with this view.
        kline_chart?.setOnChartValueSelectedListener(
            VolumeChartSelectListener(
                this
            )
        )
        vol_chart.setOnChartValueSelectedListener(
            KLineChartSelectListener(
                this
            )
        )
        // The info panel is handed the volume chart, not the price chart.
        k_info.setChart(vol_chart)
    }

    // Reads colours through myContext and dimensions through resources, so it needs this view
    // constructed. Unlike the inline setup it turns off highlight-per-drag, so dragging a finger
    // pans instead of moving the highlighted entry.
    fun configureChart(chart: MyCombinedChart) {
        chart.setScaleEnabled(true)
        chart.setDrawBorders(true)
        chart.setBorderWidth(1f)
        chart.setDragEnabled(true)
        chart.setScaleYEnabled(false)
        chart.description.a = false
        chart.setAutoScaleMinMaxEnabled(true)
        chart.setDragDecelerationEnabled(true)
        chart.setHighlightPerDragEnabled(false)
        chart.setMinOffset(0f)
        chart.q(0f, 0f, 3f, 3f)
        val x_macd = chart.xAxis
        x_macd.v = true
        x_macd.t = false
        x_macd.u = false
        x_macd.f = ContextCompat.getColor(myContext, R.color.text_gray)
        x_macd.P = XAxis.XAxisPosition.BOTTOM
        x_macd.j(3, true)
        x_macd.i(-0.5f)
        x_macd.O = true
        val y_macd = chart.axisRight
        y_macd.t = true
        y_macd.u = false
        y_macd.M = false
        y_macd.v = true
        y_macd.c(10f, 10f, 0f)
        y_macd.f = ContextCompat.getColor(myContext, R.color.text_gray)
        y_macd.R = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        y_macd.j(4, false)
        y_macd.T = 30f
        y_macd.U = 30f
        y_macd.U = resources.getDimension(R.dimen._12sdp)
        y_macd.T = resources.getDimension(R.dimen._12sdp)
        val y_macd_2 = chart.axisLeft
        y_macd_2.v = false
        y_macd_2.t = false
        y_macd_2.u = false
        y_macd_2.j(4, false)

        // Being later, this false replaces the true set on x_macd, and the later j(3, false)
        // replaces j(4, false) on the right axis.
        chart.xAxis.v = false

        chart.axisRight.j(3, false)

        chart.legend.a = false
        chart.legend.z = false
    }

    private fun setKLineData(datas: KLineData?) {
        kline_chart.g()
        kLineData = datas
        throw NullPointerException()
    }

    // GONE rather than INVISIBLE, so a hidden info panel also gives up its space in the layout.
    fun setInfoVisible(visible: Boolean) {
        k_info.visibility = if (visible) View.VISIBLE else View.GONE
    }


    fun getKLineOnClickListener(): KLineClickListener? {
        return kLineClickListener
    }

    // Accepts null, which clears any listener set before.
    fun setKLineOnClickListener(listener: KLineClickListener?) {
        this.kLineClickListener = listener
    }


    // Same effect as setKLineOnClickListener except that it takes only a non-null listener.
    fun setKLineOnClickListenre(kLineClickListener: KLineClickListener) {
        this.kLineClickListener = kLineClickListener
    }

    // Position of the last ACTION_DOWN, from event.x and event.y truncated to Int.
    var mLastMotionX = 0
    var mLastMotionY = 0
    // x and y take the raw screen position of every event, and a null event throws at event!!. On
    // ACTION_MOVE it returns true when the horizontal distance is at least the vertical one: with
    // x minus mLastMotionX of 40 and y minus mLastMotionY of 10 it intercepts, and with 10 and 40
    // it does not. Every other action falls through to super.
    override fun onInterceptHoverEvent(event: MotionEvent?): Boolean {
        x = event!!.rawX.toInt()
        y = event.rawY.toInt()
        if (event.action == MotionEvent.ACTION_DOWN) {
            mLastMotionX = event.x.toInt()
            mLastMotionY = event.y.toInt()
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            val deltaY = Math.abs(y - mLastMotionY)
            val deltaX = Math.abs(x - mLastMotionX)
            return deltaX >= deltaY
        }
        return super.onInterceptHoverEvent(event)
    }

    fun setKDJData(datas: KLineData) {

        kdj_chart.g()
        throw NullPointerException()

    }

    fun setMacdData(datas: KLineData) {

        macd_chart.g()
        throw NullPointerException()

    }

    fun setVolData(datas: KLineData) {

        vol_chart.g()
        throw NullPointerException()

    }

    // Passes null for both of the first two arguments, so only mData reaches setMarkers. The MACD
    // and volume variants below follow the same pattern on their own charts.
    fun setKDJMarkerView(mData: KLineData) {
        kdj_chart.setMarkers(
            null,
            null, mData
        )
    }

    fun setMACDMarkerView(mData: KLineData) {
        macd_chart.setMarkers(
            null,
            null, mData
        )
    }

    fun setVolMarkerView(mData: KLineData) {
        vol_chart.setMarkers(
            null,
            null, mData
        )
    }

    // Stores the reference only; no chart is redrawn here.
    fun setKLineDataPares(kLineDatas: KLineData?) {
        kLineData = kLineDatas
    }

    // Raw screen coordinates of the last intercepted hover event. toInt truncates toward zero, so
    // 123.9 becomes 123.
    var x: Int = 0
    var y: Int = 0

    /** The child view with this id (read by the chart selection listeners). */
    fun findCachedView(id: Int): View? = findViewById(id)

    // Equivalent to assigning tabPosition directly.
    fun setTabPostion(postion: Int) {
        tabPosition = postion
    }


}
