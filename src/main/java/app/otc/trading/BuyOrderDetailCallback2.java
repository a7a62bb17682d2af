/*
 * Handles the first order-detail response for the buy-order screen. Both outcomes dismiss the
 * loading indicator, and an error also shows the server message as a snackbar. A non-null detail
 * first reveals the trading layout and the screening view, then goes to bindOrderDetail.
 */
package app.otc.trading;

import android.view.Window;
import android.widget.LinearLayout;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionBuyOrderActivity;
import com.garvarex.exchange.new_version.view.NewScreeningView;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;

import org.jetbrains.annotations.Nullable;

public final class BuyOrderDetailCallback2 extends BaseObserver {
    public final NewVersionBuyOrderActivity activity;

    public BuyOrderDetailCallback2(NewVersionBuyOrderActivity newVersionBuyOrderActivity) {
        this.activity = newVersionBuyOrderActivity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        this.activity.dismissLoading();
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects the observer to deliver an OTCOrderDetailBean; a null body skips both
        // the reveal and the binding.
        OTCOrderDetailBean orderDetailBean = (OTCOrderDetailBean) data;
        this.activity.dismissLoading();
        if (orderDetailBean != null) {
            LinearLayout linearLayout = (LinearLayout) this.activity._$_findCachedViewById(R.id.ll_trading_layout);
            if (linearLayout != null) {
                // Visibility 0 is View.VISIBLE; both containers are shown before bindOrderDetail
                // fills them.
                linearLayout.setVisibility(0);
            }
            NewScreeningView newScreeningView = (NewScreeningView) this.activity._$_findCachedViewById(R.id.nsv_layout);
            if (newScreeningView != null) {
                newScreeningView.setVisibility(0);
            }
            this.activity.bindOrderDetail(orderDetailBean);
        }
    }
}
