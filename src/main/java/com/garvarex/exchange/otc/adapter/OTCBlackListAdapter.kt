/*
 * Binds each blocked relationship to a row, showing empty text or 0 for a null item.
 */
package com.garvarex.exchange.otc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.bean.BlackListData

/**
 * 拉黑名单列表: one row per blocked user, nickname and completed orders.
 */
class OTCBlackListAdapter(data: MutableList<BlackListData.Relationship>) :
    BaseQuickAdapter<BlackListData.Relationship, BaseViewHolder>(R.layout.item_otc_black_list, data) {
    override fun convert(holder: BaseViewHolder, item: BlackListData.Relationship?) {
        holder.setText(R.id.tv_nickname, item?.otcNickName ?: "")
        // The count is an Int and is turned into text before setText.
        holder.setText(R.id.tv_order_number, (item?.completeOrders ?: 0).toString())
    }
}
