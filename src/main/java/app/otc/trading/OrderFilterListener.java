/*
 * Applies a selection from the filter panel. All six values are stored on the orders activity,
 * paging restarts at the first page, and orders are reloaded with the new values.
 */
package app.otc.trading;

import com.garvarex.exchange.new_version.activity.otcTrading.NewOTCOrdersActivity;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.NotNull;

/**
 * OTC订单过滤监听器
 */
public final class OrderFilterListener implements ScreeningPopupWindowView.FilterListener {
  public final NewOTCOrdersActivity activity;

  public OrderFilterListener(NewOTCOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFilterChanged(@NotNull String trading, @NotNull String payCoin,
                              @NotNull String coinSymbol, @NotNull String orderStatus,
                              @NotNull String startTime, @NotNull String end) {
    // Resets to page 1 so the filtered results start from the top instead of appending to the old
    // page position.
    activity.pageIndex = 1;
    activity.payCoin = payCoin;
    activity.coinSymbol = coinSymbol;
    activity.orderStatus = orderStatus;
    activity.trading = trading;
    activity.startTime = startTime;
    activity.endTime = end;
    // loadOrders gets five of the values directly. orderStatus is only stored on the activity.
    activity.loadOrders(true, payCoin, startTime, end, coinSymbol, trading);
  }
}
