/*
 * Listens to scrolling on the new home page, swaps the header icons and fades the top bar as the
 * content moves past the banner. The scroll offset is divided by the banner height (the dp_210
 * dimension) to get a progress ratio. At ratio 1 or more, the personal icon turns white and the
 * market logo follows the theme. Below 1, the black icon and black logo are used. The fragment
 * supplies the cached views, its logo bean and its host context, and CoinMarketCache supplies the
 * theme mode.
 */
package app.trade.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.NewVersionHomepageFragment;

import app.market.coin.CoinMarketCache;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

public final class HomeScrollListener implements NestedScrollView.OnScrollChangeListener {
    /**
     * 列表滑动距离
     */
    @Override
    public void onScrollChange(@Nullable NestedScrollView v,
                               int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        float bannerHeight = this.fragment.getResources().getDimension(R.dimen.dp_210);
        String tag = this.fragment.tag;
        float percent;
        // The test passes once scrollY reaches the banner height. For example, with a 630 px
        // banner, scrollY 630 gives ratio 1.0 and passes, while scrollY 315 gives 0.5 and fails.
        // The ratio stored in percent is reused for the alpha at the end.
        if ((float) (1L) - (percent = scrollY / bannerHeight) < 0.0001) {
            ImageView ivPersonalLogo = (ImageView) fragment.getCachedView(R.id.iv_personal_logo);
            if (ivPersonalLogo != null) {
                ivPersonalLogo.setImageResource(R.mipmap.ic_personal_white_icon);
            }
            
            // Past the banner, theme mode 0 loads the white logo and any other mode loads the
            // black one.
            if (CoinMarketCache.lookup().getThemeMode() == 0) {
                String logoUrl = this.fragment.logoBean !=null ?this.fragment.logoBean.getLogo_white():null;
                // An empty or missing URL skips loading and leaves the current logo in place.
                if (!TextUtils.isEmpty(logoUrl)) {
                    Context context = fragment.getHostContext();
                    logoUrl = this.fragment.logoBean !=null ?this.fragment.logoBean.getLogo_white():null;
                    CommonUtils.loadImage(context, logoUrl, (ImageView) fragment.getCachedView(R.id.iv_market_logo));
                    
                }
            } else {
                String logoUrl = this.fragment.logoBean !=null ?this.fragment.logoBean.getLogo_black():null;
                if (!TextUtils.isEmpty(logoUrl)) {
                    Context context = fragment.getHostContext();
                    logoUrl = this.fragment.logoBean !=null ?this.fragment.logoBean.getLogo_black():null;
                    CommonUtils.loadImage(context, logoUrl, (ImageView) fragment.getCachedView(R.id.iv_market_logo));
                }
            }
        } else {
            // Before the banner is passed, both theme branches load the black logo.
            if (CoinMarketCache.lookup().getThemeMode() == 0) {
                String logoUrl = this.fragment.logoBean !=null ?this.fragment.logoBean.getLogo_black():null;
                if (!TextUtils.isEmpty(logoUrl)) {
                    Context context = fragment.getHostContext();
                    String blackLogoUrl = this.fragment.logoBean !=null ?this.fragment.logoBean.getLogo_black():null;
                    CommonUtils.loadImage(context, blackLogoUrl, (ImageView) fragment.getCachedView(R.id.iv_market_logo));
                }
            } else {
                String logoUrl = this.fragment.logoBean !=null ?this.fragment.logoBean.getLogo_black():null;
                if (!TextUtils.isEmpty(logoUrl)) {
                    Context context = fragment.getHostContext();
                    String blackLogoUrl = this.fragment.logoBean !=null ?this.fragment.logoBean.getLogo_black():null;
                    CommonUtils.loadImage(context, blackLogoUrl, (ImageView) fragment.getCachedView(R.id.iv_market_logo));
                }
            }
            // The personal icon is reset to black on every scroll event below the banner, not only
            // when crossing back.
            ImageView ivPersonalLogo = (ImageView) fragment.getCachedView(R.id.iv_personal_logo);
            if (ivPersonalLogo != null) {
                ivPersonalLogo.setImageResource(R.mipmap.ic_personal_black_icon);
            }
            
        }

            View topLayout = fragment.getCachedView(R.id.view_top_layout_new);
            if (topLayout != null) {
                // Alpha is the ratio minus 1. With a 630 px banner, scrollY 315 gives 0.5 - 1 =
                // -0.5, scrollY 630 gives 0, and scrollY 945 gives 0.5.
                topLayout.setAlpha(percent - (float) (1));
            }
        

    }

    public final NewVersionHomepageFragment fragment;
    
    public HomeScrollListener(NewVersionHomepageFragment fragment) {
        this.fragment = fragment;
    }
}
