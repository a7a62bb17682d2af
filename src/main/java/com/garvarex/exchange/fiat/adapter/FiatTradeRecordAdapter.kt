/*
 * Binds FiatDepositOrderDetailBean entries to trade-record rows. Each row shows the fiat amount
 * and a currency label, the crypto quantity and currency, an optional creation time, and a status
 * label. The label's text and colour come from the string status.
 */
package com.garvarex.exchange.fiat.adapter

import androidx.core.content.ContextCompat
import app.common.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fiat.FiatDepositOrderDetailBean
import java.util.Locale

class FiatTradeRecordAdapter(list: MutableList<FiatDepositOrderDetailBean>) :
    BaseQuickAdapter<FiatDepositOrderDetailBean, BaseViewHolder>(
        R.layout.item_trade_record,
        list
    ) {
    override fun convert(holder: BaseViewHolder, item: FiatDepositOrderDetailBean?) {
        if (item == null) return
        holder.setText(R.id.tv_fiat_amount,item.amount.toString())
            // An empty or null country shows only the fiat currency; otherwise both are joined, so
            // country "X" and currency "USD" give "X - USD".
            if(item.country.isNullOrEmpty()){
                holder.setText(R.id.tv_1,item.fiatCurrency)
            }else{
                holder.setText(R.id.tv_1,item.country+" - "+item.fiatCurrency)
            }
        holder.setText(R.id.tv_currency_value,item.cryptoQuantity)
        holder.setText(R.id.tv_currency_lable,item.cryptoCurrency)
        // A null or zero createAt hides tv_time. Otherwise the row shows the time formatted with
        // Locale.US, and the check above keeps the non-null assertion from failing.
        if(item.createAt != null && item.createAt != 0L){
            holder.setGone(R.id.tv_time,true)
            holder.setText(R.id.tv_time,CommonUtils.formatTime(item.createAt!!,Locale.US))
        }else{
            holder.setGone(R.id.tv_time,false)
        }
        var colorId = R.color.c_31cc98
        var statueTv = R.string.unknown
        // INIT shows pending in yellow, PAY_SUCCESS shows finished and FINISHED shows transaction
        // completed, both in green, and PAY_FAIL shows failure in red. Any other value keeps the
        // unknown text but uses the yellow colour, so the green default set above never reaches
        // the screen.
        when(item.status){
            "INIT"-> {
                colorId = R.color.c_ffd795
                statueTv = R.string.quick_pending
            }
            "PAY_SUCCESS" -> {
                colorId = R.color.c_31cc98
                statueTv = R.string.finish
            }
            "PAY_FAIL" -> {
                colorId = R.color.c_f2495c
                statueTv = R.string.fail_text
            }
            "FINISHED" -> {
                colorId = R.color.c_31cc98
                statueTv = R.string.transaction_completed
            }
            else -> {
                colorId = R.color.c_ffd795
            }
        }
        holder.setText(R.id.tv_statue,mContext.getString(statueTv))
        holder.setTextColor(R.id.tv_statue,ContextCompat.getColor(mContext,colorId))
    }
}
