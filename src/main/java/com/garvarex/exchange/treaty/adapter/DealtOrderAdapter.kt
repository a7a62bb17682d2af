/*
 * Binds one filled contract order per row. convert casts each item to ActiveOrderListBean.Order2
 * and writes its time, pair, prices, signed volume, filled and unfilled amounts and order id into
 * ComTitleValueView cells through their bottom text. Unlike the entrust adapters, side colours
 * here come from fixed colour resources rather than ColorResolver.
 */
package com.garvarex.exchange.treaty.adapter

import androidx.core.content.ContextCompat
import app.contract.bean.ActiveOrderListBean
import app.market.coin.ContractManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.treaty.ComTitleValueView

/**
 *成交
 */
class DealtOrderAdapter protected constructor() :
    BaseQuickAdapter<Any?, BaseViewHolder>(0) {


    override fun convert(helper: BaseViewHolder, v: Any?) {


        val order = v as ActiveOrderListBean.Order2?
        // 设置当前时间


        helper.setText(R.id.tv_date, order?.ctime)
        // 交易对

        helper.setText(
            R.id.tv_name_type,
            order?.baseSymbol + order?.quoteSymbol
        )
        val orderType = order?.type
        // 设置委托价格
        val pricePrecisionInt = order?.pricePrecision ?: 4
        // Only type 1 shows a price, formatted to pricePrecision or to 4 decimals; every other
        // type shows the market-price text.
        when (orderType) {

            1 -> {
                var priceStr = order?.price.toString()
                priceStr =
                    ContractManager.formatPrecision(priceStr, order?.pricePrecision ?: 4)
                helper.getView<ComTitleValueView>(R.id.ctv_entrust_price)
                    ?.setBottom(priceStr)


            }

            else ->

                helper.getView<ComTitleValueView>(R.id.ctv_entrust_price)?.setBottom(
                    mContext.getString(R.string.market_price_trade)
                )
        }


        // 设置持仓量
        val ctvCurrentPosition = helper.getView<ComTitleValueView>(R.id.ctv_plan_commission_volume)
        // A side of exactly "BUY" gets a "+" prefix and color_009688. Anything else, including
        // null, gets "-" and color_94252d.
        if (order?.side == "BUY") {
            ctvCurrentPosition?.setBottom("+" + order?.volume.toString())
            ctvCurrentPosition?.setBottomColor(ContextCompat.getColor(mContext, R.color.color_009688))
        } else {
            ctvCurrentPosition?.setBottom(
                "-" + order?.volume.toString()
            )


            ctvCurrentPosition?.setBottomColor(ContextCompat.getColor(mContext, R.color.color_94252d))
        }


        // 设置委托数量
          var orderPriceStr = order?.orderPriceValue.toString()
          // The entrust-volume cell shows orderPriceValue formatted with valuePrecision, not
          // pricePrecision, falling back to 4.
          orderPriceStr =ContractManager.formatPrecision(
              orderPriceStr,
              order?.valuePrecision ?: 4
          )
        helper.getView<ComTitleValueView>(R.id.ctv_entrust_volume)?.setBottom(orderPriceStr)

        val avgPriceStr = order?.avgPrice.toString()
        // Average fill price reuses the entrust-price precision computed above.
        var avgPrice = ContractManager.formatPrecision(
            avgPriceStr,
            pricePrecisionInt
        ) // 精度
        helper.getView<ComTitleValueView>(R.id.ctv_dealt_price)?.setBottom(avgPrice)


        // 已成交
        helper.getView<ComTitleValueView>(R.id.ctv_dealt_volume)?.setBottom(
            order?.dealVolume.toString()
        )


        // 未成交
        helper.getView<ComTitleValueView>(R.id.tv_un_deal_volume)?.setBottom(order?.undealVolume.toString())

        // The order id is prefixed with "ID:", so an id of 42 reads "ID:42" and a null order reads
        // "ID:null".
        helper.setText(R.id.tv_out_trade_no, "ID:" + order?.orderId)

    }
}
