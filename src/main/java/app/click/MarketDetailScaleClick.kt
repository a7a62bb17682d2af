/*
 * Handles taps on the time-scale checkboxes of ContractMarketDetailActivity. It mirrors
 * MarketDetail4ScaleClick but calls the activity's switchScale. A new index clears all the boxes,
 * checks the tapped one, persists the index in KLineIndicatorSettings, switches the scale, and
 * relabels tv_scale. A repeat tap re-checks the tapped box and calls switchScale again without
 * touching the other boxes or the label.
 */
package app.click

import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.activity.ContractMarketDetailActivity
import com.garvarex.exchange.new_version.kline.view.KLineChartView
import com.garvarex.exchange.new_version.view.CustomCheckBoxView
import com.garvarex.exchange.new_version.view.LabelTextView

import app.leverage.KLineIndicatorSettings

class MarketDetailScaleClick(private val activity: ContractMarketDetailActivity, private val scales: ArrayList<Any>) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        // Line mode is set on every tap, before either branch: position 0 turns it on and any
        // other position turns it off.
        activity.findViewById<KLineChartView>(R.id.v_kline)?.setMainDrawLine(position == 0)
        // The branch is chosen by comparing the tap with the index persisted in
        // KLineIndicatorSettings.
        if (position != KLineIndicatorSettings.getScaleIndex()) {
            // Every checkbox is unchecked, coloured f8, sized 12, and has drawing switched off, so
            // the single check below is the only selected box.
            for (i in 0 until scales.size) {
                (adapter?.getViewByPosition(i, R.id.cb_time) as CustomCheckBoxView).apply {
                    setCenterColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.f8));
                    setCenterSize(12F)
                    setIsNeedDraw(false)
                    setChecked(false)
                }
            }

            (adapter?.getViewByPosition(position, R.id.cb_time) as CustomCheckBoxView).apply {
                setChecked(true)
                setIsNeedDraw(true)
                setCenterSize(12f)
                setCenterColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.EB))
            }

            KLineIndicatorSettings.setScaleIndex(position)
            // Changing the chart's scale is left to the activity's static switchScale.
            ContractMarketDetailActivity.switchScale(activity, scales[position] as String)
            // The label is read after switchScale, so it shows the curTime that call left.
            // Position 0 shows "line" instead of a period.
            activity.findViewById<LabelTextView>(R.id.tv_scale)?.text = if (position == 0) "line" else activity.curTime
        } else {
            (adapter?.getViewByPosition(position, R.id.cb_time) as CustomCheckBoxView).apply {
                setChecked(true)
                setIsNeedDraw(true)
                setCenterSize(12f)
                setCenterColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.EB))
            }
            KLineIndicatorSettings.setScaleIndex(position)
            ContractMarketDetailActivity.switchScale(activity, scales[position] as String)
        }
    }

}
