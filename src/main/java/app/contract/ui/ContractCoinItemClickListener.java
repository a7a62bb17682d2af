/*
 * Handles a tap in the contract coin list by handing the tapped coin's name back to whatever
 * started NewContractCoinActivity, then closing that screen.
 */
package app.contract.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.treaty.NewContractCoinActivity;

public final class ContractCoinItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final NewContractCoinActivity activity;

    public ContractCoinItemClickListener(NewContractCoinActivity contractCoinActivity) {
        this.activity = contractCoinActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
        Intent intent = new Intent();
        intent.putExtra("selected_coin", activity.coins.get(i).getName());
        // -1 is Activity.RESULT_OK, so the caller receives a success result that carries the
        // selected_coin extra.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
