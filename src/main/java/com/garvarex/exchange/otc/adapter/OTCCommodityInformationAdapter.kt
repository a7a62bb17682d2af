/*
 * Each advert becomes one row of text built from the advert and the coin name given at creation,
 * plus one action button whose label depends on the advert's side.
 */
package com.garvarex.exchange.otc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.otc.OTCCommdityBean
import com.garvarex.exchange.new_version.view.CommonlyUsedButton

/**
 * OTC trading-hall list of one coin ([marketName]): advertiser, price, amount left, limits and
 * payment methods per advert; its button goes to the host's item-child click listener.
 */
class OTCCommodityInformationAdapter(
    data: ArrayList<OTCCommdityBean.AdvertListBean>,
    private val marketName: String
) : BaseQuickAdapter<OTCCommdityBean.AdvertListBean, BaseViewHolder>(R.layout.item_new_otc_trading, data) {

    override fun convert(holder: BaseViewHolder, item: OTCCommdityBean.AdvertListBean?) {
        // A null item leaves the recycled row as it was.
        if (item == null) return
        holder.setText(R.id.tv_name, item.otcNickName)
        holder.setText(R.id.tv_order_number, item.completeOrders.toString())
        // Example: price 7.1 with payCoin CNY shows "7.1 CNY", and limits 100 and 5000 show "100 -
        // 5000 CNY".
        holder.setText(R.id.tv_price, "${item.price} ${item.payCoin}")
        holder.setText(R.id.tv_volume, "${item.volumeBalance} $marketName")
        holder.setText(R.id.tv_limit, "${item.minTrade} - ${item.maxTrade} ${item.payCoin}")
        // Payment titles are joined with single spaces, so an advert with no payments shows an
        // empty line.
        holder.setText(R.id.tv_amount, item.payments.joinToString(" ") { it.title })
        // A SELL advert is bought from, a BUY advert sold to.
        holder.getView<CommonlyUsedButton>(R.id.btn_buy).setContent(
            mContext.getString(if (item.side == "BUY") R.string.otc_sell else R.string.otc_buy)
        )
        // Taps on the button reach the host's item-child click listener, not the row's click
        // listener.
        holder.addOnClickListener(R.id.btn_buy)
    }
}
