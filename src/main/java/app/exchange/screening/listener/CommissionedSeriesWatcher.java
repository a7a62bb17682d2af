/*
 * Mirrors each edit of the commissioned series field into the screening popup. Each edit replaces
 * the stored series with the field's full current text rather than adding the changed part.
 */
package app.exchange.screening.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.Nullable;

public final class CommissionedSeriesWatcher implements TextWatcher {

    public final ScreeningPopupWindowView view;

    public CommissionedSeriesWatcher(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        // Only the full sequence s is used; start, before and count are ignored.
        view.setCommissionedSeries(String.valueOf(s));
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {

    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

    }
}
