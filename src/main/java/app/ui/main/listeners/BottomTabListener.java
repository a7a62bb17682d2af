/*
 * Handles bottom-navigation tab selection for MainActivity. It records the tapped index on the
 * activity, then for each of tabs 0 to 5 either opens the tab through MainActivity.openTab$default
 * or refuses the switch. A false return refuses the selection in AHBottomNavigation. This happens
 * when a login check fails, or when tab 4 starts a separate activity instead of opening the tab.
 */
package app.ui.main.listeners;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import app.market.coin.CoinMarketCache;
import app.market.coin.LoginManager;
import com.garvarex.exchange.ui.activity.BinaryOptionActivity;
import com.garvarex.exchange.ui.activity.FinanceActivity;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;

public final class BottomTabListener implements AHBottomNavigation.OnTabSelectedListener {

    public final MainActivity activity;

    public BottomTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTabSelected(int i, boolean z) {
        // curPosition is set before any check runs, so it holds the tapped index even when the
        // method returns false and the tab is not switched.
        activity.curPosition = i;
        String logTag = MainActivity.TAG;

        switch (i) {
            case 0: {
                MainActivity.openTab$default(activity, null, 1);
                break;
            }
            case 1: {
                MainActivity.openTab$default(activity, null, 1);
                break;
            }
            case 2: {
                // Tabs 2 and 3 open only when ensureLoggedIn, called with true, returns true.
                if (!LoginManager.ensureLoggedIn(activity, true)) {
                    return false;
                }
                MainActivity.openTab$default(activity, null, 1);
                break;
            }
            case 3: {
                if (!LoginManager.ensureLoggedIn(activity, true)) {
                    return false;
                }
                MainActivity.openTab$default(activity, null, 1);
                break;
            }

            case 4: {
                // Finance is checked before option. When both flags are set only FinanceActivity
                // starts, and in either case the method returns false without the login check and
                // without opening tab 4.
                if (CoinMarketCache.Companion.isFinanceOpen()) {
                    FinanceActivity.Companion.start$default(FinanceActivity.Companion, activity, null, 2);
                    return false;
                }
                if (CoinMarketCache.Companion.isOptionOpen()) {
                    BinaryOptionActivity.Companion.start$default(BinaryOptionActivity.Companion, activity, null, 2);
                    return false;
                }
                if (!LoginManager.ensureLoggedIn(activity, true)) {
                    return false;
                }
                MainActivity.openTab$default(activity, null, 1);
                break;
            }
            case 5: {
                // For example, with option closed and OTC open, the login check runs, and a false
                // result keeps the current tab; with both closed, tab 5 opens with no check.
                boolean isOptionOpen = CoinMarketCache.Companion.isOptionOpen();
                boolean isOtcOpen = CoinMarketCache.Companion.isOtcOpen();
                CoinMarketCache.Companion.isOtcOpen();
                // login is only required while option or OTC trading is open
                if ((isOptionOpen || isOtcOpen) && !LoginManager.ensureLoggedIn(activity, true)) {
                    return false;
                }
                MainActivity.openTab$default(activity, null, 1);
                break;
            }
        }
        // Indices outside 0 to 5 fall through the switch and are accepted without opening
        // anything.
        return true;
    }
}
