/*
 * Binds a merchant's adverts to rows showing coin, price, remaining amount and limits, with the
 * action button labelled from the user's side of the trade. Each button gets an
 * AdListClickListener that holds this adapter and the row's advert. callback is a public field the
 * owner sets after construction and may leave null.
 */
package com.garvarex.exchange.new_version.adapter

import app.exchange.screening.listener.PersonAdsCallback
import app.view.binding.AdListClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.PersonAdsBean
import com.garvarex.exchange.new_version.view.CommonlyUsedButton

/**
 * A merchant's adverts on the merchant page: coin, price, amount left and limits, with a buy or
 * sell button that hands the advert to [callback].
 */
class NewOTCPersonAdapter(data: ArrayList<PersonAdsBean.AdList>) :
    BaseQuickAdapter<PersonAdsBean.AdList, BaseViewHolder>(R.layout.item_otc_person_ad, data) {

    @JvmField var callback: PersonAdsCallback? = null

    override fun convert(holder: BaseViewHolder, item: PersonAdsBean.AdList?) {
        // A null item leaves the recycled row unchanged.
        if (item == null) return
        holder.setText(R.id.tv_name, item.coin)
        // For example, price 7.1 with paycoin USD shows 7.1 USD, and limits 100 and 500 show 100 -
        // 500 USD.
        holder.setText(R.id.tv_price, "${item.price} ${item.paycoin}")
        holder.setText(R.id.tv_volume, "${item.volume} ${item.coin}")
        holder.setText(R.id.tv_limit, "${item.minTrade} - ${item.maxTrade} ${item.paycoin}")
        val button = holder.getView<CommonlyUsedButton>(R.id.btn_buy)
        // A merchant buying is a sale for the user, and the other way round.
        button.setContent(mContext.getString(if (item.side == "buy") R.string.otc_sell else R.string.otc_buy))
        button.setListener(AdListClickListener(this, item))
    }
}
