/*
 * Stores the trades from an order-detail response into OrderDetailsActivity.trades and then calls
 * setupDealList. Errors show the server message as a toast.
 */
package app.ui.callbacks;

import com.garvarex.exchange.bean.trade.OrderDetailBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.new_ui.OrderDetailsActivity;

import app.network.gson.BaseObserver;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class OrderDetailsCallback extends BaseObserver {
    public final OrderDetailsActivity activity;

    public OrderDetailsCallback(final OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object data) {
        final List<OrderDetailBean.Trade> list;

        final OrderDetailBean bean = (OrderDetailBean) data;
        // A null bean or null trade list becomes an empty list, so trades is always set to a
        // non-null list.
        if (bean != null && bean.getTradeList() != null) {
            list = bean.getTradeList();
        } else {
            list = new ArrayList<>();
        }

        final ArrayList<OrderDetailBean.Trade> result = new ArrayList<>(list);
        activity.trades = result;

        // This is called only after trades is assigned, so it runs with this response's data in
        // that field.
        activity.setupDealList();
    }

    @Override
    public void handleErrorCode(final int code, final @Nullable String msg) {
        super.handleErrorCode(code, msg);

        final String TAG = activity.TAG;
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

}
