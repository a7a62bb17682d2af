/*
 * Toggles whether the homepage hides the user's asset amounts, storing the new flag in
 * CoinMarketCache before asking the fragment to redraw.
 */
package app.trade.listener;

import android.view.View;

import app.market.coin.CoinMarketCache;

import com.garvarex.exchange.new_version.fragment.NewVersionHomepageFragment;

// 显示或隐藏资产
public final class ToggleClickListener implements View.OnClickListener {
    public final NewVersionHomepageFragment fragment;

    public ToggleClickListener(NewVersionHomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Each click inverts the flag, so two clicks restore the original state.
        fragment.assetHidden = !fragment.assetHidden;
        CoinMarketCache.getInstance().setShowAssetView(fragment.assetHidden);
        fragment.refreshAssetVisibility();
    }
}
