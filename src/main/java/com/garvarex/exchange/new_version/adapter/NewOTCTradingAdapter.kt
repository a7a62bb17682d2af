/*
 * Binds each P2P advert to a row showing the advertiser nickname, completed orders, price with pay
 * coin, remaining volume, limits and the titles of its payment methods. Each row gets three
 * listeners: OtcAdvertUserClickListener on the avatar and on the name, and AdvertClickListener on
 * the button, each holding this adapter and the row's advert. callback is required at construction
 * and stays a public field.
 */
package com.garvarex.exchange.new_version.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.otc.OTCCommdityBean
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import app.exchange.screening.listener.OtcAdvertCallback
import app.view.binding.AdvertClickListener
import unnamed.OtcAdvertUserClickListener

/**
 * P2P advert list: one row per advert (advertiser, price, amount left, limits, payment methods) with
 * a buy or sell button that hands the advert to [callback].
 */
class NewOTCTradingAdapter(data: ArrayList<OTCCommdityBean.AdvertListBean>, @JvmField var callback: OtcAdvertCallback) :
    BaseQuickAdapter<OTCCommdityBean.AdvertListBean, BaseViewHolder>(R.layout.item_new_otc_trading, data) {

    override fun convert(holder: BaseViewHolder, item: OTCCommdityBean.AdvertListBean?) {
        // A null item leaves the recycled row as it was.
        if (item == null) return
        holder.setText(R.id.tv_name, item.otcNickName)
        // Numbers go through toString, so they appear without locale formatting.
        holder.setText(R.id.tv_order_number, item.completeOrders.toString())
        holder.setText(R.id.tv_price, "${item.price} ${item.payCoin}")
        holder.setText(R.id.tv_volume, item.volumeBalance.toString())
        holder.setText(R.id.tv_limit, "${item.minTrade} - ${item.maxTrade} ${item.payCoin}")
        // Payment titles are joined with single spaces, so titles A and B show as A B, and an
        // advert with no payments leaves the field empty.
        holder.setText(R.id.tv_amount, item.payments.joinToString(" ") { it.title })
        // Both the avatar and the name open the advertiser's page.
        holder.getView<android.view.View>(R.id.iv_head).setOnClickListener(OtcAdvertUserClickListener(0, this, item))
        // The first argument differs per view: 0 for the avatar, 1 for the name.
        holder.getView<android.view.View>(R.id.tv_name).setOnClickListener(OtcAdvertUserClickListener(1, this, item))
        val button = holder.getView<CommonlyUsedButton>(R.id.btn_buy)
        button.setContent(
            mContext.getString(if (item.side == "BUY") R.string.otc_sell else R.string.otc_buy)
        )
        button.setListener(AdvertClickListener(this, item))
    }
}
