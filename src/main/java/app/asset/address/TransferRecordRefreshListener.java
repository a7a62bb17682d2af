/*
 * On pull-to-refresh, restarts the transfer record list at page 1 with more data expected. It
 * reloads contract or ordinary cash flow for the stored date range.
 */
package app.asset.address;

public final class TransferRecordRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public TransferRecordRefreshListener(com.garvarex.exchange.new_version.activity.asset.TransferRecordActivity activity) {
        this.activity = activity;
    }
    
    @java.lang.Override()
    public final void onRefresh() {
        activity.pageNumber = 1;
        // hasMoreData is set back to true, so paging can continue even if an earlier load had
        // reached the end.
        activity.hasMoreData = true;
        if (activity.contractType) {
            activity.loadContractCashFlow(activity.startTime, activity.endTime, true);
        } else {
            activity.loadCashFlow(activity.selectedCoin, activity.cashFlowChooseType, activity.startTime, activity.endTime, true);
        }
    }
    
    public final com.garvarex.exchange.new_version.activity.asset.TransferRecordActivity activity;
}
