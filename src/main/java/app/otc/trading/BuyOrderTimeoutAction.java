/*
 * Runs NewVersionBuyOrderActivity.onTimeout for its activity, which is the same timeout handling
 * BuyOrderCountdownConsumer calls when the remaining time reaches zero.
 */
package app.otc.trading;

import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionBuyOrderActivity;

import io.reactivex.rxjava3.functions.Action;

public final class BuyOrderTimeoutAction implements Action {
    public final NewVersionBuyOrderActivity activity;

    public BuyOrderTimeoutAction(NewVersionBuyOrderActivity newVersionBuyOrderActivity) {
        this.activity = newVersionBuyOrderActivity;
    }

    @Override
    public final void run() {
        NewVersionBuyOrderActivity.onTimeout(this.activity);
    }
}
