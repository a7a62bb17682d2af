package app.otc.asset.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.bean.fund.AccountFundCoinMapBean;
import com.garvarex.exchange.otc.adapter.OTCFundAdapter;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Replaces allFundCoins with the filter result and refreshes fundAdapter.
 */
public final class FundListListener implements OTCFundAdapter.OnFilterResultListener {
    public final OTCAssetFragment fragment;

    public FundListListener(OTCAssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterResult(@NotNull List<AccountFundCoinMapBean> list) {
        // The same list instance is refilled in place, so anything that holds allFundCoins sees
        // the new rows. Later changes to the argument list do not carry over.
        fragment.allFundCoins.clear();
        fragment.allFundCoins.addAll(list);
        RecyclerView.Adapter adapter = fragment.fundAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
