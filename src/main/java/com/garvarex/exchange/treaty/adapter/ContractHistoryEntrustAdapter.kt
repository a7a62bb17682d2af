/*
 * Binds one historical contract order per row of item_contract_history_entrust, using the same
 * Order2 fields as the current-order adapter but without the mark price, unfilled volume or cancel
 * handling. Each convert call casts the item and fills in time, symbol, side, prices and volumes.
 * It then labels the order type and writes the server's statusText as the final state.
 */
package com.garvarex.exchange.treaty.adapter

import android.widget.TextView
import app.contract.bean.ActiveOrderListBean
import app.leverage.ColorResolver
import app.market.coin.AmountFormatter
import app.market.coin.ContractManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.PositionITemView

/**
 * 合约委托订单列表
 * 根据[ActiveOrderListBean]展示历史委托订单
 */
class ContractHistoryEntrustAdapter(data: ArrayList<ActiveOrderListBean.Order2>) :
    BaseQuickAdapter<Any?, BaseViewHolder>(
        R.layout.item_contract_history_entrust,
        data
    ) {

    override fun convert(helper: BaseViewHolder, v: Any?) {

        // A non-null item of another class throws ClassCastException. A null item makes each field
        // render as "null" or as the fallback labels.
        var order = v as ActiveOrderListBean.Order2?
        helper.setText(R.id.tv_time, order?.ctimeStr)



        // 设置交易对：如 BTUSDT
        helper.setText(R.id.tv_trade_pair, order?.baseSymbol + order?.quoteSymbol)
        val contractId = order?.contractId
        helper.setText(
            R.id.tv_probiector_number,
            AmountFormatter.formatAmount(mContext, contractId)
        )

        // 买卖方向
        if (order?.side == "BUY") {
            helper.setText(com.garvarex.exchange.R.id.tv_buy_type, mContext.getString(R.string.buy))
            helper.getView<TextView>(com.garvarex.exchange.R.id.tv_buy_type)?.setTextColor(
                ColorResolver.getColorByFlag(true))
        } else {

            helper.setText(com.garvarex.exchange.R.id.tv_buy_type, mContext.getString(R.string.sale))

            helper.getView<TextView>(com.garvarex.exchange.R.id.tv_buy_type)?.setTextColor(
                ColorResolver.getColorByFlag(false))
        }

        // 设置委托价格
        val tvEntrustPrice = helper.getView<PositionITemView>(R.id.tv_entrust_price)
        tvEntrustPrice?.apply {
            title = "${mContext.getString(R.string.entrust_price)}(${order?.quoteSymbol})"
            }

        // Precision defaults to 4 when pricePrecision is null, and this value is reused below for
        // the average fill price.
        val pricePrecisionInt = order?.pricePrecision ?: 4
        when (order?.type) {
            // Type 1 is formatted as a numeric price; any other type, or a null order, shows the
            // market-price text.
            1 -> {
                var priceStr = order?.price.toString()
                priceStr =
                    ContractManager.formatPrecision(priceStr, order?.pricePrecision ?: 4)
                tvEntrustPrice?.setValue(priceStr)
            }
            else -> {
                tvEntrustPrice?.setValue(mContext.getString(R.string.market_price_trade))


            }
        }

        // 设置持仓量
        val tvOpenVolume = helper.getView<PositionITemView>(R.id.tv_open_volume)

        tvOpenVolume?.title = mContext.getString(R.string.open_volume)


        // Side is matched against the exact string "BUY": a buy of 5 reads "+5", and anything else
        // reads "-5" in the colour ColorResolver gives for false.
        if (order?.side == "BUY") {
            tvOpenVolume?.value = "+" + order?.volume.toString()
            tvOpenVolume?.setTailValueColor(ColorResolver.getColorByFlag(true))
        } else {

            tvOpenVolume?.value = "-" + order?.volume.toString()

            tvOpenVolume?.setTailValueColor(ColorResolver.getColorByFlag(false))
        }




        // 设置成交均价
        val avgPriceStr = order?.avgPrice.toString()
        // Average price goes through ContractManager.formatPrecision with the same precision as
        // the entrust price.
        var avgPrice = ContractManager.formatPrecision(
            avgPriceStr,
            pricePrecisionInt
        ) // 精度
        val tvAverageDealPrice =
            helper.getView<PositionITemView>(R.id.tv_average_deal_price)
        tvAverageDealPrice?.apply {
            title = "${mContext.getString(R.string.avg_deal_price)}(${order?.quoteSymbol})"
        }


        tvAverageDealPrice?.value = avgPrice

        // 设置已成交
        val tvDealVolume = helper.getView<PositionITemView>(R.id.tv_deal_volume)
        tvDealVolume?.apply {
            title = "${mContext.getString(R.string.deal_volume)}(${mContext.getString(R.string.volume_USDT)})"
            }
        tvDealVolume?.value = order?.dealVolume.toString()

        // 订单类型
        val tvOrderType = helper.getView<PositionITemView>(R.id.tv_order_type)
        // The order-type cell follows the price rule: type 1 gets the limit-price label, and every
        // other type gets the generic order_type string.
        if (order?.type == 1) {
            tvOrderType?.value = mContext.getString(R.string.limit_price_transaction)
        } else {
            tvOrderType?.value = mContext.getString(R.string.order_type)

        }

        // 设置状态
        helper.setText(com.garvarex.exchange.R.id.tv_cancel_order, order?.statusText)
    }
}
