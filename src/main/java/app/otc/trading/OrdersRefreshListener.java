/*
 * On pull-to-refresh, reloads the first page of OTC orders using the filter values currently
 * stored on the activity.
 */
package app.otc.trading;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvarex.exchange.new_version.activity.otcTrading.NewOTCOrdersActivity;

/**
 * OTC订单刷新监听器
 */
public final class OrdersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final NewOTCOrdersActivity activity;

  public OrdersRefreshListener(NewOTCOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh() {
    // Reuses the values OrderFilterListener last stored, so a refresh keeps the active filter.
    activity.pageIndex = 1;
    activity.isRefresh = true;
    activity.loadOrders(true, activity.payCoin,
            activity.startTime, activity.endTime, activity.coinSymbol, activity.trading);
  }
}
