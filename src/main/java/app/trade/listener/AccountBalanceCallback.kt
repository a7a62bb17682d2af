/*
 * Handles the account-info response for the homepage fragment and writes the results into the
 * fragment's fields and cached views. On success it stores the AccountInfo in the SymbolsCache
 * singleton, creating that singleton first if it is absent. It then derives fiat, converted and
 * token balance strings on the fragment. Next it picks the main balance and its unit from the
 * "show_unit" preference. Last, it applies the hide-asset state or shows the unit labels,
 * depending on CoinMarketCache's isShowAssetView. An error response only shows the server message
 * in a snackbar.
 */
package app.trade.listener

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.leverage.SnackbarHelper
import app.market.coin.CoinMarketCache
import app.market.coin.CoinRateUtil
import app.market.coin.SymbolsCache
import app.network.gson.BaseObserver
import app.common.CommonUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fund.AccountInfo
import com.garvarex.exchange.new_version.fragment.AccountUnitClickListener
import com.garvarex.exchange.new_version.fragment.NewVersionHomepageFragment

/**
 * Bound to one NewVersionHomepageFragment, whose text fields and cached views it both reads and
 * overwrites. onSuccess expects the payload to be an AccountInfo.
 */
class AccountBalanceCallback(val fragment: NewVersionHomepageFragment) : BaseObserver<Any>() {

    override fun handleErrorCode(code: Int, msg: String?) {
        super.handleErrorCode(code, msg)
        // The view argument is null when the fragment has no activity or window.
        SnackbarHelper.showSnackbar(fragment.activity?.window?.decorView, msg, false)
    }

    /**
     * The cast is to a nullable type, so a null payload does nothing. A non-null payload of
     * another type throws ClassCastException.
     */
    override fun onSuccess(t: Any?) {
        (t as AccountInfo?)?.let {
            // Creates the singleton first, so the !! on the next line cannot fail on a missing
            // instance.
            if (SymbolsCache.getInstance() == null) {
                SymbolsCache.setInstance(SymbolsCache())
            }
            SymbolsCache.getInstance()!!.saveAccountInfo(it)
            fragment.fiatAssetText = it.totalFiatBalance
            // Keeps everything after the first two characters of the string returned by
            // formatConvertedAmount.
            fragment.fiatBalanceText = CoinRateUtil.formatConvertedAmount(it.totalBalanceSymbol, it.totalBalance).substring(2)
            // A null or empty totalBalance shows "0". Otherwise the value is scaled with 8 and
            // then formatted without rounding.
            fragment.tokenBalanceText = if (!TextUtils.isEmpty(it.totalBalance)) {
                CommonUtils.formatNoRounding(CommonUtils.scaleBalance(it.totalBalance, 8).toString())
            } else {
                "0"
            }
            // A missing preference defaults to "USDT". Only a value equal to the currency_fiat
            // string shows the converted fiat balance with that label as unit. Any other value,
            // including the default, shows the token balance with totalBalanceSymbol.
            val showUnit = CoinMarketCache.getInstance().getString("show_unit") ?: "USDT"
            if (showUnit == fragment.getHostContext().getString(R.string.currency_fiat)) {
                (fragment.findCachedView(R.id.tv_asset) as TextView?)?.text = fragment.fiatBalanceText
                (fragment.findCachedView(R.id.tv_asset_unit) as TextView?)?.text = fragment.getHostContext().getString(R.string.currency_fiat)
            } else {
                (fragment.findCachedView(R.id.tv_asset) as TextView?)?.text = fragment.tokenBalanceText
                (fragment.findCachedView(R.id.tv_asset_unit) as TextView?)?.text = it.totalBalanceSymbol
            }

            (fragment.findCachedView(R.id.tv_asset_unit) as TextView?)?.setOnClickListener(AccountUnitClickListener(showUnit, fragment.fiatBalanceText, this))
            (fragment.findCachedView(R.id.tv_fiat_asset_unit) as TextView?)?.text = it.totalFiatBalanceSymbol

            // In the asset-view mode both unit labels are hidden and the hide state is applied to
            // the balances. In the other mode both units are made visible and the fiat total is
            // shown unmasked.
            if (CoinMarketCache.getInstance().isShowAssetView()) {
                val hidden = fragment.assetHidden
                (fragment.findCachedView(R.id.iv_hide_asset) as ImageView?)?.let { ivEye ->
                    (fragment.findCachedView(R.id.tv_asset) as TextView?)?.let { tv ->
                        CommonUtils.toggleAssetVisibility(hidden, ivEye, tv, fragment.tokenBalanceText)

                        // Reads the same assetHidden flag a second time, and fiatEye below is the
                        // same iv_hide_asset view as ivEye. So the fiat value always follows the
                        // main balance's hidden state.
                        val fiatHidden = fragment.assetHidden
                        (fragment.findCachedView(R.id.iv_hide_asset) as ImageView?)?.let { fiatEye ->
                            (fragment.findCachedView(R.id.tv_fiat_asset) as TextView?)?.let { fiatTv ->
                                val totalFiatBalance = it.totalFiatBalance
                                // When hidden, the fiat text becomes five asterisks and the eye
                                // icon is set to closed. The visible branch sets only the text and
                                // leaves the icon as it is.
                                if (fiatHidden) {
                                    fiatEye.setImageResource(R.mipmap.eye_close)
                                    fiatTv.text = "*****"
                                } else {
                                    fiatTv.text = totalFiatBalance
                                }
                                (fragment.findCachedView(R.id.tv_asset_unit) as TextView?)?.visibility = View.GONE
                                (fragment.findCachedView(R.id.tv_fiat_asset_unit) as TextView?)?.visibility = View.GONE
                            }
                        }
                    }
                }
            } else {
                (fragment.findCachedView(R.id.tv_asset_unit) as TextView?)?.visibility = View.VISIBLE
                (fragment.findCachedView(R.id.tv_fiat_asset_unit) as TextView?)?.visibility = View.VISIBLE
                (fragment.findCachedView(R.id.tv_fiat_asset) as TextView?)?.text = it.totalFiatBalance
            }

        }
    }
}
