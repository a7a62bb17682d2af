/*
 * Shows country number entries by title in a single-choice list. The row at selectedPosition is
 * drawn with the deep background and a visible tick, and all other rows are drawn light with no
 * tick.
 */
package com.garvarex.exchange.new_version.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.OTCInitInfoBean

class CountryNumberInfoAdapter(
    data: MutableList<OTCInitInfoBean.CountryNumberInfo>?,
    private var selectedPosition: Int
) :
    BaseQuickAdapter<OTCInitInfoBean.CountryNumberInfo, BaseViewHolder>(
        R.layout.item_normal_select, data
    ) {
    override fun convert(holder: BaseViewHolder?, item: OTCInitInfoBean.CountryNumberInfo?) {
        // Only the constructor sets selectedPosition, so moving the highlight means building a new
        // adapter. Setting both states on every bind keeps recycled rows correct.
        if (selectedPosition == holder!!.adapterPosition) {
            holder.getView<RelativeLayout>(R.id.rl_bg).setBackgroundResource(R.drawable.shape_text_deep_global_color)
            holder.setGone(R.id.img_selected,true)
        } else {
            holder?.getView<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(R.drawable.shape_text_ligtht_global_color)
            holder.setGone(R.id.img_selected,false)
        }
        holder.setText(R.id.tx_name, item?.title)

    }
}
