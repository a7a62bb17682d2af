/*
 * Sets the popup's pay coin from the chosen value, or from the cached default pay coin when no
 * value is given, and shows it in the order coin selector.
 */
package app.exchange.screening.listener;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.PwdSettingView;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.Nullable;

import app.market.coin.OtcInfoCache;
import app.ui.callbacks.TextInputListener;

public final class PayCoinListener implements TextInputListener {

    public final ScreeningPopupWindowView view;

    public PayCoinListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onInput(@Nullable String index) {
        String coin;
        if (index == null) {
            // 未传入币种时使用缓存中的默认支付币种
            if (OtcInfoCache.instance == null) {
                // The shared cache is created on first use so that a default can be read; later
                // calls reuse that instance.
                OtcInfoCache.instance = new OtcInfoCache(null);
            }
            OtcInfoCache cache = OtcInfoCache.instance;
            coin = cache.getDefaultPaycoin();
        } else {
            coin = index;
        }
        // The selector text below is read back from the popup after this store, not taken from the
        // local coin.
        view.setPayCoin(coin);
        ((PwdSettingView) view.findCachedView(R.id.pet_order_select_coin)).setEditText(view.getPayCoin());
    }
}
