/*
 * Posted to the UI thread by the market socket client after a contract's close price changes; it
 * redraws every row of the contract selection list.
 */
package app.click;

import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.new_version.activity.ContractMarketDetailActivity;

import org.json.JSONObject;

/**
 * 合约列表刷新 Runnable
 */
public final class ContractMarketRefreshRunnable implements Runnable {

    public final ContractMarketDetailActivity activity;

    public ContractMarketRefreshRunnable(ContractMarketDetailActivity activity, String symbol, JSONObject json) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = activity.selectContractAdapter;
        // A null adapter ends in throw null, so selectContractAdapter must be assigned before any
        // tick arrives.
        if (adapter == null) {
            r2.j.b.g.m("selectContractAdapter");
            throw null;
        }
        adapter.notifyDataSetChanged();
    }
}
