/*
 * Handles the title bar of the asset overview screen. The left action closes the activity, and the
 * right action toggles whether asset balances are hidden.
 */
package app.asset.address;

import androidx.core.content.ContextCompat;

import com.hjq.bar.TitleBar;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.asset.NewVersionMyAssetActivity;

import app.market.coin.CoinMarketCache;
import app.util.SnackbarUtil;

import org.jetbrains.annotations.Nullable;

public final class AssetTitleBarListener implements e.m.a.e_2 {

    public final NewVersionMyAssetActivity activity;

    public AssetTitleBarListener(NewVersionMyAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TitleBar titleBar) {
        e.m.a.d.b(this, titleBar);
    }

    @Override
    public void b(@Nullable TitleBar titleBar) {
        activity.finish();
    }

    // toggles hiding of the asset balances and updates the right icon
    @Override
    public void c(@Nullable TitleBar titleBar) {
        // The flag is flipped first so that the cache write, the fragment refresh and the icon
        // choice all see the new value. The same flag is stored in the shared CoinMarketCache, and
        // the fragment refresh picks it up.
        activity.balanceHidden = !activity.balanceHidden;
        CoinMarketCache.getInstance().setShowAssetView(activity.balanceHidden);
        activity.assetFragment.refreshData();
        // The icon follows the flag: ic_asset_hidden while balances are hidden, ic_asset_view
        // otherwise.
        SnackbarUtil.setDrawable(titleBar.getRightView(), activity.balanceHidden
                ? ContextCompat.getDrawable(activity, R.mipmap.ic_asset_hidden)
                : ContextCompat.getDrawable(activity, R.mipmap.ic_asset_view), 48, 0);
    }
}
