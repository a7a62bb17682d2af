/*
 * Shows a coin-unit picker for the home page asset line and applies the choice: the pick is stored
 * under "show_unit", which the fragment's refreshAssetVisibility reads back, and the unit label,
 * asset text and popup selection are updated before the popup closes.
 */
package com.garvarex.exchange.new_version.fragment

import android.view.View
import app.market.coin.CoinMarketCache
import app.trade.listener.AccountBalanceCallback
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.popup.HomePageAssetCoinPopup
import kotlinx.android.synthetic.main.new_fragment_home.*

/** The name the balance callback uses for this listener. */
typealias AccountUnitClickListener = AssetUnitClickListener

class AssetUnitClickListener(
    val unit: String,
    val showText: String,
    val userHomepageListener: AccountBalanceCallback
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The popup is built only on the first tap and is kept on the fragment, so later taps
        // reuse the same instance.
        if (userHomepageListener.fragment.assetCoinPopup == null) {
            userHomepageListener.fragment.assetCoinPopup =
                HomePageAssetCoinPopup(userHomepageListener.fragment.mContext, unit)
        }

        userHomepageListener.fragment.assetCoinPopup?.showPopupWindow(userHomepageListener.fragment.tv_asset_unit)
        // The selection callback is reassigned after every show, so it uses the showText of the
        // listener tapped last; picking the fiat entry shows showText, and any other coin shows
        // tokenBalanceText.
        userHomepageListener.fragment.assetCoinPopup?.onCoinSelected = { coinName: String ->
            CoinMarketCache.mmkv.encode("show_unit", coinName)
            userHomepageListener.fragment.tv_asset_unit?.text = coinName

            if (coinName == userHomepageListener.fragment.mContext.getString(R.string.fiat)) {
                userHomepageListener.fragment.tv_asset?.text = showText
            } else {
                userHomepageListener.fragment.tv_asset?.text = userHomepageListener.fragment.tokenBalanceText
            }

            //改变父pop状态
            userHomepageListener.fragment.assetCoinPopup?.setSelectedUnit(coinName)
            userHomepageListener.fragment.assetCoinPopup?.dismiss()
        }
    }
}
