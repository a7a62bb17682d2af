/*
 * Reacts to a tap on a held contract in the asset detail fragment by opening a list dialog of the
 * fragment's contract options. Picking an option switches the main screen's tab, selects the
 * tapped contract by its id, posts the current contract to the contract screen's LiveData and
 * closes the dialog. The dialog is kept on the fragment, which is how the selection callback
 * reaches it to dismiss it.
 */
package app.asset.address;

public final class ContractSelectClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public ContractSelectClickListener(com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment fragment, java.util.ArrayList coinList) {
        this.fragment = fragment;
        this.coinList = coinList;
    }
    
    @java.lang.Override()
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<java.lang.Object, com.chad.library.adapter.base.BaseViewHolder> adapter, android.view.View view, final int position) {
        com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment fragment = this.fragment;
        // Mask 16 leaves the last argument at its default value
        fragment.dialog = app.verify.dialog.ExchangeDialogs.Companion.showListDialogWithDefaults(app.verify.dialog.ExchangeDialogs.INSTANCE, com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment.requireContext(fragment), this.fragment.contractOptions, 0, new app.verify.dialog.ExchangeDialogs.OnListSelectListener() {
            @java.lang.Override()
            public void onItemSelected(@org.jetbrains.annotations.NotNull()
            java.util.ArrayList<java.lang.String> data, int index) {
                com.garvarex.exchange.ui.new_ui.main.MainActivity.Companion mainActivity = com.garvarex.exchange.ui.new_ui.main.MainActivity.Companion;
                // The tab index is 4 while OTC is open and 3 otherwise. postValue delivers it to
                // the main thread's observers.
                com.garvarex.exchange.ui.new_ui.main.MainActivity.tabPositionLiveData.postValue(app.market.coin.CoinMarketCache.INSTANCE.isOtcOpen() ? 4 : 3);
                // The contract comes from coinList at the tapped row's position, captured when the
                // dialog opened, not from the option index. The element must be a HoldContract, or
                // the cast fails.
                app.market.coin.AmountFormatter.INSTANCE.selectContract(((app.contract.bean.HoldContract) ContractSelectClickListener.this.coinList.get(position)).contractId, true);
                com.garvarex.exchange.new_version.fragment.ContractFragment.Companion contractFragment = com.garvarex.exchange.new_version.fragment.ContractFragment.Companion;
                com.garvarex.exchange.new_version.fragment.ContractFragment.contractLiveData.postValue(app.market.coin.AmountFormatter.INSTANCE.getContract(""));
                if (app.market.coin.CoinMarketCache.INSTANCE.isOtcOpen()) {
                    app.market.coin.CoinMarketCache.Companion companion = app.market.coin.CoinMarketCache.INSTANCE;
                }
                // The dialog is dismissed only after the tab, selection and LiveData updates have
                // been posted.
                androidx.fragment.app.DialogFragment dialog = ContractSelectClickListener.this.fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 0.0F, 16);
    }
    
    public final com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment fragment;
    public final java.util.ArrayList coinList;
}
