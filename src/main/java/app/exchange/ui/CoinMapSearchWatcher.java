/*
 * Feeds each change of the search text into the filter of CoinMapActivity's adapter; the before
 * and after callbacks do nothing.
 */
package app.exchange.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;

import com.garvarex.exchange.ui.activity.CoinMapActivity;

import org.jetbrains.annotations.Nullable;

public final class CoinMapSearchWatcher implements TextWatcher {
    public final CoinMapActivity activity;

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    public CoinMapSearchWatcher(CoinMapActivity coinMapActivity) {
        this.activity = coinMapActivity;
    }

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
        Filter filter = this.activity.adapter.getFilter();
        // getFilter may return null here; in that case the keystroke is ignored and the list stays
        // as it was.
        if (filter != null) {
            filter.filter(charSequence);
        }
    }
}
