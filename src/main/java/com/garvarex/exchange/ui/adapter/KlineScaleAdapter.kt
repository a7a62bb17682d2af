/*
 * Lists K-line time scales, turning the codes 4h, 1day, 1week and 1month into localised labels and
 * highlighting the scale equal to curTime, which is fixed when the adapter is built.
 */
package com.garvarex.exchange.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.CommonUtils
import app.util2.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R

open class KlineScaleAdapter(
        data: List<String>,
        private var curTime: String
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_kline_scale, data) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        // Any other code is shown unchanged, so "15min" stays "15min"; "4h" becomes "4" followed
        // by the hour string.
        var scaleTitle = when (item) {
            "4h" -> AppUtils.newBuilderString("4").append(CommonUtils.getStringRes(R.string.hour)).toString()
            "1day" -> CommonUtils.getStringRes(R.string.day)
            "1week" -> CommonUtils.getStringRes(R.string.week)
            "1month" -> CommonUtils.getStringRes(R.string.month)
            else -> item
        }
        if (curTime == item) {
            // Both branches set the colour because a recycled holder may still carry the
            // highlight.
            helper.getView<TextView>(R.id.tv_kline_scale)?.setTextColor(ContextCompat.getColor(mContext, R.color.item_trade_text_highlight))
        } else {
            helper.getView<TextView>(R.id.tv_kline_scale)?.setTextColor(ContextCompat.getColor(mContext, R.color.font_normal))
        }
        helper.setText(R.id.tv_kline_scale, scaleTitle)
    }
}
