/*
 * Receives filtered coin lists and sets each one as the data of the activity's adapter, the same
 * adapter that CoinMapSearchWatcher filters.
 */
package app.exchange.ui;

import com.garvarex.exchange.bean.coin.CoinMapBean;
import com.garvarex.exchange.ui.activity.CoinMapActivity;
import com.garvarex.exchange.ui.adapter.CoinMapAdapter.OnFilterResultListener;

import java.util.List;

public final class CoinMapDataListener implements OnFilterResultListener {
    public final CoinMapActivity activity;

    @Override
    public final void onFilterResult(List<CoinMapBean> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("======过滤后的数据：====");
        sb.append(list != null ? Integer.valueOf(list.size()) : null);
        String sb2 = sb.toString();
        // A null list is passed on as it is; the adapter, not this listener, decides how to show
        // it.
        this.activity.adapter.setNewData(list);
    }

    public CoinMapDataListener(CoinMapActivity coinMapActivity) {
        this.activity = coinMapActivity;
    }
}
