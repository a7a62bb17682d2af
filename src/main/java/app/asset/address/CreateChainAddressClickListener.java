/*
 * When the bound view is clicked, opens the address creation screen on the chain tab for the
 * activity's current symbol and blockchain name.
 */
package app.asset.address;

public final class CreateChainAddressClickListener implements android.view.View.OnClickListener {
    public CreateChainAddressClickListener(com.garvarex.exchange.new_version.activity.asset.WithdrawChainAddressActivity activity) {
        this.activity = activity;
    }
    
    @java.lang.Override()
    public final void onClick(android.view.View view) {
        com.garvarex.exchange.new_version.activity.asset.WithdrawAddressCreateActivity.start(activity, "TAB_VALUE_CHAIN", activity.symbol, activity.blockChainName);
    }
    
    public final com.garvarex.exchange.new_version.activity.asset.WithdrawChainAddressActivity activity;
}
