/*
 * Runnable that asks ContractMarketDetailActivity to reload its data for the activity held in the
 * refresh callback's this$0 field.
 */
package app.click;

import com.garvarex.exchange.new_version.activity.ContractMarketDetailActivity;

/**
 * 合约行情数据刷新 Runnable
 */
public final class ContractMarketLoadRunnable implements Runnable {

    public final ContractMarketDetailActivity.RefreshCallback holder;

    public ContractMarketLoadRunnable(ContractMarketDetailActivity.RefreshCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ContractMarketDetailActivity.refreshData(holder.this$0);
    }
}
