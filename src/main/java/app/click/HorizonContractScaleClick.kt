/*
 * Handles taps on the contract detail screen's time-scale list. Every tap sets the chart's line
 * mode. A tap on a new index restyles the labels so that only the tapped one is highlighted,
 * stores that index in KLineIndicatorSettings, and moves the socket k-line subscription from the
 * old period to the new one.
 */
package app.click

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.activity.HorizonContractMarketDetailActivity
import com.garvarex.exchange.new_version.kline.view.KLineChartView

import app.leverage.KLineIndicatorSettings
import app.util.MarketSubscriptionFactory

class HorizonContractScaleClick(private val activity: HorizonContractMarketDetailActivity, private val scales: ArrayList<Any>) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // This runs on every tap, including a repeat of the current index, so line mode always
        // matches the tapped position: position 0 turns it on and any other position turns it off.
        activity.findViewById<KLineChartView>(R.id.v_kline)?.setMainDrawLine(position == 0)
        // The stored scale index is the only guard here, so tapping the already-selected entry
        // skips both the restyling and the resubscription.
        if (position != KLineIndicatorSettings.getScaleIndex()) {
            // Every label is reset to the plain look, with no drawable and colour f8, before the
            // chosen one is marked, so exactly one label ends up highlighted.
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

            // The index is saved before the period comparison, so the next tap compares against
            // this position even when the period string is unchanged.
            KLineIndicatorSettings.setScaleIndex(position)
            val curTime = scales[position] as String

            // Order matters. The unsubscribe must be built while defaultPeriod still holds the old
            // period; then the period switches, history for the new period is requested, and its
            // live updates are subscribed. Equal strings send no messages.
            if (activity.defaultPeriod != curTime) {
                activity.sendMessage(MarketSubscriptionFactory.KLineRequests.subscribe(activity.contractCode, activity.defaultPeriod, false).json)
                activity.defaultPeriod = curTime
                activity.sendMessage(MarketSubscriptionFactory.KLineRequests.request(activity.contractCode, curTime).json)
                activity.sendMessage(MarketSubscriptionFactory.KLineRequests.subscribe(activity.contractCode, activity.defaultPeriod, true).json)
            }
        }
    }
}
