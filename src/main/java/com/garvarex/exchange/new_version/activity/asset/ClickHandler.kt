/*
 * Routes clicks on the withdraw screen by a fixed kind code: 0 opens the withdrawal record and 1
 * opens a guide page. Any other code shows a not-supported snackbar. Every branch casts owner to
 * WithdrawActivity, so owner must be one.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.view.View
import app.leverage.SnackbarHelper
import app.market.coin.CoinMarketCache
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.activity.InnerBrowserActivity

class ClickHandler(private val kind: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                WithDrawDepositRecordActivity.start(owner as WithdrawActivity)
            }
            1 -> {
                // The cache is loaded before the guide URL is read from it. If the URL is missing
                // or empty, the click does nothing.
                CoinMarketCache.lookup.load()
                val config:String = CoinMarketCache.store.getString("deposit_withdraw_guide_url", "") ?: ""
                if (config.isNotEmpty()) {
                    InnerBrowserActivity.start(owner as WithdrawActivity, "", config)
                }
            }
            else -> {
                // case 2
                val activity = owner as WithdrawActivity
                SnackbarHelper.showSnackbar(
                    activity.window?.decorView,
                    activity.getString(R.string.internal_transfer_not_support),
                    false
                )
            }
        }
    }
}
