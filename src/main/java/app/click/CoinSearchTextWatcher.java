/*
 * Feeds every edit of the coin search field into the coin adapter's Filter, so the list narrows as
 * the user types; only onTextChanged acts.
 */
package app.click;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.new_version.adapter.SelectCoinAdapter;

import org.jetbrains.annotations.Nullable;

/**
 * 币种搜索文本变化监听器
 */
public final class CoinSearchTextWatcher implements TextWatcher {

    public final SelectCoinAdapter adapter;

    public CoinSearchTextWatcher(SelectCoinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        // The whole current text is passed, not just the changed range; an Android Filter filters
        // on a worker thread and publishes results afterwards.
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {
        // no-op
    }
}
