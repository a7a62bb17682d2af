/*
 * Lists contract scene child items as a single-choice list. The row whose adapter position equals
 * selectedPosition gets the deep background and the tick. Every other row gets the light
 * background with the tick gone. Each row shows the item's langTxt.
 */
package com.garvarex.exchange.new_version.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import app.contract.bean.ContractSceneList

class ContractBillAdapter(data: ArrayList<ContractSceneList.ChildItem>, private var selectedPosition: Int) :
    BaseQuickAdapter<ContractSceneList.ChildItem, BaseViewHolder>(
        R.layout.item_normal_select, data
    ) {
    override fun convert(holder: BaseViewHolder?, item: ContractSceneList.ChildItem?) {
        // Both branches set the background and the tick, so a recycled row never keeps the
        // previous row's highlight.
        if (selectedPosition == holder!!.adapterPosition) {
            holder.getView<RelativeLayout>(R.id.rl_bg).setBackgroundResource(R.drawable.shape_text_deep_global_color)
            holder.setGone(R.id.img_selected,true)
        } else {
            holder?.getView<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(R.drawable.shape_text_ligtht_global_color)
            holder.setGone(R.id.img_selected,false)
        }
        holder.setText(R.id.tx_name, item?.langTxt)

    }
}
