/*
 * Binds one held contract per row of item_contract_select_list_view. Each row shows the contract
 * series with a formatted contract label, fixed column titles, and either masked figures or the
 * real volume and profit and loss. The isShowAssetView flag in CoinDataManager's coin market cache
 * decides the masking on each bind, so changing the flag takes effect only when rows are bound
 * again.
 */
package com.garvarex.exchange.treaty.adapter

import android.widget.TextView
import app.common.CommonUtils
import app.contract.bean.HoldContract
import app.leverage.ColorResolver
import app.market.coin.AmountFormatter
import app.main.core.data.CoinDataManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R

/**
 * 持仓合约资产列表
 */
class HoldContractAssterAdapter(data: ArrayList<HoldContract>) : BaseQuickAdapter<Any?, BaseViewHolder>(
    R.layout.item_contract_select_list_view,data) {
    override fun convert(helper: BaseViewHolder, v: Any?) {

        val holdContract = v as HoldContract?


        // 设置当前币种如BTC
        helper.setText(
            R.id.tv_name,
            holdContract?.contractSeries + " " + AmountFormatter.formatContractLabel(
                mContext,
                holdContract?.contractType,
                holdContract?.settleTime
            )
        )


        // 各栏标题
        helper.setText(R.id.tv_realised_title, mContext.getString(R.string.realized_PNL))
        helper.setText(R.id.tv_side, mContext.getString(R.string.side))
        helper.setText(R.id.tv_volume_title, mContext.getString(R.string.hold_volume))



        // When the flag is true, realised, unrealised and volume all show "*****" and no colour is
        // set.
        if (CoinDataManager.getCoinMarketCache().isShowAssetView) {

            CoinDataManager.getCoinMarketCache().isShowAssetView
            helper.getView<TextView>(R.id.tv_realised_amount).text =
                "*****"

            CoinDataManager.getCoinMarketCache().isShowAssetView
            helper.getView<TextView>(R.id.tv_unrealised_amount).text =
                "*****"

            CoinDataManager.getCoinMarketCache().isShowAssetView
            helper.getView<TextView>(R.id.tv_volume).text =
                "*****"

        } else {
            // 持仓数量
            if (holdContract?.side == "BUY") {
                // Volume is truncated to 8 decimals, made plain by formatPlainNumber, and signed
                // by side: "BUY" gets "+" and the buy colour, and anything else gets "-" and the
                // sell colour.
                helper.getView<TextView>(R.id.tv_volume)?.text = "+" + CommonUtils.formatPlainNumber(
                    CommonUtils.truncateDecimals(
                        holdContract?.volume.toString(),
                        8
                    ).toString())


                helper.getView<TextView>(R.id.tv_volume)?.setTextColor(
                    ColorResolver.getColorByFlag(true))

            } else {


                helper.getView<TextView>(R.id.tv_volume)?.text = "-" + CommonUtils.formatPlainNumber( CommonUtils.truncateDecimals(
                    holdContract?.volume.toString(),
                    8
                ).toString())


                helper.getView<TextView>(R.id.tv_volume)?.setTextColor(
                    ColorResolver.getColorByFlag(false))
            }

            // 已实现盈亏

            val realised =  AmountFormatter.formatWithPrecision(
                holdContract?.realisedAmount.toString())

            // Realised and unrealised amounts are formatted by AmountFormatter.formatWithPrecision
            // from their toString text, with no sign prefix or side colour.
            helper.getView<TextView>(R.id.tv_realised_amount)?.text =realised


            // 未实现盈亏
            val unRealised =AmountFormatter.formatWithPrecision(
                holdContract?.unrealisedAmount.toString())

            helper.getView<TextView>(R.id.tv_unrealised_amount)?.text =unRealised

        }


    }
}
