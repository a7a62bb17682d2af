/*
 * Binds the user's current orders into rows. Each row shows the side, the pair name with the base
 * coin styled, the creation time, the price and the volumes. It also shows a cancel label whose
 * visibility depends on the order type and whose text depends on the status. Taps on that label
 * reach the adapter's child-click listener.
 */
package com.garvarex.exchange.new_version.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.trade.Order
import core.app.exchange.ui.leverage.setTextColorByFlag
import app.util.SnackbarUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CurrentEntrustAdapter(data: List<Order>?) :
    BaseQuickAdapter<Order, BaseViewHolder>(R.layout.item_current_entrust, data) {

    private val tag = CurrentEntrustAdapter::class.java.simpleName
    override fun convert(holder: BaseViewHolder?, item: Order?) {
        // Only type 2 hides the cancel label. Any other type, or a null item, shows it.
        if (item?.type!=2){
            holder?.setGone(R.id.text_cancel_entrust, true)
        }
        else
            holder?.setGone(R.id.text_cancel_entrust, false)
            
        item?.toString()

        // This is registered before the null check, so every row's label is wired for the
        // child-click callback.
        holder?.addOnClickListener(R.id.text_cancel_entrust)
        if (item == null) return
        // "BUY" gets the t_14 text and the true-flag colour. Any other side gets t_15 and the
        // false-flag colour.
        if (item?.side == "BUY") {
            holder?.setText(R.id.text_operation, mContext.getString(R.string.t_14))
            holder?.getView<TextView>(R.id.text_operation)?.setTextColorByFlag(true)
        } else {
            holder?.setText(R.id.text_operation, mContext.getString(R.string.t_15))
            holder?.getView<TextView>(R.id.text_operation)?.setTextColorByFlag(false)
        }
        // With baseCoin "BTC" and countCoin "USDT" this gives "BTC/USDT". Every range passed to
        // setSpanText runs from 0 to 3 and covers only "BTC". A null baseCoin throws here.
        var contractName = item.baseCoin!! + "/" + item.countCoin
        val color = ContextCompat.getColor(mContext, R.color.color_333333)
        holder?.getView<TextView>(R.id.textView9)!!
            .let { SnackbarUtil.setSpanText(it, contractName, color, 0, item?.baseCoin!!.length, true, 0, item.baseCoin.length, 16, 0, item.baseCoin.length) }
        // timeLong is read as epoch milliseconds.
        val fullTime = item.timeLong
        //创建时间
        val createDate = Date(fullTime)
        //格式化的日期字符串
        val strDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(createDate)
        holder?.setText(R.id.tx_time,strDate)

        // Statuses 0, 1 and 3 show the t_17 text. Statuses 2, 4 and 5 show the order's own
        // statusText. Any other status leaves the label text unchanged here.
        when (item.status) {
            0, 1, 3 -> holder?.setText(R.id.text_cancel_entrust, mContext.getString(R.string.t_17))
            2, 4, 5 -> {
                holder?.setText(
                    R.id.text_cancel_entrust, item.statusText
                )
            }

        }
        holder?.setText(R.id.tv_deal_price, item.price)
        // The volume labels name a coin in parentheses. The entrusted volume uses countCoin, while
        // the deal and backlog labels use baseCoin.
        holder?.setText(
            R.id.tx_delegate_number, mContext.getString(R.string.t_18) + "(" + item.countCoin + ")"
        )
        holder?.setText(
            R.id.tx_deal_number, mContext.getString(R.string.t_02) + "(" + item.baseCoin + ")"
        )
        holder?.setText(R.id.tx_entrust_amount, item.volume)
        holder?.setText(R.id.tx_backlog_number, mContext.getString(R.string.t_20) + "(" + item.baseCoin + ")")
        holder?.setText(R.id.tx_cumulative_deal_number, item.dealVolume)
    }
}
