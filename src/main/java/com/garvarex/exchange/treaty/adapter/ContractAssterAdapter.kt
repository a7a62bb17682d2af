/*
 * Binds each contract account to a card. It loads the icon and name from quoteSymbol and fills six
 * amounts, each scaled to 4 places and formatted. It also writes a margin-rate line. Two buttons
 * are registered as child clicks for the adapter's listener. Each amount view gets its own
 * BalanceInfoClickListener, built with an index from 0 to 5 and this adapter.
 */
package com.garvarex.exchange.treaty.adapter

import android.widget.ImageView
import app.common.CommonUtils
import app.contract.bean.ContractAccountInfoBean
import app.market.coin.CoinMarketCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.treaty.ComTitleValueView
import unnamed.BalanceInfoClickListener

/**
 *合约资产币种列表
 */
open class ContractAssterAdapter(data: ArrayList<ContractAccountInfoBean>) :
    BaseQuickAdapter<ContractAccountInfoBean, BaseViewHolder>(R.layout.fragment_new_contract_item, data) {

    override fun convert(helper: BaseViewHolder?, item: ContractAccountInfoBean?) {
        // The icon is loaded from the quoteSymbol string itself.
        CommonUtils.loadImage(mContext,item?.quoteSymbol,helper!!.getView<ImageView>(R.id.ivHead))
        val instance = CoinMarketCache.lookup.instance
        val findCoinBean = instance.findCoinBean("BTC")
        // Each amount is turned into a string, passed to scaleValue with scale 4, then formatted.
        // A null item or field reaches scaleValue as the text "null", because toString on a
        // nullable value returns that.
        helper?.getView<ComTitleValueView>(R.id.ctv_ccy_occupy)?.setBottom(CommonUtils.formatValue(CommonUtils.scaleValue(item?.accountRight.toString(), 4).toString()))
        helper?.getView<ComTitleValueView>(R.id.ctv_ccy_available)?.setBottom(CommonUtils.formatValue(CommonUtils.scaleValue(item?.canUseBalance.toString(), 4).toString()))
        helper?.getView<ComTitleValueView>(R.id.ctv_ccy_pnl)?.setBottom(CommonUtils.formatValue(CommonUtils.scaleValue(item?.unrealisedAmount.toString(), 4).toString()))
        helper?.getView<ComTitleValueView>(R.id.ctv_ccy_positions_margin)?.setBottom(CommonUtils.formatValue(CommonUtils.scaleValue(item?.positionMargin.toString(), 4).toString()))
        helper?.getView<ComTitleValueView>(R.id.ctv_ccy_open_orders)?.setBottom(CommonUtils.formatValue(CommonUtils.scaleValue(item?.orderMargin.toString(), 4).toString()))
        helper?.getView<ComTitleValueView>(R.id.ctv_ccy_balance)?.setBottom(CommonUtils.formatValue(CommonUtils.scaleValue(item?.balance.toString(), 4).toString()))
        // For example, useMarginRate 12.5 gives "12.5% " followed by the margin-rate label.
        helper?.setText(R.id.cv_ccy_margin, "${item?.useMarginRate}% ${mContext.getString(R.string.cross_put_margin_rate)}")

        helper?.setText(R.id.tvCCYName, item?.quoteSymbol)
        // Child click ids: taps on these buttons reach the adapter's child click listener instead
        // of the row click.
        helper?.addOnClickListener(R.id.btn_show_coin_child)
        helper?.addOnClickListener(R.id.btnSend)
        // The indices follow the order of the amounts above: 0 account right, 1 available, 2
        // unrealised PnL, 3 position margin, 4 order margin, 5 balance. A new listener is created
        // on every bind.
        helper?.getView<ComTitleValueView>(R.id.ctv_ccy_occupy)?.setOnClickListener(
            BalanceInfoClickListener(0, this))
        helper?.getView<ComTitleValueView>(R.id.ctv_ccy_available)?.setOnClickListener(
            BalanceInfoClickListener(1, this))
        helper?.getView<ComTitleValueView>(R.id.ctv_ccy_pnl)?.setOnClickListener(
            BalanceInfoClickListener(2, this))
        helper?.getView<ComTitleValueView>(R.id.ctv_ccy_positions_margin)?.setOnClickListener(
            BalanceInfoClickListener(3, this))
        helper?.getView<ComTitleValueView>(R.id.ctv_ccy_open_orders)?.setOnClickListener(
            BalanceInfoClickListener(4, this))
        helper?.getView<ComTitleValueView>(R.id.ctv_ccy_balance)?.setOnClickListener(
            BalanceInfoClickListener(5, this))
    }

}
