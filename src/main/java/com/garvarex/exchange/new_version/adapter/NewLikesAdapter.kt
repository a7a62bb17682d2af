/*
 * Binds each suggested trading pair to a grid cell showing its name, last price and change. Cell
 * taps are registered as child clicks on ll_item, so BaseQuickAdapter reports them to the
 * item-child-click listener its owner sets.
 */
package com.garvarex.exchange.new_version.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.newhomepage.HomepageTradeBean

/**
 * Suggested pairs on the empty favourites page (a grid of up to six): name, last price and change;
 * tapping a cell toggles it for "add all" (the fragment's child-click listener).
 */
class NewLikesAdapter(data: ArrayList<HomepageTradeBean>) :
    BaseQuickAdapter<HomepageTradeBean, BaseViewHolder>(R.layout.item_new_likes, data) {
    override fun convert(helper: BaseViewHolder, item: HomepageTradeBean?) {
        // A null item leaves the recycled cell's views as they were.
        if (item == null) return
        helper.setText(R.id.tv_coin_name, item.name)
        helper.setText(R.id.tv_close_price, item.close)
        // rose is a fraction of the open price (0.0123 = +1.23 %).
        helper.setText(R.id.tv_rose, String.format("%+.2f%%", item.rose * 100))
        helper.addOnClickListener(R.id.ll_item)
    }
}
