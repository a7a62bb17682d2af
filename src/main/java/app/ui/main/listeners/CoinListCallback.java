/*
 * Receives the result of SelectCoinAdapter's filtering and pushes the filtered coin list back into
 * that same adapter with setNewData, so the shown rows follow the search.
 */
package app.ui.main.listeners;

import com.garvarex.exchange.bean.coin.CoinBean;
import com.garvarex.exchange.ui.adapter.SelectCoinAdapter;
import com.garvarex.exchange.ui.new_ui.main.CoinActivity;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.util2.AppUtils;

public final class CoinListCallback implements SelectCoinAdapter.OnFilterResultListener {

    public final CoinActivity activity;
    public final SelectCoinAdapter adapter;

    public CoinListCallback(CoinActivity activity, SelectCoinAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onFilterResult(@Nullable List<CoinBean> it) {
        String logTag = activity.simpleName;
        AppUtils.newBuilderString("======过滤后的数据：====").append(it != null ? Integer.valueOf(it.size()) : null).toString();

        // The list may be null; it reaches setNewData exactly as received.
        this.adapter.setNewData(it);
    }
}
