/*
 * Binds one historical order row. It sets the side label and color, a coin pair with the base coin
 * highlighted, the formatted time and the status text, then the amount and price fields. Labels
 * that need a unit add the base or quote coin in parentheses, and the three filled-value fields go
 * through AppUtils.setHolderText before their labels are added.
 */
package com.garvarex.exchange.new_version.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.trade.Order
import app.leverage.ColorResolver
import app.util.SnackbarUtil
import app.util2.AppUtils
import java.text.SimpleDateFormat
import java.util.Locale

class HistoryEntrustAdapter(data: MutableList<Order>?) :
    BaseQuickAdapter<Order, BaseViewHolder>(R.layout.item_history_entrust, data) {


    override fun convert(helper: BaseViewHolder, item: Order) {
        // The comparison ignores case, so "buy" and "Buy" also count as buy; every other value is
        // shown as a sell.
        if (item.side.equals("BUY", ignoreCase = true)) {
            helper.setText(R.id.tv_side, mContext.getString(R.string.BUY))
            AppUtils.setSideTextColor(ColorResolver.instance, true, helper.getView<TextView>(R.id.tv_side), "receiver\$0")
        } else {
            helper.setText(R.id.tv_side, mContext.getString(R.string.SELL))
            AppUtils.setSideTextColor(ColorResolver.instance, false, helper.getView<TextView>(R.id.tv_side), "receiver\$0")
        }

        // Throws if the order has no base coin, because the length of the highlight span is taken
        // from it.
        val coinType = item.baseCoin!!
        // For "BTC/USDT" the span covers indices 0 to 3, so only "BTC" is drawn in the main color.
        val typeStr = coinType + "/" + item.countCoin

        //设置选中代币类型的颜色
        SnackbarUtil.setHighlightSpan(
            helper.getView<TextView>(R.id.tv_coin_type), typeStr,
            ContextCompat.getColor(mContext, R.color.base_main),
            0, coinType.length, true, 0, coinType.length, 16, 0, coinType.length
        )
        val time = item.timeLong
        // The US locale fixes the digits and layout of the date pattern; the time zone is still
        // the device default.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val today = format.format(time)
        helper.setText(R.id.history_entrust_time, today)

        var status: Int? = item.status
        // Sets the generic status text first; only statuses 2 and 4 replace it below, and 0, 1, 3
        // and all others keep it.
        helper.setText(R.id.tv_status,item.getStatusText())
        when(status){
            0,
                1,
                3 -> {}
            2 -> helper.setText(R.id.tv_status,mContext.getString(R.string.base_completed))
            4->helper.setText(R.id.tv_status,mContext.getString(R.string.fail))
            else -> {}
        }
        helper.setText(R.id.history_entrust_amount, item.volume)
        helper.setText(R.id.tv_transaction_amount,mContext.getString(R.string.transaction_amount)+"("+item.baseCoin+")")
        val tv_transaction_price = item.type
        // Order type 2 shows the all-price label instead of a numeric price; any other type, or
        // null, shows item.price.
        if(tv_transaction_price!=null&&tv_transaction_price==2){
            helper.setText(R.id.tv_transaction_price,mContext.getString(R.string.all_price))
        }else{
            helper.setText(R.id.tv_transaction_price, item.price)
        }
        helper.setText(R.id.tv_unfold_price,mContext.getString(R.string.unfold_price)+"("+item.countCoin+")")
        // The return value of setHolderText gets the localized label and the unit added, for
        // example the unfilled label followed by "(BTC)", and the result is set on the companion
        // text view.
        helper.setText(R.id.tv_unfill_number,AppUtils.setHolderText(helper, R.id.tv_unfill_number_val,item.remainVolume).append(mContext.getString(R.string.unfill_number)+"("+item.baseCoin+")").toString())
        helper.setText(R.id.tv_dones_number, AppUtils.setHolderText(helper, R.id.tv_dones_number_val, item.dealVolume).append(mContext.getString(R.string.dones_number)+"("+item.baseCoin+")").toString())
        helper.setText(R.id.tv_avg_price,AppUtils.setHolderText(helper, R.id.tv_avg_price_val,item.avgPrice).append(mContext.getString(R.string.avg_price)+"("+item.countCoin+")").toString())
    }
}
