/*
 * Handles the buy config response for CryptoBuyFragment. On error or success it dismisses the
 * progress dialog when the context is a NewBaseActivity. On success it copies the payment methods,
 * the quote period and the selected fiat currency's limits into the fragment, then asks the
 * fragment to redraw the currency area.
 */
package app.fiat.buy

import com.garvarex.exchange.bean.fiat.CryptoBuyInfoBean
import com.garvarex.exchange.bean.fiat.QuickPayBuyConfig
import com.garvarex.exchange.fiat.fragment.CryptoBuyFragment
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.network.gson.BaseObserver

/**
 * BuyInfo 回调
 */
class BuyInfoCallback(private val fragment: CryptoBuyFragment) : BaseObserver<Any>() {
    override fun handleErrorCode(code: Int, msg: String?) {
        super.handleErrorCode(code, msg)
        if (fragment.mContext is NewBaseActivity)
            (fragment.mContext as NewBaseActivity).dismissProgressDialog()
    }

    override fun onSuccess(data: Any?) {
        val buyInfo = data as CryptoBuyInfoBean?
        if (fragment.getHostActivity().isFinishing || fragment.getHostActivity().isDestroyed) return
        if (fragment.mContext is NewBaseActivity)
            (fragment.mContext as NewBaseActivity).dismissProgressDialog()
        if (buyInfo != null) {
            fragment.mPaymentWays =
                buyInfo.quickPayBaseConfig?.payWayList ?: ArrayList()
            // A missing quote period falls back to 15, and countdownSeconds restarts from that
            // total so the countdown begins full.
            fragment.countdownTotal = buyInfo.quickPayBaseConfig?.quotePeriod ?: 15
            fragment.countdownSeconds = fragment.countdownTotal
            // 加密币名字
            fragment.cryptoCurrency = buyInfo.quickPayBuyConfig?.cryptoCurrency ?: ""
            fragment.cryptoNetwork = buyInfo.quickPayBuyConfig?.network ?: ""
            // A missing buy config is replaced by a default QuickPayBuyConfig, so the currency
            // fields below are always assigned; only the icon URL gets an explicit empty fallback.
            val quickPayBuyConfig = buyInfo.quickPayBuyConfig ?: QuickPayBuyConfig()
            fragment.mSelectedCurrency.precision = quickPayBuyConfig.precision
            fragment.mSelectedCurrency.fiatCurrency = quickPayBuyConfig.fiatCurrency
            fragment.mSelectedCurrency.country = quickPayBuyConfig.country
            fragment.mSelectedCurrency.countryUrl = quickPayBuyConfig.fiatIcon ?: ""
            fragment.mSelectedCurrency.payMax = quickPayBuyConfig.payMax
            fragment.mSelectedCurrency.payMin = quickPayBuyConfig.payMin
            //刷新法币显示区域
            CryptoBuyFragment.refreshCurrencyDisplay(fragment)
        }
    }
}
