/*
 * Stores the full text of the trading amount field on the popup after each change. The value is
 * kept as text, and no number parsing happens here.
 */
package app.exchange.screening.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.Nullable;

public final class TradingAmountWatcher implements TextWatcher {

    public final ScreeningPopupWindowView view;

    public TradingAmountWatcher(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        // Clearing the field stores an empty string, while a null sequence would become the text
        // "null" through String.valueOf.
        view.setTradingAmount(String.valueOf(s));
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {

    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

    }
}
