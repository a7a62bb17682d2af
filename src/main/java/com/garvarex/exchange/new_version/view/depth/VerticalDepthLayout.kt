/*
 * Shows a five-row sell column above a five-row buy column of an order book, plus a label that
 * sets how many decimal places prices get. At construction it inflates its layout and turns the
 * coin's comma-separated depth steps into decimal-place counts. It then subscribes to three live
 * values held by CVCTradeFragment: coinMapLive rebuilds the levels, transactionLive redraws the
 * rows through updateDepthView, and depthChangeLive receives the index picked in the level dialog.
 * Each row's bar width is its quantity divided by the largest quantity on either side, times
 * itemWidth.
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
import app.main.core.data.CoinDataManager
import app.verify.dialog.ExchangeDialogs
import app.leverage.ColorResolver.DepthColorProvider
import app.trade.input.DepthItemWidthRunnable
import app.format.text.formatAmount
import app.format.text.formatPrecision
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.TransactionData
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import com.timmy.tdialog.TDialog
import kotlinx.android.synthetic.main.vertical_depth_view.view.*
import unnamed.DepthPriceClickListener
import java.util.ArrayList

/** A depth step's count of decimal places: "0.001" drops "0." to leave "001", giving 3, and "1" gives 0. */
internal fun depthPlaces(step: String): Int = if (step.contains(".")) step.replace("0.", "").length else 0

/**
 * The context must be a MainActivity, because init casts it to register lifecycle-bound observers;
 * any other context throws ClassCastException.
 */
class VerticalDepthLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val TAG = VerticalDepthLayout::class.java.simpleName

    /** A view of this layout by id (Java callers' view-cache name). */
    fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * The initializer does not run the setter, so the trade amount view only gets the bean and
     * fresh input filters on later assignments, such as the one in the coinMapLive observer.
     */
    var coinMapBean: CoinMapBean = CoinDataManager.getInstance().getCurrentCoinMap()
        set(value) {
            field = value
            trade_amount_view?.coinMapBean = value
            trade_amount_view?.updateInputFilters()
        }

    /**
     * Decimal-place counts as strings, in the same order as the coin's depth steps, so an index
     * here matches CVCTradeFragment.curDepthIndex; for "0.01,0.1,1" it holds "2","1","0".
     */
    val depthLevels = arrayListOf<String>()
    /**
     * Starts at 1, so until it is changed every quantity-to-max ratio (at most 1) truncates to a
     * bar of 0 or 1 pixel.
     */
    var itemWidth = 1
    @JvmField val sellViewList = mutableListOf<View>()
    private val buyViewList = mutableListOf<View>()
    /**
     * Decimal places passed to formatPrecision for every price cell.
     */
    var depth_level = 0

    init {
        // Attaching to this layout lets the synthetic ids (tv_change_depth, ll_sell, ll_buy)
        // resolve in the steps below.
        LayoutInflater.from(context).inflate(R.layout.vertical_depth_view, this, true)
        // Each depth step is stored as its number of decimal places
        // An empty depth string still yields one level, "0", because split returns a single empty item.
        coinMapBean.depth.split(",").takeIf { it.isNotEmpty() }?.forEach { item ->
            depthLevels.add(depthPlaces(item).toString())
        }
        // curDepthIndex must be below depthLevels.size, or this throws IndexOutOfBoundsException.
        depth_level = depthLevels[CVCTradeFragment.curDepthIndex].toInt()

        // The label is the spread text followed by the count, e.g. the spread string plus "3" for
        // a step of "0.001".
        tv_change_depth?.text = context.getString(R.string.spread) + depth_level

        CVCTradeFragment.coinMapLive.observe(context as MainActivity, Observer {
            // Clearing first keeps a new coin's levels from being appended after the old ones.
            depthLevels.clear()
            // Goes through the setter, so the trade amount view is updated with the new coin too.
            coinMapBean = it!!
            coinMapBean.depth.split(",").takeIf { item -> item.isNotEmpty() }?.forEach { item ->
                depthLevels.add(depthPlaces(item).toString())
            }
            depth_level = depthLevels[CVCTradeFragment.curDepthIndex].toInt()
            tv_change_depth?.text = context.getString(R.string.spread) + depth_level
        })

        tv_change_depth?.setOnClickListener {
            // The current level is preselected by value; indexOf gives -1 if depth_level is not
            // among the strings.
            dialog = ExchangeDialogs.showListDialog(
                context,
                depthLevels,
                depthLevels.indexOf(depth_level.toString()),
                object : ExchangeDialogs.OnListSelectListener {
                    override fun onItemSelected(data: ArrayList<String>, position: Int) {
                        dialog?.dismiss()
                        // Picking the already active index only closes the dialog and posts
                        // nothing.
                        if (CVCTradeFragment.curDepthIndex == position) return
                        tv_change_depth?.text = context.getString(R.string.spread) + data[position]
                        // Set here as well as posted, so the next tick already formats prices with
                        // the new places.
                        depth_level = data[position].toInt()
                        CVCTradeFragment.depthChangeLive.postValue(position)
                    }
                })
        }

        CVCTradeFragment.transactionLive
            .observe(context as MainActivity, Observer { transactionData ->
                updateDepthView(transactionData!!)
            })

        // Builds five rows per side. The click listener gets 0 for sell rows and 1 for buy rows,
        // along with this layout and the row.
        for (i in 1..5) {
            val sellView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.item_depth_sell, null
            )
            sellView.findViewById<TextView>(R.id.tv_price_item_for_depth).setTextColor(
                DepthColorProvider.getTextColor(
                    false
                )
            )
            sellView.setOnClickListener(DepthPriceClickListener(0, this, sellView))
            ll_sell.addView(sellView)
            sellViewList.add(sellView)

            val buyView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.item_depth_buy, null
            )
            buyView.findViewById<TextView>(R.id.tv_price_item_for_depth).setTextColor(
                DepthColorProvider.getTextColor(
                    true
                )
            )
            buyView.setOnClickListener(DepthPriceClickListener(1, this, buyView))
            ll_buy.addView(buyView)
            buyViewList.add(buyView)
        }

        // Measures the first sell row with unspecified specs, then posts the width runnable so it
        // runs after the row is in a layout pass.
        sellViewList.first().findViewById<LinearLayout>(R.id.ll_item_layout).measure(
            MeasureSpec.makeMeasureSpec(
                0, MeasureSpec.UNSPECIFIED
            ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        sellViewList.first().findViewById<LinearLayout>(R.id.ll_item_layout).post(DepthItemWidthRunnable(this))

    }

    var dialog: TDialog? = null

    /**
     * Each tick entry is read as [price, quantity]. maxQuantity is the largest quantity on either
     * side, and a side with no entries contributes 1. For example, asks peaking at 4 and buys at 2
     * give 4, so a quantity of 1 with itemWidth 200 draws a 50-pixel bar.
     */
    private fun updateDepthView(transactionData: TransactionData) {
        transactionData.tick?.let { tick ->
            val maxQuantity = maxOf(
                tick.asks.maxByOrNull { item -> item[1].asFloat }?.get(1)?.asFloat ?: 1f,
                tick.buys.maxByOrNull { item -> item[1].asFloat }?.get(1)?.asFloat ?: 1f
            )
            sellViewList.forEachIndexed { index, _ ->
                if (tick.asks.size > sellViewList.size) {
                    val subList = tick.asks.subList(tick.asks.size - sellViewList.size, tick.asks.size).reversed()
                    sellViewList[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
                        ?.setBackgroundColor(DepthColorProvider.getBackgroundColor(false))
                    val params = sellViewList[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)?.layoutParams
                    params?.width = (subList[index][1].asDouble / maxQuantity * itemWidth).toInt()
                    sellViewList[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)?.layoutParams = params
                    sellViewList[index].findViewById<TextView>(R.id.tv_price_item_for_depth)?.text =
                        subList[index][0].toString().formatPrecision(
                            depth_level, "price"
                        )
                    sellViewList[index].findViewById<TextView>(R.id.tv_quantity_item_for_depth)?.text =
                        subList[index][1].toString().formatAmount()
                } else {
                    // With five or fewer asks, each row is blanked first. Then rows below
                    // asks.size get the reversed list: with 3 asks, rows 0 to 2 show asks[2],
                    // asks[1], asks[0], and rows 3 and 4 stay "--".
                    sellViewList[index].findViewById<TextView>(R.id.tv_price_item_for_depth)?.text = "--"
                    sellViewList[index].findViewById<TextView>(R.id.tv_quantity_item_for_depth)?.text = "--"
                    sellViewList[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
                        ?.setBackgroundResource(R.color.background_depth_item_bg)
                    if (index < tick.asks.size) {
                        sellViewList[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
                            ?.setBackgroundColor(DepthColorProvider.getBackgroundColor(false))
                        val params = sellViewList[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
                            ?.layoutParams
                        params?.width = (tick.asks.reversed()[index][1].asFloat / maxQuantity * itemWidth).toInt()
                        sellViewList[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)?.layoutParams = params
                        sellViewList[index].findViewById<TextView>(R.id.tv_price_item_for_depth)?.text =
                            tick.asks.reversed()[index][0].toString().formatPrecision(
                                depth_level, "price"
                            )
                        sellViewList[index].findViewById<TextView>(R.id.tv_quantity_item_for_depth)?.text =
                            tick.asks.reversed()[index][1].toString().trim().formatAmount()
                    }
                }

                // Buys fill rows in list order from index 0; rows at or past buys.size are
                // blanked, and no reversal or trimming to the tail is done.
                if (tick.buys.size > index) {
                    buyViewList[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
                        ?.setBackgroundColor(DepthColorProvider.getBackgroundColor(true))
                    val params = buyViewList[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth).layoutParams
                    params.width = (tick.buys[index][1].asFloat / maxQuantity * itemWidth).toInt()
                    buyViewList[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)?.layoutParams = params
                    buyViewList[index].findViewById<TextView>(R.id.tv_price_item_for_depth)?.text =
                        tick.buys[index][0].toString().formatPrecision(
                            depth_level, "price"
                        )
                    buyViewList[index].findViewById<TextView>(R.id.tv_quantity_item_for_depth)?.text =
                        tick.buys[index][1].toString().trim().formatAmount()
                } else {
                    buyViewList[index].findViewById<TextView>(R.id.tv_price_item_for_depth)?.text = "--"
                    buyViewList[index].findViewById<TextView>(R.id.tv_quantity_item_for_depth)?.text = "--"
                    buyViewList[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
                        ?.setBackgroundResource(R.color.background_depth_item_bg)
                }

            }
        }

    }

    /**
     * Both lists are filled with five rows in init, so the empty checks only skip the work before
     * that, and the fixed loop of 5 matches that count.
     */
    fun clearDepthViews() {
        if (sellViewList.isEmpty()) return
        if (buyViewList.isEmpty()) return
        for (index in 0 until 5) {
            sellViewList[index].findViewById<TextView>(R.id.tv_price_item_for_depth).text = "--"
            sellViewList[index].findViewById<TextView>(R.id.tv_quantity_item_for_depth).text = "--"
            sellViewList[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
                .setBackgroundResource(R.color.background_depth_item_bg)

            buyViewList[index].findViewById<TextView>(R.id.tv_price_item_for_depth).text = "--"
            buyViewList[index].findViewById<TextView>(R.id.tv_quantity_item_for_depth).text = "--"
            buyViewList[index].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
                .setBackgroundResource(R.color.background_depth_item_bg)
        }
    }

    /**
     * On becoming visible, re-reads the level from curDepthIndex, so a change made while hidden
     * shows up in the label and in later formatting; the same index-range precondition as in init
     * applies.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            depth_level = depthLevels[CVCTradeFragment.curDepthIndex].toInt()
            tv_change_depth?.text = context.getString(R.string.spread) + depth_level
        }
    }
}
