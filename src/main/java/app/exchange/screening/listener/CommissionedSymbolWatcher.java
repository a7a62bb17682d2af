/*
 * Writes the commissioned symbol field's text into the screening popup, but only when that text is
 * not empty.
 */
package app.exchange.screening.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.Nullable;

public final class CommissionedSymbolWatcher implements TextWatcher {

    public final ScreeningPopupWindowView view;

    public CommissionedSymbolWatcher(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        // Empty text is skipped. Example: typing AB stores A and then AB. Deleting B stores A.
        // Deleting A gives empty text, which is ignored, so A stays stored.
        if (String.valueOf(s).length() > 0) {
            view.setCommissionedSymbol(String.valueOf(s));
        }
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {

    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

    }
}
