/*
 * Builds ROWS rows per side once, in init, and afterwards only rewrites their texts and bar
 * widths. Pushes from CVCTradeFragment.transactionLive are sorted and cut to ROWS per side in
 * updateDepth. bind then draws them against one largest volume shared by both sides.
 * setCoinMapBean and setDepthLevel change the decimal places used for prices, which come from the
 * pair's comma-separated depth steps. A tap on a row copies its shown price into the order form.
 */
package com.garvarex.exchange.new_version.view.depth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.leverage.ColorResolver.DepthColorProvider
import app.main.core.data.CoinDataManager
import app.format.text.formatAmount
import app.format.text.formatPrecision
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.TransactionData
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment
import com.garvarex.exchange.ui.new_ui.main.MainActivity

/**
 * The trade screen's other depth arrangement: the order form (trade_amount_view) above, bids and asks
 * side by side below it, ROWS levels each, nearest price first. It follows the same live data as
 * VerticalDepthLayout (pair, depth pushes) and shows the chosen depth step's decimal places.
 */
class HorizontalDepthLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Rows in screen order; index 0 on each side is the level nearest the spread.
     */
    private val buyRows = mutableListOf<View>()
    private val sellRows = mutableListOf<View>()
    private var coinMapBean: CoinMapBean? = null
    /** Decimal places of the current depth step; prices are shown with this many. */
    private var depthLevel = places(CVCTradeFragment.curDepthIndex)

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.horizontal_depth_view, this, true)
        val inflater = LayoutInflater.from(context)
        // The !! assertions throw if the inflated layout lacks either list.
        val buyList = findViewById<LinearLayout>(R.id.ll_buy)!!
        val sellList = findViewById<LinearLayout>(R.id.ll_sell)!!
        for (i in 0 until ROWS) {
            val buy = inflater.inflate(R.layout.item_depth_buy, buyList, false)
            buy.findViewById<TextView>(R.id.tv_price_item_for_depth)!!.setTextColor(DepthColorProvider.getTextColor(true))
            buy.setOnClickListener { fillPrice(buy) }
            buyList.addView(buy)
            buyRows.add(buy)
            val sell = inflater.inflate(R.layout.item_depth_sell, sellList, false)
            sell.findViewById<TextView>(R.id.tv_price_item_for_depth)!!.setTextColor(DepthColorProvider.getTextColor(false))
            sell.setOnClickListener { fillPrice(sell) }
            sellList.addView(sell)
            sellRows.add(sell)
        }
        // Pushes arrive only when the context is a MainActivity. Tied to its lifecycle, LiveData
        // stops delivering while the activity is stopped and removes the observer when it is
        // destroyed.
        if (context is MainActivity) {
            CVCTradeFragment.transactionLive.observe(context, Observer { data ->
                if (data != null && visibility == View.VISIBLE) updateDepth(data)
            })
        }
        // coinMapBean is still null at this point, so depthLevel came from CoinDataManager's
        // current coin map.
        showDepthLabel()
    }

    /** Hands the new pair to the order form and shows its depth step's decimal places. */
    fun setCoinMapBean(bean: CoinMapBean) {
        // The field is set before places runs, so the decimal places come from the new pair's
        // steps, not the old pair's.
        coinMapBean = bean
        findViewById<TradeView>(R.id.trade_amount_view)?.apply {
            coinMapBean = bean
            updateInputFilters()
        }
        depthLevel = places(CVCTradeFragment.curDepthIndex)
        showDepthLabel()
    }

    /** The decimal places of the pair's depth step at [index] ("0.01" has 2, "1" none). */
    private fun places(index: Int): Int = (coinMapBean ?: CoinDataManager.getInstance().getCurrentCoinMap()).depth.split(",")
        .getOrNull(index)?.let(::depthPlaces) ?: 0

    /**
     * Sets the shown depth step (its place among the pair's steps) and clears the rows; with [notify]
     * the new step is also posted to depthChangeLive so the socket resubscribes.
     */
    fun setDepthLevel(level: Int, notify: Boolean) {
        // level is a position in the pair's step list; a position past its end gives 0 decimal
        // places.
        depthLevel = places(level)
        showDepthLabel()
        // The rows are blanked so that prices formatted for the old step stay hidden until a push
        // at the new step arrives.
        clearRows()
        if (notify) CVCTradeFragment.depthChangeLive.postValue(level)
    }

    private fun showDepthLabel() {
        findViewById<TextView>(R.id.tv_change_depth)?.text = context.getString(R.string.spread) + depthLevel
    }

    private fun clearRows() {
        for (row in buyRows + sellRows) {
            row.findViewById<TextView>(R.id.tv_price_item_for_depth)!!.text = "--"
            row.findViewById<TextView>(R.id.tv_quantity_item_for_depth)!!.text = "--"
            val bar = row.findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)!!
            // Width 0 hides the volume bar; assigning layoutParams back makes the view lay out
            // again.
            bar.layoutParams = bar.layoutParams.apply { width = 0 }
        }
    }

    private fun updateDepth(data: TransactionData) {
        // A push without a tick changes nothing, so the rows keep their last values.
        val tick = data.tick ?: return
        // Asks come sorted high to low: the nearest (lowest) asks are at the end.
        val asks = tick.asks.sortedBy { it[0].asDouble }.take(ROWS)
        // Bids run highest first, so both sides start from the best price; take(ROWS) keeps at
        // most five levels each.
        val buys = tick.buys.sortedByDescending { it[0].asDouble }.take(ROWS)
        // Each entry is [price, volume]. With volumes 2, 5 and 1 the maximum is 5, so a level of 2
        // fills 40 percent of its row. Empty sides or all-zero volumes fall back to 1.0, which
        // avoids dividing by zero.
        val maxVolume = (asks + buys).maxOfOrNull { it[1].asDouble }?.takeIf { it > 0 } ?: 1.0
        bind(buyRows, buys.map { it[0].asString to it[1].asString }, maxVolume, true)
        bind(sellRows, asks.map { it[0].asString to it[1].asString }, maxVolume, false)
    }

    private fun bind(rows: List<View>, levels: List<Pair<String, String>>, maxVolume: Double, isBuy: Boolean) {
        rows.forEachIndexed { index, row ->
            val price = row.findViewById<TextView>(R.id.tv_price_item_for_depth)!!
            val quantity = row.findViewById<TextView>(R.id.tv_quantity_item_for_depth)!!
            val bar = row.findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)!!
            // When a side has fewer levels than rows, the leftover rows are blanked.
            val level = levels.getOrNull(index)
            if (level == null) {
                price.text = "--"
                quantity.text = "--"
                bar.layoutParams = bar.layoutParams.apply { width = 0 }
            } else {
                price.text = level.first.formatPrecision(depthLevel, "price")
                quantity.text = level.second.formatAmount()
                bar.setBackgroundColor(DepthColorProvider.getBackgroundColor(isBuy))
                bar.layoutParams = bar.layoutParams.apply {
                    width = (level.second.toDouble() / maxVolume * row.width).toInt()
                }
            }
        }
    }

    /** A tapped level's price goes into the order form when it is in limit mode. */
    private fun fillPrice(row: View) {
        val price = row.findViewById<TextView>(R.id.tv_price_item_for_depth)!!.text.toString()
        val tradeView = findViewById<TradeView>(R.id.trade_amount_view) ?: return
        // Rows that show "--" or empty text are ignored, so a blank row never writes a placeholder
        // into the price field.
        if (price.isEmpty() || price == "--" || tradeView.priceType != 0) return
        findViewById<android.widget.EditText>(R.id.et_price)?.setText(price)
    }

    companion object {
        const val ROWS = 5
    }
}
