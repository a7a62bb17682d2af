/*
 * Binds exchange Orders to list rows. The time is formatted with Locale.US. The type sets which
 * asset, fiat or crypto, fills the first text pair and which fills the second. The numeric status
 * sets the label's text and colour.
 */
package com.garvarex.exchange.fiat.adapter

import androidx.core.content.ContextCompat
import app.common.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fiat.Orders
import java.util.Locale

class FiatExchangeRecordAdapter(data: MutableList<Orders>) : BaseQuickAdapter<Orders, BaseViewHolder>(R.layout.item_fiat_trade_record,data) {
    override fun convert(holder: BaseViewHolder, item: Orders?) {
        if (item == null) return
        holder.setText(R.id.tv_time, CommonUtils.formatTime(item.ctime, Locale.US))
        // Type 0 puts fiat and amount first and crypto and volume second; type 1 swaps the pairs.
        // Any other type blanks all four texts so a recycled row shows no stale values.
        when(item.type) {
            0 -> {
                holder.setText(R.id.tv1,item.fiat)
                holder.setText(R.id.tv2,item.amount.toString())
                holder.setText(R.id.tv1_1,item.crypto)
                holder.setText(R.id.tv2_1,item.volume.toString())
            }
            1 -> {
                holder.setText(R.id.tv1,item.crypto)
                holder.setText(R.id.tv2,item.volume.toString())
                holder.setText(R.id.tv1_1,item.fiat)
                holder.setText(R.id.tv2_1,item.amount.toString())
            }
            else -> {
                holder.setText(R.id.tv1,"")
                holder.setText(R.id.tv2,"")
                holder.setText(R.id.tv1_1,"")
                holder.setText(R.id.tv2_1,"")
            }
        }

        // Status 0 is shown as failure in red and 1 as finished in green. Any other status falls
        // through to these defaults: the unknown text in green.
        var colorId = R.color.c_31cc98
        var statueTv = R.string.unknown
        when(item.status){
            0-> {
                colorId = R.color.c_f2495c
                statueTv = R.string.fail_text
            }
            1 -> {
                colorId = R.color.c_31cc98
                statueTv = R.string.finish
            }
        }
        holder.setText(R.id.tv_statue,mContext.getString(statueTv))
        holder.setTextColor(R.id.tv_statue,ContextCompat.getColor(mContext,colorId))
    }
}
