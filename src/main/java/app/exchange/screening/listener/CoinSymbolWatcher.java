/*
 * Copies the text of the coin symbol field into the screening popup on each change, so the popup
 * holds the field's latest text.
 */
package app.exchange.screening.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.Nullable;

public final class CoinSymbolWatcher implements TextWatcher {

    public final ScreeningPopupWindowView view;

    public CoinSymbolWatcher(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        // The whole sequence is stored and the position arguments are ignored. A null sequence
        // would become the text "null" through String.valueOf.
        view.setCoinSymbol(String.valueOf(s));
    }

    /**
     * Only onTextChanged carries data, and the before and after hooks do nothing.
     */
    @Override
    public void afterTextChanged(@Nullable Editable s) {

    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

    }
}
