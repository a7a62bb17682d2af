/*
 * Runs the AreaAdapter's filter with the search box text on every change; the before- and
 * after-change callbacks are empty, so filtering starts only from onTextChanged.
 */
package app.exchange.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.new_version.adapter.AreaAdapter;

import org.jetbrains.annotations.Nullable;

public final class AreaSearchWatcher implements TextWatcher {
    public final AreaAdapter adapter;

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    public AreaSearchWatcher(AreaAdapter areaAdapter) {
        this.adapter = areaAdapter;
    }

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
        // The full current text, not just the changed range, is passed as the filter constraint.
        this.adapter.getFilter().filter(charSequence);
    }
}
