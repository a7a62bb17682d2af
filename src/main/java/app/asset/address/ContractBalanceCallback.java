/*
 * Fills the contract account panel of the asset detail fragment from a contract balance response.
 * Errors appear in a snackbar on the host activity's window, or with a null view when the fragment
 * has no activity. On success the first element of the result list is taken as the contract
 * account and stored on the fragment. Its balance, position margin and order margin are then
 * written into three text views, either as masked stars or as formatted amounts.
 */
package app.asset.address;

public final class ContractBalanceCallback extends app.network.gson.BaseObserver {
    public ContractBalanceCallback(com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public void handleErrorCode(int code, @org.jetbrains.annotations.Nullable()
    java.lang.String errorMessage) {
        super.handleErrorCode(code, errorMessage);
        android.app.Activity activity = fragment.getActivity();
        android.view.Window window;
        android.view.View decorView;
        // The window is looked up only while the fragment has an activity; a detached fragment
        // passes a null view to the snackbar helper.
        if (activity != null && (window = activity.getWindow()) != null) {
            decorView = window.getDecorView();
        } else {
            decorView = null;
        }
        app.leverage.SnackbarHelper.INSTANCE.showSnackbar(decorView, errorMessage, false);
    }
    
    @java.lang.Override()
    public void onSuccess(java.lang.Object result) {
        // The result is cast to a raw list. A null result or an empty list leaves the panel
        // untouched, including its visibility.
        java.util.ArrayList list = (java.util.ArrayList) result;
        if (list != null) {
            com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment fragment = this.fragment;
            if (list.size() > 0) {
                // The content layout becomes visible only once there is at least one account
                // entry, so an empty response keeps its current visibility.
                android.widget.RelativeLayout layout = (android.widget.RelativeLayout) fragment.getCachedView(com.garvarex.exchange.R.id.ll_contract_content_layout);
                if (layout != null) {
                    layout.setVisibility(android.view.View.VISIBLE);
                }
                // Only the first entry is used and any later entries are ignored. It is stored on
                // the fragment before the views are filled.
                app.contract.bean.ContractAccountInfoBean accountInfo = (app.contract.bean.ContractAccountInfoBean) list.get(0);
                fragment.contractAccountInfo = accountInfo;
                // Amounts are masked while the user hides asset figures
                if (app.market.coin.CoinMarketCache.INSTANCE.getInstance().isAssetHidden()) {
                    ((android.widget.TextView) fragment.getCachedView(com.garvarex.exchange.R.id.tv_contract_balance)).setText("*****");
                    ((android.widget.TextView) fragment.getCachedView(com.garvarex.exchange.R.id.tv_contract_position_margin_content)).setText("*****");
                    ((android.widget.TextView) fragment.getCachedView(com.garvarex.exchange.R.id.tv_contract_order_margin_content)).setText("*****");
                } else {
                    // Mask 2 leaves the second argument at its default value
                    android.widget.TextView balanceView = (android.widget.TextView) fragment.getCachedView(com.garvarex.exchange.R.id.tv_contract_balance);
                    if (balanceView != null) {
                        // Each amount is turned into text with String.valueOf and then passed to
                        // the shared formatter. A view that is missing is skipped.
                        balanceView.setText(app.market.coin.AmountFormatter.formatAmount$default(app.market.coin.AmountFormatter.INSTANCE, String.valueOf(accountInfo.getBalance()), null, 2));
                    }
                    android.widget.TextView positionMarginView = (android.widget.TextView) fragment.getCachedView(com.garvarex.exchange.R.id.tv_contract_position_margin_content);
                    if (positionMarginView != null) {
                        positionMarginView.setText(app.market.coin.AmountFormatter.formatAmount$default(app.market.coin.AmountFormatter.INSTANCE, String.valueOf(accountInfo.positionMargin), null, 2));
                    }
                    android.widget.TextView orderMarginView = (android.widget.TextView) fragment.getCachedView(com.garvarex.exchange.R.id.tv_contract_order_margin_content);
                    if (orderMarginView != null) {
                        orderMarginView.setText(app.market.coin.AmountFormatter.formatAmount$default(app.market.coin.AmountFormatter.INSTANCE, String.valueOf(accountInfo.orderMargin), null, 2));
                    }
                }
            }
        }
    }
    
    public final com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment fragment;
}
