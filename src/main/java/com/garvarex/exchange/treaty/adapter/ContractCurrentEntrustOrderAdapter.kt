/*
 * Binds one open contract order per list row. The BaseQuickAdapter base calls convert for each
 * visible position, and convert casts the item to ActiveOrderListBean.Order2. It then writes time,
 * side, symbol, prices, volumes and a status or cancel view into
 * item_contract_current_entrust_order. No state is carried from one row to the next. Taps on the
 * cancel view arrive as child clicks, so the screen that owns the adapter must handle them through
 * its item-child click listener.
 */
package com.garvarex.exchange.treaty.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.contract.bean.ActiveOrderListBean
import app.leverage.ColorResolver
import app.market.coin.AmountFormatter
import app.market.coin.ContractManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.view.PositionITemView

/**
 * 合约委托订单列表
 * 根据[ActiveOrderListBean]展示当前委托订单
 */
class ContractCurrentEntrustOrderAdapter(data: ArrayList<ActiveOrderListBean.Order2>) :
    BaseQuickAdapter<Any?, BaseViewHolder>(
        R.layout.item_contract_current_entrust_order,
        data
    ) {
    val simpleClassName: String = ContractCurrentEntrustOrderAdapter::class.java.simpleName
    override fun convert(helper: BaseViewHolder, v: Any?) {

        // The list is typed Any?, so a non-null item of another class throws ClassCastException
        // here. A null item makes every order?. chain below null, and toString() on null renders
        // the text "null".
        var order = v as ActiveOrderListBean.Order2?
        helper.setText(com.garvarex.exchange.R.id.tv_time, order?.ctimeStr)

        // 只有类型为2时显示撤单按钮
        when (order?.type) {
            // The order type decides only the visibility flag passed for the cancel view: type 2
            // passes false, and every other type, or a null order, passes true.
            2 -> {

                helper.setGone(R.id.tv_cancel_order, false)
            }
            else -> {
                helper.setGone(R.id.tv_cancel_order, true)

            }
        }

        // The child click is registered on every bind, whichever visibility flag was passed above.
        helper.addOnClickListener(R.id.tv_cancel_order)
        // 购买类型
        if (order?.side == "BUY") {
            // Side is compared with the exact string "BUY". Any other value, including null or
            // lowercase, falls to the sell label and the colour ColorResolver gives for false.
            helper.setText(com.garvarex.exchange.R.id.tv_buy_type, mContext.getString(R.string.buy))
            helper.getView<TextView>(com.garvarex.exchange.R.id.tv_buy_type)?.setTextColor(
                ColorResolver.getColorByFlag(true))
        } else {

            helper.setText(com.garvarex.exchange.R.id.tv_buy_type, mContext.getString(R.string.sale))

            helper.getView<TextView>(com.garvarex.exchange.R.id.tv_buy_type)?.setTextColor(
                ColorResolver.getColorByFlag(false))
        }

        // 设置交易对:如BTUSDT
        helper.setText(R.id.tv_trade_pair, order?.symbol)

        val contractId = order?.contractId
        helper.setText(
            R.id.tv_probiector_number,
            AmountFormatter.formatAmount(mContext, contractId)
        )

        order?.toString()




        // 设置委托价格
        val tvEntrustPrice = helper.getView<PositionITemView>(R.id.tv_entrust_price)
        tvEntrustPrice?.apply {
            title = "${mContext.getString(R.string.entrust_price)}(${order?.quoteSymbol})"

        }

        when (order?.type) {
            // Only type 1 shows a numeric price, formatted to pricePrecision, or to 4 decimals
            // when that is null. Every other type shows the market-price text instead of a number.
            1 -> {
            var priceStr = order?.price.toString()
            priceStr = ContractManager.formatPrecision(priceStr, order?.pricePrecision ?: 4)
            tvEntrustPrice?.setValue(priceStr)
        }
            else -> {
                tvEntrustPrice?.setValue(mContext.getString(R.string.market_price_trade))

            }
        }

        // 设置持仓量
        val tvOpenVolume = helper.getView<PositionITemView>(R.id.tv_open_volume)

        tvOpenVolume?.title = mContext.getString(R.string.open_volume)



        // 购买和出售状态
        if (order?.side == "BUY") {
            // Volume is shown signed by side: a BUY of 10 reads "+10" and anything else reads
            // "-10", and the tail colour matches the side.
            tvOpenVolume?.value = "+" + order?.volume.toString()
            tvOpenVolume?.setTailValueColor(
                ColorResolver.getColorByFlag(true))
        } else {

            tvOpenVolume?.value = "-" + order?.volume.toString()

            tvOpenVolume?.setTailValueColor(ColorResolver.getColorByFlag(
                false))
        }


        // 设置标记价格
        val tvMarkPrice = helper.getView<PositionITemView>(R.id.tv_mark_price)
        tvMarkPrice?.apply {
            // Unlike the entrust price, the mark-price title uses a fixed "(BTC)" unit rather than
            // the order's quote symbol, and its value comes from orderPriceValue.
            title = "${mContext.getString(R.string.mark_price)}" + "(BTC)"

        }

        tvMarkPrice?.setValue(
            AmountFormatter.formatWithPrecision(
                order?.orderPriceValue.toString()
            )
        )

        // 设置成交均价
        val avgPriceStr = order?.avgPrice.toString()
        // Average fill price falls back to 4 decimals when pricePrecision is null and is formatted
        // by AmountFormatter.formatFixed, while the history adapter uses
        // ContractManager.formatPrecision for the same field.
        val precision = order?.pricePrecision ?: 4
        val avgPrice = AmountFormatter.formatFixed(avgPriceStr, precision)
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

        // 设置未成交
        val tvUnDealVolume = helper.getView<PositionITemView>(R.id.tv_un_deal_volume)
        tvUnDealVolume?.apply {
            title = "${mContext.getString(R.string.un_deal_volume)}(${mContext.getString(R.string.volume_USDT)})"
        }
        tvUnDealVolume?.value = order?.undealVolume.toString()



        // 设置取消|状态
        val tvCancel = helper.getView<SuperTextView>(R.id.tv_cancel_order)
        // This runs after the visibility step and sets the text and colour of the same cancel
        // view. Statuses 0, 1 and 3 show the pending text in color_ea452b, resolved from the
        // application context. Any other status shows statusText in color_b5b6bc.
        when (order?.status) {
            0, 1, 3 -> {


                tvCancel?.text = mContext.getString(R.string.pending)


                tvCancel?.setTextColor(
                    ContextCompat.getColor(
                        MalFinanceApp.getAppContext(),
                        R.color.color_ea452b
                    )
                )

            }


            else -> {
                helper.setTextColor(
                    R.id.tv_cancel_order,
                    ContextCompat.getColor(
                        MalFinanceApp.getAppContext(),
                        R.color.color_b5b6bc
                    )
                )

                helper.setText(com.garvarex.exchange.R.id.tv_cancel_order, order?.statusText)

            }

    }}







}
