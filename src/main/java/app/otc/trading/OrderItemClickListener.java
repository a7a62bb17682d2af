/*
 * Opens the detail screen for a tapped order row. The item at the tapped position in the shared
 * list is cast to OTCOrderBean.Order. A side of exactly "BUY" opens the buy-order screen; any
 * other side opens the sell-order screen. The order's sequence is passed in both cases.
 */
package app.otc.trading;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.bean.OTCOrderBean;
import com.garvarex.exchange.new_version.activity.otcTrading.NewOTCOrdersActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionBuyOrderActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionSellOrderActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * OTC订单项点击监听器
 */
public final class OrderItemClickListener
        implements BaseQuickAdapter.OnItemClickListener {
  public final NewOTCOrdersActivity activity;
  /**
   * Raw list indexed by adapter position. It must hold OTCOrderBean.Order items in the same order
   * as the rows, or the lookup throws IndexOutOfBoundsException or ClassCastException.
   */
  public final ArrayList list;

  public OrderItemClickListener(NewOTCOrdersActivity activity, ArrayList list) {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter,
                                View view, int position) {

    Object item = list.get(position);
    OTCOrderBean.Order t = (OTCOrderBean.Order) item;
    OTCOrderBean.Order order = t;

    // Status 3, status 4 and every other status run the same side check, so the status never
    // changes which screen opens.
    switch (order.getStatus()) {
      case 3:
        // Objects.equals is null-safe and case-sensitive, so a null side or "buy" goes to the
        // sell-order screen.
        if (Objects.equals(order.getSide(), "BUY")) {
          NewVersionBuyOrderActivity.launch(activity, order.getSequence());
        } else {
          NewVersionSellOrderActivity.launch(activity, order.getSequence());
        }
        break;
      case 4:
        if (Objects.equals(order.getSide(), "BUY")) {
          NewVersionBuyOrderActivity.launch(activity, order.getSequence());
        } else {
          NewVersionSellOrderActivity.launch(activity, order.getSequence());
        }
        break;
      default:
        if (Objects.equals(order.getSide(), "BUY")) {
          NewVersionBuyOrderActivity.launch(activity, order.getSequence());
        } else {
          NewVersionSellOrderActivity.launch(activity, order.getSequence());
        }
        break;
    }
  }
}
