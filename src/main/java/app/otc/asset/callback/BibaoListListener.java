/*
 * Takes the filtered deposit-coin list from AssetBibaoAdapter, copies it into the fragment's
 * allDepositCoins and refreshes bibaoAdapter.
 */
package app.otc.asset.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.bean.DepositAssetBean;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;
import com.garvarex.exchange.ui.adapter.AssetBibaoAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class BibaoListListener implements AssetBibaoAdapter.FilterResultListener {
    public final OTCAssetFragment fragment;

    public BibaoListListener(OTCAssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterResults(@NotNull ArrayList<DepositAssetBean.DepositCoinMap> list) {
        // The list object is kept and only its contents are replaced; an empty result empties it,
        // and no refresh happens while bibaoAdapter is null.
        fragment.allDepositCoins.clear();
        fragment.allDepositCoins.addAll(list);
        RecyclerView.Adapter adapter = fragment.bibaoAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
