/*
 * Turns one depth JSON message into a DepthFragment's chart and its 20 sell and 20 buy rows.
 * invoke parses the message with Gson and sorts both sides by descending price. Then, on the UI
 * thread, it hands the tick to the chart and fills each row. A row's bar width is the running
 * volume down to that row, divided by the side's total and multiplied by depthScale. Rows with no
 * level show "--".
 */
package com.garvarex.exchange.new_version.fragment

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.market.coin.AmountFormatter
import app.leverage.NumberUtils
import app.trade.listener.DepthBarUpdater
import app.trade.listener.FloatArrayComparator
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.TransactionData
import com.garvarex.exchange.widget.depth.CUDepthChartView
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import org.json.JSONObject

class HandleDataLambda(private val fragment: DepthFragment, private val json: JSONObject) : (AnkoAsyncContext<DepthFragment>) -> Unit {
    override fun invoke(holder: AnkoAsyncContext<DepthFragment>) {
        // A message without a tick is dropped here and leaves every row and the chart unchanged.
        val data = Gson().fromJson(json.toString(), TransactionData::class.java)
        data.tick?.let { tick ->
            //按价格降序排列
            if (tick.asks.size > 1) {
                // Sorting in place changes the parsed lists, so the chart below receives the
                // already ordered tick.
                tick.asks.sortWith(DepthComparator(0))
            }
            if (tick.buys.size > 1) {
                tick.buys.sortWith(DepthComparator(1))
            }
            // Anko runs this block on the main thread, and only while the async context's weak
            // reference still holds its object.
            holder.uiThread {
                fragment.view?.findViewById<CUDepthChartView>(R.id.customize_depth_chart)?.setDepthData(data)
                var maxAsk: JsonArray? = null
                tick.asks.maxByOrNull { it.get(1).asFloat }?.let { maxAsk = it }
                //得到最大值
                val askMax = maxAsk?.get(1)?.asFloat

                //得到最大买量
                var maxBuy: JsonArray? = null
                tick.buys.maxByOrNull { it.get(1).asFloat }?.let { maxBuy = it }
                //卖盘不少于20档时只取最后几档
                val subList = if (tick.asks.size >= 20) tick.asks.subList(tick.asks.size - fragment.sellViews.size, tick.asks.size) else tick.asks
                if (subList.size > 1) {
                    // subList is either tick.asks or a view into it, so this sort also reorders
                    // tick.asks, and the else branch below reads asks in that order.
                    subList.sortWith(FloatArrayComparator())
                }
                //卖单总数
                var sellTotal = 0f
                subList.forEach {
                    // This total covers only the shown ask rows and is the denominator for every
                    // sell bar.
                    sellTotal += it.get(1).asFloat
                }
                val buyDes = arrayListOf<JsonArray>()
                //截取开头20条
                val buySubList = if (tick.buys.size >= 20) tick.buys.subList(0, 20) else tick.buys
                //买单总数
                var buyTotal = 0f
                buySubList.forEach {
                    buyTotal += it.get(1).asFloat
                }
                for (i in fragment.sellViews.indices) {
                    // Only more than 20 asks takes this branch; exactly 20 falls to the else
                    // branch, which still fills every row from tick.asks.
                    if (tick.asks.size > fragment.sellViews.size) {
                        // Bar sizing for row i is posted to the first sell row's queue, so it runs
                        // after this pass, using subList and sellTotal.
                        fragment.sellViews[0].findViewById<LinearLayout>(R.id.ll_item_layout).post(
                                DepthBarUpdater(fragment, i, subList, sellTotal)
                        )
                        //=====卖
                        val price = fragment.sellViews[i].findViewById<TextView>(R.id.tv_price_item_for_depth)
                        //设置价格精度
                        price?.text = if (fragment.flagBean?.isContract == true) AmountFormatter.formatContractPrice(subList[i].get(0).toString(), fragment.pricePrecision) else NumberUtils.formatScale(subList[i].get(0).toString(), fragment.pricePrecision)
                        val quantity = fragment.sellViews[i].findViewById<TextView>(R.id.tv_quantity_item_for_depth)
                        //设置数量或张数精度
                        quantity?.text = if (fragment.flagBean?.isContract == true) subList[i].get(1).asString else NumberUtils.formatScale(subList[i].get(1).toString(), fragment.volumePrecision)
                    } else {
                        //卖盘档位不足
                        val price = fragment.sellViews[i].findViewById<TextView>(R.id.tv_price_item_for_depth)
                        price?.text = "--"
                        val quantity = fragment.sellViews[i].findViewById<TextView>(R.id.tv_quantity_item_for_depth)
                        quantity?.text = "--"
                        // Rows past the last ask show "--" on the default background.
                        fragment.sellViews[i].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)?.setBackgroundResource(R.drawable.shape_green_f2d393)
                        // Rows that have an ask get the sell color over the default background
                        // just set, so only rows from tick.asks.size onward keep it.
                        if (i < tick.asks.size) {
                            fragment.sellViews[i].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)?.setBackgroundColor(fragment.sellBackgroundColor)
                            //进度条
                            val process = fragment.sellViews[i].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
                            val params = process?.layoutParams
                            var k = 0f
                            for (j in 0 until i) {
                                k += tick.asks[j].get(1).asFloat
                            }
                            // k is the volume from the top ask down to row i, inclusive.
                            k += tick.asks[i].get(1).asFloat
                            //深度进度条算百分比
                            k = k / sellTotal * fragment.depthScale
                            // Example: volumes 2, 3, 5 give running sums 2, 5, 10 out of 10, so
                            // depthScale 400 yields widths 80, 200 and 400. If every volume is 0,
                            // the division gives NaN, which toInt turns into 0.
                            params?.width = k.toInt()
                            process?.layoutParams = params

                            //=======设置数字
                            val price = tick.asks[i].get(0).toString()
                            val priceLabel = fragment.sellViews[i].findViewById<TextView>(R.id.tv_price_item_for_depth)
                            priceLabel?.text = if (fragment.flagBean?.isContract == true) AmountFormatter.formatContractPrice(price, fragment.pricePrecision) else NumberUtils.formatScale(price, fragment.pricePrecision)
                            val quantity = fragment.sellViews[i].findViewById<TextView>(R.id.tv_quantity_item_for_depth)
                            quantity?.text = if (fragment.flagBean?.isContract == true) tick.asks[i].get(1).asString else NumberUtils.formatScale(tick.asks[i].get(1).toString(), fragment.volumePrecision)
                        }
                    }
                    // Buys are read straight from tick.buys in descending price order, so row 0 is
                    // the highest bid.
                    if (tick.buys.size > i) {
                        //=====买
                        fragment.buyViews[i].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)?.setBackgroundColor(fragment.buyBackgroundColor)
                        //进度条
                        val process = fragment.buyViews[i].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
                        val params = process?.layoutParams
                        var k = 0f
                        for (j in 0 until i) {
                            k += tick.buys[j].get(1).asFloat
                        }
                        k += tick.buys[i].get(1).asFloat
                        //深度进度条算百分比
                        k = k / buyTotal * fragment.depthScale
                        // Same cumulative rule as the sell side; buyTotal covers the first 20
                        // bids, so for non-negative volumes the ratio stays at most 1.
                        params?.width = k.toInt()
                        process?.layoutParams = params

                        //=======设置数字
                        val price = tick.buys[i].get(0).toString()
                        val priceLabel = fragment.buyViews[i].findViewById<TextView>(R.id.tv_price_item_for_depth)
                        priceLabel?.text = if (fragment.flagBean?.isContract == true) AmountFormatter.formatContractPrice(price, fragment.pricePrecision) else NumberUtils.formatScale(price, fragment.pricePrecision)
                        val quantity = fragment.buyViews[i].findViewById<TextView>(R.id.tv_quantity_item_for_depth)
                        quantity?.text = if (fragment.flagBean?.isContract == true) tick.buys[i].get(1).asString else NumberUtils.formatScale(tick.buys[i].get(1).toString(), fragment.volumePrecision)


                    } else {
                        //买盘档位不足
                        //==设置买的数字为空
                        fragment.buyViews[i].findViewById<TextView>(R.id.tv_price_item_for_depth)?.text = "--"
                        fragment.buyViews[i].findViewById<TextView>(R.id.tv_quantity_item_for_depth)?.text = "--"
                        // Restores the default background that an earlier message may have
                        // replaced with the buy color.
                        fragment.buyViews[i].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)?.setBackgroundResource(R.drawable.shape_green_f2d393)
                    }
                }
            }
        }
    }
}
