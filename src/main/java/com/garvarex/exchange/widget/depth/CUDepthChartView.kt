/*
 * Draws an order-book depth chart: a filled buy curve on the left half of the x range and a filled
 * sell curve on the right, with labels for the lowest buy price, the close price and the highest
 * ask. A depth push arrives through depthData or setDepthData. Both lead to setData4DepthChart,
 * which styles the chart on the calling thread, then builds cumulative-amount entries in a doAsync
 * block and posts text and chart data back with uiThread. The close price and precision come from
 * the companion LiveData shared by every instance. All child views are fetched through
 * getCachedView, which memoises findViewById results.
 */
package com.garvarex.exchange.widget.depth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.EntryXComparator
import com.google.gson.JsonArray
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.TransactionData
import com.garvarex.exchange.new_version.MalFinanceApp
import app.leverage.ColorResolver
import app.common.CommonUtils
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.util.ArrayList
import java.util.HashMap

class CUDepthChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated only when attributes are present, as when built from XML.
     * setData4DepthChart casts the chart lookup to a non-null LineChart, so a view made in code
     * without attrs has no children, and drawing data into it throws.
     */
    init {
        if (attrs != null) {
            LayoutInflater.from(context).inflate(R.layout.layout_depth_line_chart, this, true)
        }
    }

    val TAG: String = CUDepthChartView::class.java.simpleName


    /**
     * Assigning a non-null value redraws at once; assigning null only stores it and leaves the
     * chart unchanged.
     */
    var depthData: TransactionData? = null
        /**
         * The JvmName is needed because the default setter would have the same JVM signature as
         * the setDepthData function below, since nullability is erased.
         */
        @JvmName("assignDepthData") set(value) {
            field = value
            if (value != null) {
                setData4DepthChart(value)
            }

        }


    companion object {
        /**
         * Shared by every instance of this view and read only once per draw, inside the background
         * block. No observer is attached in this class, so a new value takes effect only on the
         * next draw.
         */
        var priceInfoLiveData = MutableLiveData<List<String>> ()
        val priceLiveData get() = priceInfoLiveData
    }

    /**
     * Both branches differ only in the colour flag passed to getDepthColor. The set is filled
     * under the line, has no value labels or point circles, and cannot be highlighted, even though
     * chart touch is enabled.
     */
    private fun createLineDataSet(list: ArrayList<Entry>, isBuyLine: Boolean): LineDataSet {
        var lineDataSet: LineDataSet
        if (isBuyLine) {
            lineDataSet = LineDataSet(list, "")
            lineDataSet.color = ColorResolver.DepthColorProvider.getDepthColor(true)
            lineDataSet.fillColor = ColorResolver.DepthColorProvider.getDepthColor(true)
            lineDataSet.color = ColorResolver.DepthColorProvider.getDepthColor(true)
        } else  {
            lineDataSet = LineDataSet(list, "")
            lineDataSet.color = ColorResolver.DepthColorProvider.getDepthColor(false)
            lineDataSet.fillColor = ColorResolver.DepthColorProvider.getDepthColor(false)
            lineDataSet.color = ColorResolver.DepthColorProvider.getDepthColor(false)
        }

        lineDataSet.setDrawFilled(true)
        lineDataSet.setDrawValues(false)
        lineDataSet.lineWidth = 1f
        lineDataSet.setDrawCircles(false)
        lineDataSet.isHighlightEnabled = false
        return lineDataSet
    }


    /** Draws both sides of a depth push. */
    fun setDepthData(transactionData: TransactionData) = setData4DepthChart(transactionData)

    /**
     * Styles the chart and tapes on the caller's thread, then computes entries off the main
     * thread. Order matters: the tape colours and chart flags are applied before the tick check,
     * so they are set even when the push has no tick.
     */
    private fun setData4DepthChart(transactionData: TransactionData) {


        // 设置当图表已经绘制完成，但没有数据时要显示的描述文字。
        // 该方法仅在setData(LineData)设置为null时有用。
        (getCachedView(R.id.depth_chart) as LineChart?)?.setNoDataText(CommonUtils.getString(R.string.no_data_text))
        (getCachedView(R.id.depth_chart) as LineChart?)?.setTouchEnabled(true)

        (getCachedView(R.id.v_buy_tape) as LinearLayout?)?.setBackgroundColor(ColorResolver.DepthColorProvider.getDepthColor(true))
        (getCachedView(R.id.v_sell_tape) as LinearLayout?)?.setBackgroundColor(ColorResolver.DepthColorProvider.getDepthColor(false))
        (getCachedView(R.id.tv_buy_tape_title) as TextView?)?.setTextColor(ColorResolver.DepthColorProvider.getDepthColor(true))
        (getCachedView(R.id.tv_sell_tape_title) as TextView?)?.setTextColor(ColorResolver.DepthColorProvider.getDepthColor(false))



        // Unchecked cast: this throws if the layout was not inflated.
        val lineChart = getCachedView(R.id.depth_chart) as LineChart


        val legend = lineChart.legend
        legend.isEnabled = false

        (getCachedView(R.id.depth_chart) as BarLineChartBase<*>?)?.setScaleEnabled(false)//设置是否可以缩放。
        (getCachedView(R.id.depth_chart) as BarLineChartBase<*>?)?.setPinchZoom(false)

        // 不显示标注
        (getCachedView(R.id.depth_chart) as LineChart?)?.description?.isEnabled = false
        // With no tick the method stops after styling, leaving any earlier chart data in place.
        var tick = transactionData.getTick()
        if (tick == null) return

        val xAxis = lineChart.getXAxis()
        xAxis.setTextColor(ContextCompat.getColor(MalFinanceApp.appContext, R.color.text_color_default))
        xAxis.setEnabled(true)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(true)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)



        // Only the right axis shows labels. Both axes start at 0 so the filled areas reach the
        // bottom.
        val yAxisRight = (getCachedView(R.id.depth_chart) as BarLineChartBase<*>).getAxisRight()
        yAxisRight.setEnabled(true)

        val yAxisLeft = (getCachedView(R.id.depth_chart) as BarLineChartBase<*>).getAxisLeft()
        yAxisLeft.setEnabled(false)

        val leftAxis = (getCachedView(R.id.depth_chart) as BarLineChartBase<*>).getAxisLeft()
        leftAxis.axisMinimum = 0f;

        val rightAxis = (getCachedView(R.id.depth_chart) as BarLineChartBase<*>).getAxisRight()
        rightAxis.setAxisMinimum(0f)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        // Labels sit inside the plot because the viewport offsets are set to zero later, which
        // leaves no margin outside it.
        rightAxis.setLabelPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        rightAxis.setTextColor(ContextCompat.getColor(MalFinanceApp.appContext, R.color.text_color_default))


        rightAxis.setTextSize(10f)
        rightAxis.setLabelCount(6, false)

        // The bid and ask levels are copied into new lists, so the background block works on its
        // own lists. Each level is a JsonArray with the price at index 0 and the amount at index
        // 1.
        val buys = ArrayList(tick.getBuys())
        val sells = ArrayList(tick.getAsks())

        val buyDS = buys!!.size
        val sellDS = sells!!.size
        // When both sides are empty, the method shows the no-data text and redraws without
        // building any entries.
        if (buys.isEmpty() && sells.isEmpty()) {
            (getCachedView(R.id.depth_chart) as LineChart).setNoDataText(CommonUtils.getString(R.string.no_data_text))
            (getCachedView(R.id.depth_chart) as LineChart).invalidate()
            return
        }


        doAsync {


            var buyMin = "0.0"
            var sellMax = "0.0"
            // The latest price info is read once, before any value below depends on it.
            // Index 0 of the list is the close price and index 1 is the precision.
            val priceInfo = priceInfoLiveData.value
            // If the LiveData has no value, the close price falls back to "1" and the precision to
            // 2.
            val closePrice = priceInfo?.get(0)?:"1"
            val pricePrecision = priceInfo?.get(1)?.toInt()?:2


            // The buy threshold is the relative gap from the close price down to the first bid's
            // price. For example, close 100 and first bid 90 give (100 − 90) / 100 = 0.1. With no
            // bids it is "0".
            val buyThreshold = if (buys.isNotEmpty()) {
                buyMin = buys.first().get(0)?.toString()?.trim()?.replace("\"", "") ?: "0.0"
                val buyDiff = CommonUtils.subtract(closePrice, buyMin)
                TAG
                TAG
                CommonUtils.divide(buyDiff.toPlainString(), closePrice).toPlainString()
            } else  {
                "0"
            }
            TAG
            TAG
            var sellThreshold = "0"
            if (sells.isNotEmpty()) {
                var obj:JsonArray? = null

                // 取价格最大的卖单
                sells.iterator().run {
                    if (hasNext()) {
                        obj = next()
                        if (hasNext()) {
                            var maxValue = obj!!.get(0).asBigDecimal
                            do {
                                val e = next()
                                val v = e.get(0).asBigDecimal
                                if (maxValue < v) {
                                    obj = e
                                    maxValue = v
                                }
                            } while (hasNext())
                        }
                    }
                }
                // The sell threshold is (sellMax − close) / sellMax. For example, close 100 and
                // sellMax 130 give about 0.23. A result above 1 is clamped to 0.99.
                sellMax = obj?.get(0).toString().replace("\"","")
                TAG
                val sellDiff = CommonUtils.subtract(sellMax, closePrice)
                TAG
                TAG
                sellThreshold = CommonUtils.divide(sellDiff.toPlainString(), sellMax).toPlainString()
                TAG
                if (CommonUtils.compare(1.toString(), sellThreshold) < 0) {
                    sellThreshold = "0.99"
                }
            }

            TAG
            // The gap stays 0.15 unless both thresholds fall on the same side of it. If both are
            // above, the smaller is taken; if both are below, the larger. Examples: 0.2 and 0.3
            // give 0.2; 0.05 and 0.1 give 0.1; 0.05 and 0.3 keep 0.15.
            var collectGap = "0.15"
            val buyR = CommonUtils.compare(buyThreshold, "0.15")
            TAG
            val sellR = CommonUtils.compare(sellThreshold, "0.15")
            TAG
            if (buyR > 0 && sellR > 0) {
                collectGap = if (CommonUtils.compare(buyThreshold, sellThreshold) > 0) sellThreshold else buyThreshold
            }
            if (buyR < 0 && sellR < 0) {
                collectGap = if (CommonUtils.compare(buyThreshold, sellThreshold) > 0) buyThreshold else sellThreshold
            }
            TAG

            // Prices at close × (1 − gap) and close × (1 + gap); a close of 100 with a gap of 0.15
            // gives 85 and 115.
            var bP = CommonUtils.subtract("1", collectGap).toPlainString().let {
                CommonUtils.multiply(it, closePrice)
            }
            TAG
            var sP = CommonUtils.add("1", collectGap)
                    .toPlainString().let {
                CommonUtils.multiply(it, closePrice)
            }
            TAG
            // Text views may only be changed on the main thread, so the three price labels are
            // posted there. Quotes are stripped from all three.
            uiThread {
                (getCachedView(R.id.tv_buy_price) as TextView?)?.setText(buyMin)
                (getCachedView(R.id.tv_close_price) as TextView?)?.setText(closePrice.replace("\"", ""))
                (getCachedView(R.id.tv_sell_price) as TextView?)?.setText(sellMax)
            }

            // The first pass converts both fields of every ask to float. A non-numeric field
            // throws here, which ends the background task before any chart data is set.
            val sellList = ArrayList<JsonArray>()
            var sellDeltaSum = 0.0
            if (sells.isNotEmpty()) {
                sellList.addAll(sells)
                for (obj in sellList) {
                    TAG
                    val valueJsonElement = obj.get(0).apply {
                        this.asFloat
                    }
                    val numberJsonElement = obj.get(1)
                    numberJsonElement.asFloat

                }
                TAG
                // 获取该区域内的Sell海量总和
                for (obj in sellList) {
                    val numberJsonElement = obj.get(1)
                    // Total ask amount; it becomes the height of the sell curve's flat tail.
                    sellDeltaSum += numberJsonElement.asDouble
                }
            }
            TAG
            //  获取该区域内的Buy 海量总和
            var buyDeltaSum = 0.0
            val buyList = ArrayList<JsonArray>()
            if (buys.isNotEmpty()) {
                    buyList.addAll(buys)
                    TAG
                    for (obj in buyList) {
                        TAG
                        val valueJsonElement = obj.get(0).apply {
                            this.asFloat
                        }
                        val numberJsonElement = obj.get(1).apply {
                            this.asFloat
                        }
                    }
                    for (obj in buyList) {
                        val numberJsonElement = obj.get(1)
                        // Total bid amount; it becomes the height of the buy curve's flat left
                        // end.
                        buyDeltaSum += numberJsonElement.asDouble
                    }
                    TAG
            }

            // The right axis tops out at the larger of the two totals, so both curves fit on one
            // scale.
            var max = if (buyDeltaSum > sellDeltaSum) buyDeltaSum else sellDeltaSum
            rightAxis.setAxisMaximum(max.toFloat())

            var xValues = ArrayList<String>()
                xValues.add(buyMin)
            xValues.add(closePrice)
                xValues.add(sellMax)
                TAG
            // Three labels roughly match the three price texts.
            xAxis.setLabelCount(3, false)
            xAxis.setGranularityEnabled(false)
            xAxis.setTextColor(ContextCompat.getColor(MalFinanceApp.appContext, R.color.text_color_default))
            xAxis.setTextSize(10f)
                TAG
            // The formatter has no overrides, so axis labels use the library's default text for
            // each x position.
            xAxis.setValueFormatter(object : ValueFormatter() {})


            xAxis.setAvoidFirstLastClipping(true)

            //点集合
            // get data
            var values = ArrayList<Entry>()
            val buySize = buyList.size
            val sellSize = sellList.size
            // Both curves get maxMaskSize points, so each takes half the x range: buys on 0 to
            // max−1, sells on max to 2·max−1.
            val maxMaskSize = Math.max(buySize, sellSize)
            // 最大个数-买的个数
            val buyExtraMaskSize = maxMaskSize - buySize


            TAG
            if (buyList.isNotEmpty()) {
                // Left padding points sit at the full bid total. After them, the point at i sums
                // the amounts of the first (max − i) bids, so depth falls toward the centre.
                // Example: bid amounts 1, 2, 3 and five asks give max 5 and padding 2, producing
                // x0 = 6, x1 = 6, x2 = 6, x3 = 3 and x4 = 1.
                for (i in 0 until maxMaskSize) {
                    // turn your data into Entry objects
                    if (i < buyExtraMaskSize) {
                        values.add(Entry(i.toFloat(), buyDeltaSum.toFloat()))
                    } else {
                        var buyItemDeltaSumValue = 0.0f
                        // 最大个数 - 当前i的值
                        val size = buyExtraMaskSize + buySize - i
                        for (k in 0 until size) {
                            val deltaJsonElement = buyList[k].get(1)
                            val q = deltaJsonElement.asFloat
                            buyItemDeltaSumValue += q + 0f
                        }

                        values.add(Entry(i.toFloat(), buyItemDeltaSumValue))


                    }


                }
            } else {

                // With no bids, the left half is a flat zero line of maxMaskSize points.
                for (i in 0 until maxMaskSize) {

                    // turn your data into Entry objects
                        values.add(Entry(i.toFloat(), 0f))

                }

            }


            TAG



            // The library expects a data set's entries to be in ascending x order.
            values.sortWith(EntryXComparator())
            for (item in values) {
                TAG
            }


            val lineDataSet = createLineDataSet(values, true)


            sellList.size
            TAG
            var sellListArray = ArrayList<Entry>()
            if (sellList.isNotEmpty()) {
                    // The sell point at i holds the running sum of ask amounts 0 through i, so
                    // depth rises away from the centre. Points past the last ask stay at the full
                    // ask total. Example: ask amounts 2, 3 with one bid give max 2 and points x2 =
                    // 2, x3 = 5.
                    for (i in 0 until maxMaskSize) {
                        // turn your data into Entry objects
                        if (i < sellSize) {
                            var sellItemDeltaSumValue = 0f
                            for (k in 0 .. i) {
                                val deltaJsonElement = sellList[k].get(1)
                                val q = deltaJsonElement.asFloat
                                        sellItemDeltaSumValue += q+0f

                            }
                            var e =Entry(maxMaskSize.toFloat() + i, sellItemDeltaSumValue)
                            TAG
                            val item = sellList.get(i)
                            val valueJsonElement = item.get(0).apply {
                                this.asFloat
                            }
                            sellListArray.add(e)
                        } else {
                            sellListArray.add(Entry(maxMaskSize.toFloat() + i, sellDeltaSum.toFloat()))
                        }
                        // With exactly one ask, each iteration also adds points at x = max and x =
                        // max + 1 at the full ask total. These extra points are merged into order
                        // by the sort below.
                        if (sellSize == 1) {
                            for (j in 0 .. 1) {
                                sellListArray.add(Entry(maxMaskSize.toFloat() + j, sellDeltaSum.toFloat()))
                            }
                        }
                    }
            } else {
                for (i in 0 until maxMaskSize) {
                    // turn your data into Entry objects
                        sellListArray.add(Entry(maxMaskSize.toFloat() + i, 0f))
                }

            }


            TAG


            sellListArray.sortWith(EntryXComparator())

            for (item in sellListArray) {
                TAG
            }


            val lineDataSet1 = createLineDataSet(sellListArray, false)
            // The buy set goes first and the sell set second in the chart data.
            val lineData = LineData(lineDataSet, lineDataSet1)

            // Chart data is assigned and redrawn on the main thread.
            uiThread {
                (getCachedView(R.id.depth_chart) as LineChart).data = lineData
                (getCachedView(R.id.depth_chart) as LineChart).invalidate()
            }

            // 去掉图表四周的视口边距
            (getCachedView(R.id.depth_chart) as LineChart?)?.run {
                setViewPortOffsets(0f, 0f, 0f, 0f)
            }

        }

    }

    /**
     * Redraws the chart after the two calls on it. If the chart view is not found, all three calls
     * are skipped.
     */
    fun resetChart() {
        (getCachedView(R.id.depth_chart) as LineChart?)?.g()
        (getCachedView(R.id.depth_chart) as LineChart?)?.p()
        (getCachedView(R.id.depth_chart) as LineChart?)?.invalidate()
    }


    /**
     * Created lazily on the first lookup, and maps view ids to views.
     */
    private var viewCache: HashMap<Int, View?>? = null
    open fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![viewId]
        // A null result is stored too, but because a null entry fails this check, a missing view
        // is searched for again on every call.
        if (null == view) {
            view = this.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}
