/*
 * Handles the result of a positions request on the contract screen. A non-empty order list goes
 * into the position adapter and starts a polling interval, while an error or an empty result
 * clears or keeps the list and stops the fragment's refresh timer. Each tick of the interval calls
 * back into the fragment through RefreshTimerSubscriber.
 */
package app.trade.listener;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import app.contract.bean.ActiveOrderListBean;
import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;

import com.garvarex.exchange.new_version.fragment.ContractTradeFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public final class PositionRefreshObserver extends BaseObserver {
    public final ContractTradeFragment fragment;

    public PositionRefreshObserver(ContractTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleErrorCode(
            int code,
            @Nullable String message) {
        Activity activity = fragment.getActivity();
        Window window;
        View decorView;
        if (activity != null && (window = activity.getWindow()) != null) {
            decorView = window.getDecorView();
        } else {
            decorView = null;
        }
        SnackbarHelper.INSTANCE.showSnackbar(
                decorView,
                message,
                false);
        // stop and dispose act on refreshTimer only; interval subscriptions added to disposables
        // in onSuccess are not touched here.
        fragment.refreshTimer.stop();
        fragment.refreshTimer.dispose();
    }

    @Override
    public void onSuccess(Object o) {
        ActiveOrderListBean orderBean = (ActiveOrderListBean) o;
        if (orderBean != null) {
            Collection<?> orderList = orderBean.orderList;
            if (orderList != null && !orderList.isEmpty()) {
                fragment.positionAdapter.replaceData(orderBean.orderList);
                // Poll the positions every 5 seconds while there are orders
                fragment.disposables.add(
                        p2.a.a.b.n.interval(0L, 5L, TimeUnit.SECONDS)
                                .subscribeOn(p2.a.a.h.a.b)
                                .observeOn(p2.a.a.a.a.a.b())
                                .subscribeWith(new RefreshTimerSubscriber(fragment)));
                return;
            }
        }
        // A null bean, a null list or an empty list clears the adapter with a fresh empty list.
        fragment.positionAdapter.replaceData(new ArrayList<>());
        fragment.refreshTimer.stop();
        fragment.refreshTimer.dispose();
    }
}
