/*
 * Handles the clear-all button action. It adds every symbol in the fragment's topTradeBackup
 * selection (the set that FavoriteToggleListener toggles) to CoinListStore, refreshes the
 * fragment, and shows a snackbar.
 */
package app.coin.select;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.garvarex.exchange.bean.newhomepage.HomepageTradeBean;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.ui.fragment.LikesFragment;

import app.leverage.SnackbarHelper;
import app.market.coin.CoinListStore;
import com.garvarex.exchange.R;

/**
 * 把勾选的币种全部加入自选
 */
public final class ClearAllListener implements CommonlyUsedButton.ButtonClickListener {

    public final LikesFragment fragment;

    public ClearAllListener(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClearAll() {
        // Symbols are added in topTradeBackup order. An empty set adds nothing, but the refresh
        // and the snackbar still happen.
        for (HomepageTradeBean t : fragment.topTradeBackup) {
            CoinListStore.INSTANCE
                    .addSymbol(t.getSymbol(), true);
        }

        // Runs once after the loop rather than once per symbol.
        fragment.refreshData();

        Activity activity = fragment.getActivity();
        Window window;
        View decorView;
        // Without an activity or window, decorView stays null and is passed to showSnackbar as is.
        if (activity != null && (window = activity.getWindow()) != null) {
            decorView = window.getDecorView();
        } else {
            decorView = null;
        }
        SnackbarHelper.INSTANCE
                .showSnackbar(decorView,
                        fragment.getString(R.string.favorites_cleared), true);
    }
}
