package com.garvarex.exchange.treaty.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView

// 选择档位
open class SelectLevelAdapter protected constructor() :
    BaseQuickAdapter<String?, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        // E.g. item "20" shows "20x".
        holder.setText(2131232387, item + "x")
        // Only a null item gets these two colors.
        if (item == null) {
            holder.getView<SuperTextView>(2131232387)?.apply {
                j = ContextCompat.getColor(mContext, 2131034316)
                // Queues a redraw after j changes, and can be called off the UI thread.
                postInvalidate()
            }
            holder.getView<SuperTextView>(2131232387)?.apply {
                setTextColor(ContextCompat.getColor(mContext, 2131034469))
            }

        }
    }
}
