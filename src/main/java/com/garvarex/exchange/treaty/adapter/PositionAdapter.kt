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

/**
 * Binds one open contract position per row; every field falls back through null-safe calls, so a
 * null item still binds.
 */
open class PositionAdapter(data: ArrayList<UserPositionBean.Position>) :
    BaseQuickAdapter<UserPositionBean.Position, BaseViewHolder>(2131427610, data) {

    /**
     * Sets both halves of a PositionITemView; a null holder or a missing view makes this a no-op.
     */
    fun BaseViewHolder?.bindTitleAndValue(ID: Int, title: String, value: String) {
        val itemView = this?.getView<PositionITemView>(ID)
        itemView?.setTitle(title)
        itemView?.setValue(value)

    }

    /**
     * Prices use pricePrecision (default 2), amounts use valuePrecision (default 4) when the item
     * is null.
     */
    override fun convert(holder: BaseViewHolder, item: UserPositionBean.Position?) {
        val pricePrecision = item?.pricePrecision ?: 2
        val valuePrecision = item?.valuePrecision ?: 4
        // This id is also the margin row below, so taps on that row reach the child click
        // listener.
        holder.addOnClickListener(2131232342)
        holder.addOnClickListener(2131230977)
        holder.addOnClickListener(2131231006)
        holder.getView<TextView>(2131232574)?.apply {
            // Only the exact string "BUY" counts as buy; any other side, including null, is styled
            // and labelled as sell.
            val sideColor = ColorResolver.sideColor(item?.side == "BUY")
            setTextColor(sideColor)
        }
        val s =
            if (item?.side == "BUY") mContext.getString(2131689784) else mContext.getString(2131689800)
        holder.setText(2131232574, s)
        holder.setText(2131232296, item?.baseSymbol + item?.quoteSymbol)
        val text = ContractManager.contractName(mContext, item?.contractId)
        holder.setText(2131232322, text)

        // 强平价格
        val liquidationPrice = AmountFormatter.formatPrice(item?.liquidationPrice.toString(), pricePrecision)
        holder.bindTitleAndValue(
            2131232405,
            "${mContext.getString(2131689783)}(${item?.quoteSymbol})",
            liquidationPrice
        )
        // 已实现
        val realisedAmount = ContractManager.formatBtc(item?.realisedAmountHistory.toString())
        holder.bindTitleAndValue(2131232527, mContext.getString(2131689796), realisedAmount)
        // 保证金
        val realHoldAmount = item?.holdAmount.toString().bd(item?.unrealisedAmountIndex)
        val holdAmount = AmountFormatter.formatPrice(realHoldAmount.toString(), valuePrecision)
        holder.bindTitleAndValue(
            2131232342,
            mContext.getString(2131689785),
            "${holdAmount}BTC"
        )
        // 均价
        val avgPrice = AmountFormatter.formatPrice(item?.avgPrice.toString(), pricePrecision)
        holder.bindTitleAndValue(
            2131232257,
            "${mContext.getString(2131689790)}(${item?.quoteSymbol})",
            avgPrice
        )
        // 持仓量
        holder.getView<PositionITemView>(2131232663)?.apply {
            setTitle(mContext.getString(2131689794))
            // The sign prefix comes from the side, not the volume, e.g. volume 3 on a sell shows
            // "-3".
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
        // E.g. amount "0.0012" and rate 5.3 give "0.0012(5.3%)".
        val newAmount = "$amount(${item?.unrealisedRateIndex}%)"
        holder.bindTitleAndValue(
            2131232644,
            mContext.getString(2131689804) + "(${mContext.getString(2131689798)}%)",
            newAmount
        )
        holder.bindTitleAndValue(
            2131232513, mContext.getString(2131689806) + "(BTC)",
            AmountFormatter.formatPrice(item?.priceValue.toString(), valuePrecision)
        )
        holder.bindTitleAndValue(
            2131232387,
            "${mContext.getString(2131689786)}(${item?.quoteSymbol})",
            AmountFormatter.formatPrice(item?.indexPrice.toString(), pricePrecision)
        )
        // E.g. leverageLevel 10 appends "(10x)" to the label.
        holder.setText(2131230977, "${mContext.getString(2131689730)}(${item?.leverageLevel}x)")
        // The margin row's tail color is fixed and does not follow the side.
        holder.getView<PositionITemView>(2131232342)
            ?.setTailValueColor(ContextCompat.getColor(MalFinanceApp.appContext, 2131034318))
    }
}
