/*
 * Pull-to-refresh on FragmentNewOtcTradingDetail restarts paging: it resets page to 1, sets
 * isRefresh and calls loadData(true).
 */
package app.trade.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvarex.exchange.new_version.fragment.FragmentNewOtcTradingDetail;

public final class OtcDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FragmentNewOtcTradingDetail fragment;

    public OtcDetailRefreshListener(FragmentNewOtcTradingDetail fragmentNewOtcTradingDetail) {
        this.fragment = fragmentNewOtcTradingDetail;
    }

    @Override
    public final void onRefresh() {
        this.fragment.page = 1;
        this.fragment.isRefresh = true;
        // Both fields are set first, so loadData sees page 1 and the refresh flag.
        this.fragment.loadData(true);
    }
}
