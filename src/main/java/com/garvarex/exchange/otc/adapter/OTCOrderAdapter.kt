/*
 * Binds OTC order rows: counterparty avatar, nickname and online marker, the order type coloured
 * by side, the creation time re-formatted, status, total price and coin symbol.
 */
package com.garvarex.exchange.otc.adapter

import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.OTCOrderBean

import app.util2.AppUtils
import app.common.CommonUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * 法币 -- 交易：订单列表
 */
class OTCOrderAdapter(data: ArrayList<OTCOrderBean.Order>) :
        BaseQuickAdapter<OTCOrderBean.Order, BaseViewHolder>(R.layout.item_otc_order, data) {
    override fun convert(holder: BaseViewHolder, item: OTCOrderBean.Order?) {
        CommonUtils.loadHeadImage(
                mContext,
                item?.imageUrl,
                holder.getView<ImageView>(R.id.iv_head)
        )
        // The second argument is true only when isOnline is 1.
        holder.setGone(R.id.iv_status, item?.isOnline == 1)
        holder.setText(R.id.tv_name, item?.otcNickName)
        // Only "BUY" gets the green colour; any other side, including null, gets the decline
        // colour.
        if (item?.side == "BUY") {
            holder.setTextColor(
                    R.id.tv_type,
                    ContextCompat.getColor(mContext, R.color.border_color_green)
            );
        } else {
            holder.setTextColor(
                    R.id.tv_type,
                    ContextCompat.getColor(mContext, R.color.market_decline)
            );
        }
        holder.setText(R.id.tv_type, item?.type);
        var simple: SimpleDateFormat
        // The !! throws if the item or its createTime is null; the parsed date is then printed in
        // the same pattern.
        val date = AppUtils.createDate("yyyy-MM-dd HH:mm:ss", "format", item?.createTime!!)
        // Locale.US keeps the digits and separators of the date fixed whatever the device
        // language.
        simple = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        holder.setText(R.id.tv_date, simple.format(date))
        holder.setText(R.id.tv_status, item?.statusText)
        holder.setText(R.id.tv_amount, item?.totalPrice)
        // Same as item?.coinSymbol.
        holder.setText(R.id.currency_btc, item?.let { item.coinSymbol })
    }
}
