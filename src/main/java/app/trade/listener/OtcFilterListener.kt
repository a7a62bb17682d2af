/*
 * Applies a filter change from the screening popup to every trading detail page held by the
 * fragment. Page 0 is reloaded as BUY and every other page as SELL. Each page first stores the
 * country, payment list and fiat values, then reloads through updateDetail with the amount and its
 * own coin and filter.
 */
package app.trade.listener

import com.garvarex.exchange.new_version.fragment.FragmentNewOtcTradingDetail
import com.garvarex.exchange.new_version.fragment.NewVersionOTCTradingFragment
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView

class OtcFilterListener(val fragment: NewVersionOTCTradingFragment) : ScreeningPopupWindowView.OnFilterChangedListener {

    override fun onFilterChanged(type: Int, amount: String, otcCoin: String, payList: String, country: String) {
        val action = type.toString()
        for (item in fragment.fragments.withIndex()) {
            val coinType = when (item.index) {
                0 -> "BUY"
                else -> {
                    "SELL"
                }
            }
                (item.value as FragmentNewOtcTradingDetail).apply {
                    this.countries = country
                    this.paymentType = payList
                    this.fiatType = otcCoin
                    // type.toString() always yields digits, so the page's action is always
                    // replaced by the new type.
                    if (action.isNotEmpty()){
                        this.action = action
                    }
                    updateDetail(coinType,this.coin,this.action,this.fiatType,this.paymentType,
                            "",this.countries,this.filter,
                        1,true,amount)
                }
        }
    }


}
