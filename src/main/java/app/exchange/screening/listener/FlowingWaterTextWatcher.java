/*
 * Sends the field's current text to the screening popup view's setFundFlowingWaterSymbol on every
 * edit. The before and after hooks do nothing.
 */
package app.exchange.screening.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.Nullable;

public final class FlowingWaterTextWatcher implements TextWatcher {
    public final ScreeningPopupWindowView view;

    public FlowingWaterTextWatcher(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        // String.valueOf turns a null sequence into the text "null", not an empty string.
        view.setFundFlowingWaterSymbol(String.valueOf(s));
    }
}
