/*
 * Handles a country choice for fiat trading. The chosen key is stored on the popup, then the
 * popup's country list is searched for that key, and the matching entry's title is shown in the
 * country label.
 */
package app.exchange.screening.listener;

import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.OTCInitInfoBean;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.Nullable;

import app.ui.callbacks.TextInputListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * 法币交易->选择国家
 */
public final class CountryListener implements TextInputListener {

    public final ScreeningPopupWindowView view;

    public CountryListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onInput(@Nullable String index) {
        // A null choice is stored as an empty string, but the search below still compares against
        // the original null.
        view.setChoosecountries(index != null ? index : "");
        Iterable<OTCInitInfoBean.CountryNumberInfo> countryForTrading = view.getCountryForTrading();
        if (countryForTrading != null) {
            for (OTCInitInfoBean.CountryNumberInfo info : countryForTrading) {
                // Intrinsics.areEqual compares null-safely. The loop does not stop at a match, so
                // if several entries share the key, the last title stays in the label. If nothing
                // matches, the label keeps its old text.
                if (Intrinsics.areEqual(info.getKey(), index)) {
                    TextView textView = (TextView) view.findCachedView(R.id.tv_choose_countries_trading);
                    if (textView != null) {
                        textView.setText(info.getTitle());
                    }
                }
            }
        }
    }
}
