/*
 * Puts the orders from an EntrustBean response into OrderHistoryActivity.orders and then calls
 * initRecyclerView. Errors show the server message as a toast.
 */
package app.ui.callbacks;

import com.garvarex.exchange.bean.trade.EntrustBean;
import com.garvarex.exchange.bean.trade.Order;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.new_ui.OrderHistoryActivity;

import app.network.gson.BaseObserver;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class OrderHistoryCallback extends BaseObserver {
    public final OrderHistoryActivity activity;

    public OrderHistoryCallback(final OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object data) {
        final List<Order> list;

        final EntrustBean bean = (EntrustBean) data;


        // A null bean or null order list falls back to an empty list, so orders is never set to
        // null.
        if (bean != null && bean.getOrderList() != null) {
            list = bean.getOrderList();
        } else {
            list = new ArrayList<>();
        }

        // The copy gives the activity its own ArrayList, independent of the bean's list.
        final ArrayList<Order> result = new ArrayList<>(list);
        activity.orders = result;

        activity.initRecyclerView();
    }

    @Override
    public void handleErrorCode(final int code, final @Nullable String msg) {
        super.handleErrorCode(code, msg);

        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

}
