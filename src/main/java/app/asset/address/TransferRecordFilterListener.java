/*
 * Applies a chosen date range to the transfer record screen. It stores both ends of the range,
 * restarts paging at page 1 and reloads either the contract cash flow or the ordinary cash flow
 * for the selected coin and type.
 */
package app.asset.address;

public final class TransferRecordFilterListener implements com.garvarex.exchange.new_version.view.ScreeningPopupWindowView.OnDateRangeSelectedListener {
    public TransferRecordFilterListener(com.garvarex.exchange.new_version.activity.asset.TransferRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override()
    public void onDateRangeSelected(@org.jetbrains.annotations.NotNull()
    java.lang.String startTime, @org.jetbrains.annotations.NotNull()
    java.lang.String endTime) {
        activity.endTime = endTime;
        activity.startTime = startTime;
        // Paging restarts at page 1 so the new range starts a fresh list. Unlike the refresh
        // listener, hasMoreData is left unchanged here.
        activity.pageNumber = 1;
        if (activity.contractType) {
            activity.loadContractCashFlow(startTime, endTime, true);
        } else {
            activity.loadCashFlow(activity.selectedCoin, activity.cashFlowChooseType, startTime, endTime, true);
        }
    }
    
    public final com.garvarex.exchange.new_version.activity.asset.TransferRecordActivity activity;
}
