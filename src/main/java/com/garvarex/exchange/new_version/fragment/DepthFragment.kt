/*
 * Shows one trading pair's order book as 20 sell rows, 20 buy rows and a depth chart, fed by a
 * socket client. onCreateView inflates the page and hands it to the pager, and onActivityCreated
 * builds the rows and then observes the shared flagLiveData. Each FlagBean posted there blanks the
 * rows and sets precisions and titles. It then calls g() on the old client when its n() returns
 * true and starts a new DepthSocketClient on the contract or spot address. That client reads this
 * fragment's public members and uses HandleDataLambda to fill the rows.
 */
package com.garvarex.exchange.new_version.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.net.config.ServerAddresses
import app.leverage.ColorResolver
import app.trade.listener.DepthSocketClient
import app.trade.listener.MeasureSellWidthTask
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.bean.FlagBean
import com.garvarex.exchange.widget.WrapContentViewPager
import com.garvarex.exchange.widget.depth.CUDepthChartView
import u2.b.e.a
import java.net.URI

class DepthFragment : Fragment() {

    private fun resetDepthViews() {
        view?.findViewById<CUDepthChartView>(R.id.customize_depth_chart)?.resetChart()

        // Both lists stay empty until onActivityCreated runs, so only the chart is reset then;
        // otherwise the fixed 0 until 20 loop needs exactly 20 rows on each side.
        if (sellViews.isEmpty()) return
        if (buyViews.isEmpty()) return

        for (index in 0 until 20) {
            val priceSell = sellViews[index].findViewById<TextView>(R.id.tv_price_item_for_depth)
            priceSell?.text = "--"
            val quantitySell = sellViews[index].findViewById<TextView>(R.id.tv_quantity_item_for_depth)
            quantitySell?.text = "--"
            val bgSell = sellViews[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
            bgSell?.setBackgroundResource(R.drawable.shape_green_f2d393)

            val priceBuy = buyViews[index].findViewById<TextView>(R.id.tv_price_item_for_depth)
            priceBuy?.text = "--"
            val quantityBuy = buyViews[index].findViewById<TextView>(R.id.tv_quantity_item_for_depth)
            quantityBuy?.text = "--"
            val bgBuy = buyViews[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
            bgBuy?.setBackgroundResource(R.drawable.shape_green_f2d393)
        }
    }

    val TAG: String = DepthFragment::class.java.simpleName

    var viewPager: WrapContentViewPager? = null

    private var socketClient: a? = null

    var flagBean: FlagBean? = null
    // The names the socket client and row tasks read: the log tag, the pair and the depth parse step.
    @JvmField val tag: String = TAG
    val logTag: String get() = TAG
    val flag: FlagBean? get() = flagBean
    /**
     * Only builds the task for one parsed message; running it is left to the caller.
     */
    fun handleDataTask(json: org.json.JSONObject) = HandleDataLambda(this, json)

    @JvmField val sellViews = mutableListOf<View>()
    val buyViews = mutableListOf<View>()

    /**
     * Decimal places for prices and volumes; they start at 2 and become 0 when the new FlagBean
     * has no value.
     */
    var pricePrecision = 2
    var volumePrecision = 2
    private val buyColor = ColorResolver.textColor(true)
    private val sellColor = ColorResolver.textColor(false)

    val buyBackgroundColor = ColorResolver.depthBackgroundColor(true)
    val sellBackgroundColor = ColorResolver.depthBackgroundColor(false)

    /**
     * HandleDataLambda multiplies each row's cumulative volume share by this to get a bar width in
     * pixels, so at 1 every width truncates to 0 or 1.
     */
    @JvmField var depthScale = 1

    /**
     * Sends [message] through the socket client when it is open.
     */
    fun sendSocketMessage(message: String) {
        if (socketClient != null && socketClient!!.n()) {
            // Send failures are printed and swallowed, so callers get no signal.
            try {
                socketClient!!.u(message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clearing keeps exactly 20 rows per list if a new view is built for this fragment.
        sellViews.clear()
        buyViews.clear()
        for (i in 1..20) {
            // Rows are inflated without a parent and added to their column by hand; only the price
            // text is tinted, with the sell or buy color.
            val sellItem = layoutInflater.inflate(R.layout.item_depth_sell, null)
            val priceSell = sellItem.findViewById<TextView>(R.id.tv_price_item_for_depth)
            priceSell?.setTextColor(sellColor)
            view?.findViewById<LinearLayout>(R.id.ll_sell)?.addView(sellItem)
            sellViews.add(sellItem)
            val buyItem = layoutInflater.inflate(R.layout.item_depth_buy, null)
            val priceBuy = buyItem.findViewById<TextView>(R.id.tv_price_item_for_depth)
            priceBuy.setTextColor(buyColor)
            view?.findViewById<LinearLayout>(R.id.ll_buy)?.addView(buyItem)
            buyViews.add(buyItem)
        }
        // Posted to run later on the UI thread, after all the rows have been attached.
        sellViews[0].findViewById<LinearLayout>(R.id.ll_item_layout)?.post(MeasureSellWidthTask(this))
        // flagLiveData lives in the companion, so every instance shares it; because it is tied to
        // the view lifecycle, the observer also receives the last value already set.
        flagLiveData.observe(viewLifecycleOwner, Observer { flag ->
            resetDepthViews()
            this.flagBean = flag
            pricePrecision = flagBean?.pricePrecision ?: 0
            volumePrecision = flagBean?.volumePrecision ?: 0
            view?.findViewById<TextView>(R.id.tv_price_title)?.text = context?.getString(R.string.price) + "(" + flagBean?.quotesSymbol + ")"
            //根据合约类型选择数量单位
            val sellAmountSymbol = if (flagBean?.isContract == true) "(张)" else "(" + flagBean?.baseSymbol + ")"
            view?.findViewById<TextView>(R.id.tv_buy_volume_title)?.text = context?.getString(R.string.amount) + sellAmountSymbol
            view?.findViewById<TextView>(R.id.tv_sell_volume_title)?.text = context?.getString(R.string.amount) + sellAmountSymbol
            // The old client gets g() before its reference is overwritten.
            socketClient?.let {
                if (it.n()) {
                    it.g()
                }
            }
            val uri = if (flagBean?.isContract == true) URI(ServerAddresses.contractSocketAddress) else URI(ServerAddresses.socketAddress)
            socketClient = DepthSocketClient(this, uri, uri)
            socketClient!!.h()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_quotation_depth, container, false)
        // Only takes effect if the pager was assigned before the view is created.
        viewPager?.addPageView(v, 0)
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same g() step as on a flag change, after which the rows and chart are blanked.
        socketClient?.let {
            if (it.n()) {
                it.g()
            }
        }
        resetDepthViews()
        view?.findViewById<CUDepthChartView>(R.id.customize_depth_chart)?.resetChart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Posting a FlagBean here switches every observing fragment to that pair and restarts its
         * socket client.
         */
        val flagLiveData = MutableLiveData<FlagBean>()
        @JvmStatic
        val NULL_FRAGMENT: DepthFragment? = null
    }
}
