/*
 * Shows each level option string in a row as the item followed by "x". Only for a null item does
 * it also recolour the tv_index_price SuperTextView.
 */
package com.garvarex.exchange.treaty.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView

import com.garvarex.exchange.R
// 选择档位
open class SelectLevelAdapter protected constructor() :
    BaseQuickAdapter<String?, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        holder.setText(R.id.tv_index_price, item + "x")
        if (item == null) {
            holder.getView<SuperTextView>(R.id.tv_index_price)?.apply {
                // postInvalidate requests a redraw so that the change to j appears; the text
                // colour is set separately below.
                j = ContextCompat.getColor(mContext, R.color.theme_accent_blue)
                postInvalidate()
            }
            holder.getView<SuperTextView>(R.id.tv_index_price)?.apply {
                setTextColor(ContextCompat.getColor(mContext, R.color.level_item_text))
            }

        }
    }
}
