/*
 * Handles the entrust response for the trade fragment. On success it reads the fresh EntrustBean
 * and shows the matching side's balance in both depth layouts. The side comes from
 * fragment.tradeSide at response time, with the same 0-is-buy rule as AvailableBalanceObserver. It
 * then replaces fragment.entrustList with orderList and hands that list to entrustAdapter. A
 * failed call, a null bean and an empty order list all end with fragment.disposables cleared.
 */
package app.trade.listener

import android.widget.TextView
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.trade.EntrustBean
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment
import com.garvarex.exchange.new_version.view.depth.HorizontalDepthLayout
import com.garvarex.exchange.new_version.view.depth.TradeView
import com.garvarex.exchange.new_version.view.depth.VerticalDepthLayout
import app.leverage.SnackbarHelper
import app.network.gson.BaseObserver

class CVCTradeCallback(private val fragment: CVCTradeFragment) : BaseObserver<Any>() {
    /**
     * Base error handling runs first, then disposables are cleared. The server message is then
     * shown on the activity's decor view, which is null if the fragment is detached.
     */
    override fun handleErrorCode(code: Int, msg: String?) {
        super.handleErrorCode(code, msg)
        fragment.disposables.clear()
        SnackbarHelper.showSnackbar(fragment.activity?.window?.decorView, msg, false)
    }

    override fun onSuccess(t: Any?) {
        // A non-null payload that is not an EntrustBean throws ClassCastException here.
        val entrustBean: EntrustBean? = t as EntrustBean?
        if (entrustBean != null) {
            // 买入
            if (fragment.tradeSide == 0) {
                fragment.view
                    ?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.apply {
                        findViewById<TradeView>(R.id.trade_amount_view)?.apply {
                            // Requires a non-null countCoinBalance; the `!!` throws before the
                            // other views are touched.
                            setCanUseMoney(entrustBean.countCoinBalance!!)
                        }
                    }
                fragment.view?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.apply {
                    findViewById<TradeView>(R.id.trade_amount_view)?.apply {
                        setCanUseMoney(entrustBean.countCoinBalance)
                    }
                }


                fragment.view
                    ?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.apply {
                        findViewById<TextView>(R.id.tv_available_balance)?.apply {
                            // Example: "ETH/BTC" yields "BTC" as the quote symbol. With no "/",
                            // indexOf is -1, so the full name is shown.
                            val availableBalance = fragment.context?.getString(R.string.kyemr) +
                                    " " + entrustBean.countCoinBalance + " " +
                                    fragment.coinMap.name.substring(fragment.coinMap.name.indexOf("/") + 1)
                            text = availableBalance
                        }
                    }
                fragment.view?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.apply {
                    findViewById<TextView>(R.id.tv_available_balance)?.apply {
                        val availableBalance = fragment.context?.getString(R.string.kyemr) +
                                " " + entrustBean.countCoinBalance + " " +
                                fragment.coinMap.name.substring(fragment.coinMap.name.indexOf("/") + 1)
                        text = availableBalance
                    }
                }
            } else {
                //卖出
                fragment.view
                    ?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.apply {
                        findViewById<TextView>(R.id.tv_available_balance)?.apply {
                            // Takes the text before "/"; a name without "/" makes substring(0, -1)
                            // throw.
                            val availableBalance = fragment.context?.getString(R.string.kyemr) +
                                    " " + entrustBean.baseCoinBalance + " " +
                                    fragment.coinMap.name.substring(0, fragment.coinMap.name.indexOf("/"))
                            text = availableBalance
                        }
                    }
                fragment.view
                    ?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.apply {
                        findViewById<TextView>(R.id.tv_available_balance)?.apply {
                            val availableBalance = fragment.context?.getString(R.string.kyemr) +
                                    " " + entrustBean.baseCoinBalance + " " +
                                    fragment.coinMap.name.substring(0, fragment.coinMap.name.indexOf("/"))
                            text = availableBalance
                        }
                    }

                fragment.view
                    ?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.apply {
                        findViewById<TradeView>(R.id.trade_amount_view)?.apply {
                            // The `!!` requires baseCoinBalance to be non-null. By this point both
                            // labels have already been updated.
                            setCanUseMoney(entrustBean.baseCoinBalance!!)
                        }
                    }
                fragment.view
                    ?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.apply {
                        findViewById<TradeView>(R.id.trade_amount_view)?.apply {
                            setCanUseMoney(entrustBean.baseCoinBalance)
                        }
                    }
            }
            // A null orderList leaves both the fragment list and the adapter unchanged.
            if (entrustBean.orderList != null) {
                // An empty list clears the shown orders and also clears disposables, the same as
                // the null-bean case.
                if (entrustBean.orderList.isEmpty()) {
                    fragment.entrustList.clear()
                    fragment.entrustAdapter.notifyDataSetChanged()
                    // The adapter receives the fragment's own list instance, not a new list.
                    fragment.entrustAdapter.setNewData(fragment.entrustList)
                    fragment.disposables.clear()
                } else {
                    fragment.entrustList.clear()
                    // Existing entries are replaced, not merged, so duplicates across responses
                    // cannot accumulate.
                    fragment.entrustList.addAll(entrustBean.orderList)
                    fragment.entrustAdapter.setNewData(fragment.entrustList)
                }
            }
        } else {
            fragment.disposables.clear()
        }
    }
}
