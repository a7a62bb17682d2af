/*
 * Toggles whether balances are masked on the asset screen. It flips hideBalance and passes the new
 * value to CoinMarketCache. It then redraws the summary adapter and every child page's balance
 * view, and swaps the eye icon to match.
 */
package app.asset.address

import android.view.View
import android.widget.ImageView
import app.market.coin.CoinMarketCache
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment
import com.garvarex.exchange.new_version.activity.asset.NewVersionMyAssetFragment

class ToggleHideAssetListener(
    private val fragment: NewVersionMyAssetFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.hideBalance = !fragment.hideBalance
        CoinMarketCache.getInstance().setShowAssetView(fragment.hideBalance)
        fragment.adapter?.notifyDataSetChanged()
        // Each child must be a NewVersionAssetOptimizeDetailFragment, or this cast throws.
        for (baseFragment in fragment.fragments) {
            val assetDetailFragment =
                baseFragment as NewVersionAssetOptimizeDetailFragment
            assetDetailFragment.updateBalanceView()
        }

        // Despite its name, this holds the new hideBalance value; true selects icon_hide_asset.
        val visible = fragment.hideBalance
        fragment.requireView().findViewById<ImageView>(R.id.iv_hide_asset)?.apply {
            if (visible) {
                setImageResource(R.drawable.icon_hide_asset)
            } else {
                setImageResource(R.drawable.icon_show_asset_view)
            }
        }
    }
}
