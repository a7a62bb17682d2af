/*
 * Receives the current-order query result for CurrentEntrustActivity; both paths hide the loading
 * indicator, errors also show a snackbar, and success replaces activity.orders and redraws the
 * list.
 */
package app.click;

import com.garvarex.exchange.bean.trade.EntrustBean;
import com.garvarex.exchange.new_version.activity.CurrentEntrustActivity;

import java.util.ArrayList;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;
import org.jetbrains.annotations.Nullable;

/**
 * 当前委托查询回调类
 */
public final class CurrentEntrustQueryCallback extends BaseObserver {

    public final CurrentEntrustActivity activity;

    public CurrentEntrustQueryCallback(CurrentEntrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        activity.dismissLoading();
        SnackbarHelper.instance.showSnackbar(activity.getWindow() != null ? activity.getWindow().getDecorView() : null, msg, false);
        String tag = activity.tag;
    }

    @Override
    public void onSuccess(Object data) {
        // Because the observer type is raw, the payload is cast here, and any other type throws
        // ClassCastException.
        EntrustBean entrustBean = (EntrustBean) data;
        activity.dismissLoading();
        ArrayList orderList;
        // A null bean or a null order list yields an empty list, so refreshList never sees null
        // orders.
        if (entrustBean == null || (orderList = entrustBean.getOrderList()) == null) {
            orderList = new ArrayList<>();
        }
        // Copying into a new ArrayList keeps activity.orders separate from the list inside the
        // bean.
        activity.orders = new ArrayList<>(orderList);
        activity.refreshList();
    }
}
