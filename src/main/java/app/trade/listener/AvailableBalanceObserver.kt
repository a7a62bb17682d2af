/*
 * Shows the balance the user can spend on the side given by the observed value. A value of 0 uses
 * the quote-side balance (countCoinBalance) with the part of coinMap.name after "/". Any other
 * value, including null, uses baseCoinBalance with the part before "/". Each branch updates the
 * horizontal and the vertical depth layout separately. In each layout it sets the TradeView's
 * usable amount and the available-balance label. Balances come from the entrustBean fixed at
 * construction, so every change re-renders that same snapshot.
 */
package app.trade.listener

import android.widget.TextView
import androidx.lifecycle.Observer
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.trade.EntrustBean
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment
import com.garvarex.exchange.new_version.view.depth.HorizontalDepthLayout
import com.garvarex.exchange.new_version.view.depth.TradeView
import com.garvarex.exchange.new_version.view.depth.VerticalDepthLayout

/**
 * 买卖可用余额自适应
 */
class AvailableBalanceObserver<T>(
    private val tradeCallback: CVCTradeFragment.TradeDataCallback,
    private val entrustBean: EntrustBean?
) : Observer<T> {

    override fun onChanged(t: T) {
        // The cast assumes T is Int; any other emitted type throws ClassCastException here. A null
        // value falls through to the sell branch below.
        val inputSymbol = t as Int?
        if (inputSymbol != null && inputSymbol == 0) {
            // 买入
            tradeCallback.fragment.view
                ?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.apply {
                    findViewById<TradeView>(R.id.trade_amount_view)?.apply {
                        // Requires entrustBean and countCoinBalance to be non-null; otherwise the
                        // `!!` throws NullPointerException before any label is updated.
                        setCanUseMoney(entrustBean?.countCoinBalance!!)
                    }
                }
            // Each layout is looked up independently. If the fragment has no view yet, or the id
            // is absent, the safe calls skip that block silently.
            tradeCallback.fragment.view
                ?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.apply {
                    findViewById<TradeView>(R.id.trade_amount_view)?.apply {
                        setCanUseMoney(entrustBean!!.countCoinBalance)
                    }
                }


            tradeCallback.fragment.view
                ?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.apply {
                    findViewById<TextView>(R.id.tv_available_balance)?.apply {
                        // Example: name "BTC/USDT" gives "USDT" after "/", so the label reads
                        // "<kyemr text> <balance> USDT". With no "/", indexOf is -1 and the whole
                        // name is used. A null context makes the prefix render as "null".
                        val availableBalance = tradeCallback.fragment.context?.getString(R.string.kyemr) +
                                " " + entrustBean!!.countCoinBalance + " " +
                                tradeCallback.fragment.coinMap.name.substring(tradeCallback.fragment.coinMap.name.indexOf("/") + 1)
                        text = availableBalance
                    }
                }
            tradeCallback.fragment.view
                ?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.apply {
                    findViewById<TextView>(R.id.tv_available_balance)?.apply {
                        val availableBalance = tradeCallback.fragment.context?.getString(R.string.kyemr) +
                                " " + entrustBean!!.countCoinBalance + " " +
                                tradeCallback.fragment.coinMap.name.substring(tradeCallback.fragment.coinMap.name.indexOf("/") + 1)
                        text = availableBalance
                    }
                }
        } else {
            /// 卖出
            tradeCallback.fragment.view
                ?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.apply {
                    findViewById<TextView>(R.id.tv_available_balance)?.apply {
                        // The base symbol is the text before "/": "BTC/USDT" gives "BTC". A name
                        // with no "/" makes indexOf return -1, and substring then throws. A null
                        // entrustBean is rendered as "null" here rather than throwing.
                        val availableBalance = tradeCallback.fragment.context?.getString(R.string.kyemr) +
                                " " + entrustBean?.baseCoinBalance + " " +
                                tradeCallback.fragment.coinMap.name.substring(0, tradeCallback.fragment.coinMap.name.indexOf("/"))
                        text = availableBalance
                    }
                }
            tradeCallback.fragment.view
                ?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.apply {
                    findViewById<TextView>(R.id.tv_available_balance)?.apply {
                        val availableBalance = tradeCallback.fragment.context?.getString(R.string.kyemr) +
                                " " + entrustBean?.baseCoinBalance + " " +
                                tradeCallback.fragment.coinMap.name.substring(0, tradeCallback.fragment.coinMap.name.indexOf("/"))
                        text = availableBalance
                    }
                }
            // In this branch the labels are written before the amount views. If the `!!` on
            // baseCoinBalance throws, the labels already show the new side.
            tradeCallback.fragment.view
                ?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.apply {
                    findViewById<TradeView>(R.id.trade_amount_view)?.apply {
                        setCanUseMoney(entrustBean?.baseCoinBalance!!)
                    }
                }
            tradeCallback.fragment.view
                ?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.apply {
                    findViewById<TradeView>(R.id.trade_amount_view)?.apply {
                        setCanUseMoney(entrustBean!!.baseCoinBalance)
                    }
                }
        }
    }
}
