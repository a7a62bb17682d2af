/*
 * Receives the filtered coin list from SelectCoinAdapter, mirrors it into activity.historyCoins
 * and shows it in the adapter.
 */
package app.click;

import com.garvarex.exchange.bean.fund.FundCoinInfoBean;
import com.garvarex.exchange.new_version.activity.SelectCoinActivity;
import com.garvarex.exchange.new_version.adapter.SelectCoinAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 币种筛选结果回调
 */
public final class SelectCoinListCallback implements SelectCoinAdapter.SelectResultListener {

    public final SelectCoinActivity activity;
    public final SelectCoinAdapter adapter;

    public SelectCoinListCallback(SelectCoinActivity activity, SelectCoinAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onResults(@NotNull ArrayList<FundCoinInfoBean> results) {
        r2.j.b.g.f(results, "list");
        // clear followed by addAll replaces the contents of the activity's list, not the list
        // object itself.
        activity.historyCoins.clear();
        activity.historyCoins.addAll(results);

        // The adapter receives the results list itself, not historyCoins.
        adapter.setNewData(results);

    }
}
