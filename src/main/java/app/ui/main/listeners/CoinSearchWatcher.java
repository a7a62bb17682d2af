/*
 * Forwards each edit of CoinActivity's search field to SelectCoinAdapter's Filter. Android's
 * Filter then filters on the new text and publishes the result later. Only onTextChanged does
 * anything.
 */
package app.ui.main.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;

import com.garvarex.exchange.ui.adapter.SelectCoinAdapter;
import com.garvarex.exchange.ui.new_ui.main.CoinActivity;

import org.jetbrains.annotations.Nullable;

public final class CoinSearchWatcher implements TextWatcher {

    public final CoinActivity activity;
    public final SelectCoinAdapter adapter;

    public CoinSearchWatcher(CoinActivity activity, SelectCoinAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        String logTag = activity.simpleName;
        adapter.getFilter();
        Filter filter = adapter.getFilter();
        // getFilter may return null, in which case the edit is ignored and the list stays as it
        // was.
        if (filter != null) {
            filter.filter(s);
        }

    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {

    }
}
