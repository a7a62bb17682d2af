/*
 * Binds one open order per row: a coloured side label, the order time, a status cell that becomes
 * a cancel button for status 0, 1 or 3, and price and volume columns labelled with the order's
 * coins.
 */
package com.garvarex.exchange.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.coin.click.FavoriteClickListener
import app.util2.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.trade.Order
import java.text.SimpleDateFormat
import java.util.Locale

open class CurAdapter(data: List<Order>?) : BaseQuickAdapter<Order, BaseViewHolder>(R.layout.item_current_entrust, data) {

    override fun convert(helper: BaseViewHolder, item: Order?) {
        // A null item leaves the recycled row showing whatever it held before.
        item?.run {
            // Any side other than exactly "BUY" is shown as a sell.
            if (item.side == "BUY") {
                helper.setText(R.id.tv_side, mContext.getString(R.string.buy_in_upper_case))
                val view = helper.getView<TextView>(R.id.tv_side)
                view?.setTextColor(ContextCompat.getColor(mContext, R.color.buy_color))
            } else {
                helper.setText(R.id.tv_side, mContext.getString(R.string.sell_in_upper_case))
                helper.itemView.findViewById<TextView>(R.id.tv_side).setTextColor(ContextCompat.getColor(mContext!!, R.color.sell_color))
            }
            var date = AppUtils.createDate("yyyy-MM-dd HH:mm:ss", "format", item.timeLong)
            // Locale.US keeps the output pattern's digits from following the device locale.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val longtime = dateFormat.format(date)
            helper.setText(R.id.tv_time, longtime)
            when (item.status) {
                0, 1, 3 -> {
                    helper.setText(R.id.tvStatus, mContext.getString(R.string.cancel_in_upper_case))
                    val view = helper.getView<TextView>(R.id.tvStatus)
                    view?.setOnClickListener(FavoriteClickListener(this@CurAdapter, item, helper))
                }
                2, 4, 5 -> {
                    helper.setText(R.id.tvStatus, item.statusText)
                    // Clearing the listener matters because holders are recycled: a finished order
                    // could otherwise keep the cancel handler bound for an earlier open one.
                    // Status values outside 0 to 5 match neither branch and keep the previous text
                    // and listener.
                    helper.getView<TextView>(R.id.tvStatus)?.setOnClickListener(null)
                }
            }
            helper.setText(R.id.tv_price, item.price)
            helper.setText(R.id.tv_success_count, mContext.getString(R.string.wei_chengjiao) + "(" + item.countCoin + ")")
            helper.setText(R.id.tv_count, mContext.getString(R.string.buy_count) + "(" + item.baseCoin + ")")

            // The string built on setHolderText's result ends with the amount label and the base
            // coin in brackets, such as "(USDT)", and is shown in tv_success.
            var total = AppUtils.setHolderText(helper, R.id.tvAmount, item.volume).append(mContext.getString(R.string.transaction_amount))
                    .append('(').append(item.baseCoin).append(')').toString()
            helper.setText(R.id.tv_success, total)
            helper.setText(R.id.tv_success_count1, item.dealVolume)
        }
    }
}
