/*
 * Handles taps on the time-scale checkboxes of MarketDetail4Activity. A tap on a new index
 * unchecks and recolours every checkbox, checks the tapped one, stores the index, lets
 * switchCurTime change the chart period, and updates the tv_scale label. A tap on the current
 * index only re-checks that box and calls switchCurTime again; the other boxes and the label are
 * left as they were.
 */
package app.click

import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity
import com.garvarex.exchange.new_version.kline.view.KLineChartView
import com.garvarex.exchange.new_version.view.CustomCheckBoxView
import com.garvarex.exchange.new_version.view.LabelTextView

import app.leverage.KLineIndicatorSettings

class MarketDetail4ScaleClick(private val activity: MarketDetail4Activity, private val scales: ArrayList<Any>) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        // Line mode is set on every tap, before either branch: position 0 turns it on and any
        // other position turns it off.
        activity.findViewById<KLineChartView>(R.id.v_kline)?.setMainDrawLine(position == 0)
        // This compares the tap with the index persisted in KLineIndicatorSettings, not with the
        // checkbox states.
        if (position != KLineIndicatorSettings.getScaleIndex()) {
            // Each box is set unchecked with colour f8, size 12, and drawing off before the tapped
            // box is checked, so only one stays selected.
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
            // The period change itself is delegated to the activity's switchCurTime.
            MarketDetail4Activity.switchCurTime(activity, scales[position] as String)
            // This is read after switchCurTime, so it shows whatever curTime that call left.
            // Position 0 shows the literal "line" instead.
            activity.findViewById<LabelTextView>(R.id.tv_scale)?.text = if (position == 0) "line" else activity.curTime
        } else {
            (adapter?.getViewByPosition(position, R.id.cb_time) as CustomCheckBoxView).apply {
                setChecked(true)
                setIsNeedDraw(true)
                setCenterSize(12f)
                setCenterColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.EB))
            }
            KLineIndicatorSettings.setScaleIndex(position)
            MarketDetail4Activity.switchCurTime(activity, scales[position] as String)
        }
    }

}
