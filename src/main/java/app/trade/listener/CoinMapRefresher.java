/*
 * Reaches CVCTradeFragment through the wrapped CoinMapCallback's this$0. coinMap is read only when
 * run executes, so the label shows whichever coinMap is current at that moment.
 */
package app.trade.listener;

import android.widget.EditText;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment;

/**
 * Shows the current coinMap name in tv_coin_map and empties the shown form's price input.
 */
public final class CoinMapRefresher implements Runnable {
    public final CVCTradeFragment.CoinMapCallback source;

    public CoinMapRefresher(CVCTradeFragment.CoinMapCallback callback) {
        this.source = callback;
    }

    /**
     * Wraps the fragment in a new CoinMapCallback, so both constructors end with the same kind of
     * source.
     */
    public CoinMapRefresher(CVCTradeFragment fragment) {
        this(new CVCTradeFragment.CoinMapCallback(fragment));
    }

    @Override
    public final void run() {
        TextView textView = (TextView) this.source.this$0.getCachedView(R.id.tv_coin_map);
        // Each view is null-checked, so a view that is not found is skipped.
        if (textView != null) {
            textView.setText(this.source.this$0.coinMap.getName());
        }
        EditText editText = this.source.this$0.getShownPriceField();
        if (editText != null) {
            editText.setText("");
        }
    }
}
