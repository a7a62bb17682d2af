/*
 * Turns the screening popup's choices into a history-order query: side and order-type codes become
 * request strings, the hide-cancelled flag becomes "1" or "0", and everything goes to
 * HistoryEntrustActivity.queryHistory.
 */
package app.click;

import com.garvarex.exchange.new_version.activity.HistoryEntrustActivity;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import app.util2.AppUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 历史委托筛选监听器
 */
public final class HistoryEntrustFilterListener implements ScreeningPopupWindowView.OnScreenListener {

    public final HistoryEntrustActivity activity;

    public HistoryEntrustFilterListener(HistoryEntrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterChanged(boolean isHideCanceled,
                                @NotNull String symbol, @NotNull String symbolName,
                                int side, int orderType,
                                @NotNull String begin, @NotNull String end) {
        // Each of the four strings is passed with its label to the null check.
        AppUtils.requireNonNullQuads(symbol, "symbol", symbolName, "symbolAndUnit", begin, "begin", end, "end");
        String sideString = "";
        // Side 1 maps to BUY and side 2 to SELL; any other value, e.g. 0, sends an empty string.
        if (side == 1) {
            sideString = "BUY";
        } else if (side == 2) {
            sideString = "SELL";
        }
        String typeString = "";
        // Order type 1 maps to limit and type 2 to market; other codes send an empty string.
        if (orderType == 1) {
            typeString = "limit";
        } else if (orderType == 2) {
            typeString = "market";
        }

        // The last argument is AppUtils.concatStrings applied to symbol and symbolName.
        HistoryEntrustActivity.queryHistory(activity,
                isHideCanceled ? "1" : "0",
                sideString, typeString, begin, end,
                AppUtils.concatStrings(symbol, symbolName));
    }
}
