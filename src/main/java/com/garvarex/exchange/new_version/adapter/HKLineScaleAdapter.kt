/*
 * Renders the horizontal row of K-line interval tabs. Each raw interval code is turned into a
 * display label, and the tab whose position equals KLineIndicatorSettings.getSelectedPosition()
 * gets the main color and a down-arrow drawable.
 */
package com.garvarex.exchange.new_version.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import app.leverage.KLineIndicatorSettings
import app.common.CommonUtils

@Suppress("UNCHECKED_CAST")
class HKLineScaleAdapter(scales: ArrayList<*>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_hk_line_scale, scales as ArrayList<String>) {


    override fun convert(helper: BaseViewHolder?, item: String?) {

        var scaleStr: String? = item
        // Only these four codes are localized; "4h" becomes "4" followed by the hour string, and
        // any other code such as "15min" is shown exactly as given.
        when (item) {
            "1week" -> scaleStr = CommonUtils.getStringRes(R.string.trade_week)
            "1month" -> scaleStr = CommonUtils.getStringRes(R.string.trade_month)
            "4h" -> scaleStr = "4" + CommonUtils.getStringRes(R.string.trade_hour)
            "1day" -> scaleStr = CommonUtils.getStringRes(R.string.trade_day)
        }
        // The selection is read from shared settings at bind time, so changing it only shows up
        // once rows are rebound. Both branches set the drawable and the color, so a recycled row
        // keeps no stale highlight.
        if (KLineIndicatorSettings.getSelectedPosition() == helper!!.adapterPosition) {
            helper.getView<TextView>(R.id.tv_scale_text)?.apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.trade_scale_down_arrow_h)
            }
            helper.getView<TextView>(R.id.tv_scale_text)?.apply { setTextColor(ContextCompat.getColor(mContext, R.color.base_main).toInt()) }

        } else {
            helper.getView<TextView>(R.id.tv_scale_text)?.apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            helper.getView<TextView>(R.id.tv_scale_text)?.apply { setTextColor(ContextCompat.getColor(mContext, R.color.base_description).toInt()) }

        }
        // The first tab always reads "line", whatever interval string sits at index 0.
        if (helper.adapterPosition == 0) {
            helper.setText(R.id.tv_scale_text, "line")
        } else {
            helper.setText(R.id.tv_scale_text, scaleStr)

        }
    }

}
