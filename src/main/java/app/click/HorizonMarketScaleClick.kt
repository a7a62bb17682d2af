/*
 * Handles taps on the spot market detail screen's time-scale list. Line mode follows the tapped
 * position on every tap. A tap on a new index restyles the labels, stores the index in
 * KLineIndicatorSettings, and swaps the socket k-line subscription for coinSymbol from
 * activity.period to the tapped period, in three messages sent in a fixed order.
 */
package app.click

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.activity.HorizonMarketDetailActivity
import com.garvarex.exchange.new_version.kline.view.KLineChartView

import app.leverage.KLineIndicatorSettings
import app.util.MarketSubscriptionFactory

class HorizonMarketScaleClick(private val activity: HorizonMarketDetailActivity, private val scales: ArrayList<Any>) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // This is applied before the index check, so even a repeated tap on entry 0 keeps line
        // mode on.
        activity.findViewById<KLineChartView>(R.id.v_kline)?.setMainDrawLine(position == 0)
        // A tap on the entry already stored as the scale index does nothing further.
        if (position != KLineIndicatorSettings.getScaleIndex()) {
            // This loop clears the drawable and the highlight colour from all labels, so the block
            // below leaves only the tapped label marked.
            for (i in 0 until scales.size) {
                (adapter.getViewByPosition(i, R.id.tv_scale) as TextView).apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.f8))
                }
            }

            (adapter.getViewByPosition(position, R.id.tv_scale) as TextView).apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.bg_market_scale)
                setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.EB))
            }

            // The index is recorded before the socket work, so it is stored even when the tapped
            // period equals the current one.
            KLineIndicatorSettings.setScaleIndex(position)
            val period = scales[position] as String

            // Unsubscribing first uses the still-unchanged activity.period. Assigning the new
            // period afterwards lets both the request and the subscribe use it. Identical periods
            // skip all three messages.
            if (activity.period != period) {
                activity.sendSocketMessage(MarketSubscriptionFactory.KLineRequests.subscribe(activity.coinSymbol, activity.period, false).json)
                activity.period = period
                activity.sendSocketMessage(MarketSubscriptionFactory.KLineRequests.request(activity.coinSymbol, period).json)
                activity.sendSocketMessage(MarketSubscriptionFactory.KLineRequests.subscribe(activity.coinSymbol, activity.period, true).json)
            }
        }
    }


}
