/*
 * Stores the chosen pay type key on the popup, then shows, in the coin label, the title of the pay
 * coin entry whose key matches.
 */
package app.exchange.screening.listener;

import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.OTCInitInfoBean;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.Nullable;

import app.ui.callbacks.TextInputListener;
import kotlin.jvm.internal.Intrinsics;

public final class PayTypeListener implements TextInputListener {

    public final ScreeningPopupWindowView view;

    public PayTypeListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onInput(@Nullable String index) {
        // A null key is stored as an empty string, while the match below still uses the original
        // value.
        view.setPayType(index != null ? index : "");
        Iterable<OTCInitInfoBean.Paycoins> payCoinsForTrading = view.getPayCoinsForTrading();
        if (payCoinsForTrading != null) {
            for (OTCInitInfoBean.Paycoins info : payCoinsForTrading) {
                // The loop does not stop early. Each matching entry rewrites the label, so the
                // last match's title remains, and with no match the label keeps its old text.
                if (Intrinsics.areEqual(info.getKey(), index)) {
                    TextView textView = (TextView) view.findCachedView(R.id.tv_coin_trading);
                    if (textView != null) {
                        textView.setText(info.getTitle());
                    }
                }
            }
        }
    }
}
