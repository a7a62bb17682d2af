/*
 * Fills one row of a contract-position list from a UserPositionBean.Position: the side label and
 * colour, the symbol pair, the contract name, and PositionITemView title/value pairs for prices,
 * margin, P&L, volume and value. BaseQuickAdapter calls convert for each row it binds. convert
 * first registers the child click targets, then writes each field, formatting prices with
 * pricePrecision and amounts with valuePrecision.
 */
package com.garvarex.exchange.treaty.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.view.PositionITemView
import com.garvarex.exchange.treaty.bean.UserPositionBean

import app.market.coin.AmountFormatter
import app.market.coin.ContractManager
import app.leverage.ColorResolver
import app.util.common.bd

import com.garvarex.exchange.R
open class PositionAdapter(data: ArrayList<UserPositionBean.Position>) :
    BaseQuickAdapter<UserPositionBean.Position, BaseViewHolder>(R.layout.item_contract_position, data) {

    /**
     * Tolerates nulls: if the holder or the view for ID is missing, nothing is set. Every
     * PositionITemView row uses this except volume, which also needs a tail colour.
     */
    fun BaseViewHolder?.bindTitleAndValue(ID: Int, title: String, value: String) {
        val itemView = this?.getView<PositionITemView>(ID)
        itemView?.setTitle(title)
        itemView?.setValue(value)

    }

    override fun convert(holder: BaseViewHolder, item: UserPositionBean.Position?) {
        // The defaults apply when the item or its field is null, so prices then get 2 decimals and
        // the margin and value amounts get 4.
        val pricePrecision = item?.pricePrecision ?: 2
        val valuePrecision = item?.valuePrecision ?: 4
        // These three child views go to the adapter's item-child click listener, so whoever sets
        // that listener handles them.
        holder.addOnClickListener(R.id.tv_deposit)
        holder.addOnClickListener(R.id.btn_adjust_lever)
        holder.addOnClickListener(R.id.btn_take_order)
        holder.getView<TextView>(R.id.tv_side)?.apply {
            // Any side other than "BUY", a null item included, gets the short colour here and the
            // short label below.
            val sideColor = ColorResolver.sideColor(item?.side == "BUY")
            setTextColor(sideColor)
        }
        val s =
            if (item?.side == "BUY") mContext.getString(R.string.position_side_long) else mContext.getString(R.string.position_side_short)
        holder.setText(R.id.tv_side, s)
        // The two symbols are joined without a separator, so base "BTC" and quote "USDT" give
        // "BTCUSDT".
        holder.setText(R.id.tv_coin_name, item?.baseSymbol + item?.quoteSymbol)
        val text = ContractManager.contractName(mContext, item?.contractId)
        holder.setText(R.id.tv_contract_type, text)

        // 强平价格
        val liquidationPrice = AmountFormatter.formatPrice(item?.liquidationPrice.toString(), pricePrecision)
        holder.bindTitleAndValue(
            R.id.tv_liquidation_price,
            "${mContext.getString(R.string.position_liquidation_price)}(${item?.quoteSymbol})",
            liquidationPrice
        )
        // 已实现
        val realisedAmount = ContractManager.formatBtc(item?.realisedAmountHistory.toString())
        holder.bindTitleAndValue(R.id.tv_realised_profit, mContext.getString(R.string.position_realised_pnl), realisedAmount)
        // 保证金
        val realHoldAmount = item?.holdAmount.toString().bd(item?.unrealisedAmountIndex)
        val holdAmount = AmountFormatter.formatPrice(realHoldAmount.toString(), valuePrecision)
        holder.bindTitleAndValue(
            R.id.tv_deposit,
            mContext.getString(R.string.position_margin),
            "${holdAmount}BTC"
        )
        // 均价
        val avgPrice = AmountFormatter.formatPrice(item?.avgPrice.toString(), pricePrecision)
        holder.bindTitleAndValue(
            R.id.tv_avg_price,
            "${mContext.getString(R.string.position_avg_price)}(${item?.quoteSymbol})",
            avgPrice
        )
        // 持仓量
        holder.getView<PositionITemView>(R.id.tv_volume)?.apply {
            setTitle(mContext.getString(R.string.position_volume))
            // The sign comes from the side, not from the number: a BUY volume of 10 shows "+10",
            // and any other side shows "-10".
            if (item?.side == "BUY") {
                setValue("+${item?.volume}")
                setTailValueColor(ColorResolver.sideColor(true))
            } else {
                setValue("-${item?.volume}")
                setTailValueColor(ColorResolver.sideColor(false))
            }
        }
        // 未实现盈亏
        val amount = ContractManager.formatBtc(item?.unrealisedAmountIndex.toString())
        // The rate is appended unformatted, so if formatBtc gives "0.0012" and the rate is 5, the
        // value reads "0.0012(5%)".
        val newAmount = "$amount(${item?.unrealisedRateIndex}%)"
        holder.bindTitleAndValue(
            R.id.tv_unrealised_profit,
            mContext.getString(R.string.position_unrealised_pnl) + "(${mContext.getString(R.string.position_return_rate)}%)",
            newAmount
        )
        holder.bindTitleAndValue(
            R.id.tv_price_value, mContext.getString(R.string.position_value) + "(BTC)",
            AmountFormatter.formatPrice(item?.priceValue.toString(), valuePrecision)
        )
        holder.bindTitleAndValue(
            R.id.tv_index_price,
            "${mContext.getString(R.string.position_index_price)}(${item?.quoteSymbol})",
            AmountFormatter.formatPrice(item?.indexPrice.toString(), pricePrecision)
        )
        // A leverageLevel of 20 adds "(20x)" after the label.
        holder.setText(R.id.btn_adjust_lever, "${mContext.getString(R.string.position_leverage)}(${item?.leverageLevel}x)")
        // The colour comes from the application context, not mContext.
        holder.getView<PositionITemView>(R.id.tv_deposit)
            ?.setTailValueColor(ContextCompat.getColor(MalFinanceApp.appContext, R.color.focus_highlight_blue))
    }
}
