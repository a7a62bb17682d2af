/*
 * Runs NewVersionSellOrderActivity.onTimeout for its activity, which is the same handling
 * SellOrderCountdownConsumer calls when the remaining time reaches zero.
 */
package app.otc.trading;

import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionSellOrderActivity;

import io.reactivex.rxjava3.functions.Action;

public final class SellOrderTimeoutAction implements Action {
    public final NewVersionSellOrderActivity activity;

    public SellOrderTimeoutAction(NewVersionSellOrderActivity newVersionSellOrderActivity) {
        this.activity = newVersionSellOrderActivity;
    }

    @Override
    public final void run() {
        NewVersionSellOrderActivity.onTimeout(this.activity);
    }
}
