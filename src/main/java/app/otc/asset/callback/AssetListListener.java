/*
 * Takes the filtered OTC asset list from OTCAssetAdapter, copies it into the fragment's otcCoins
 * and refreshes the fragment's asset adapter.
 */
package app.otc.asset.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.bean.OTCAssetBean;
import com.garvarex.exchange.otc.adapter.OTCAssetAdapter;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class AssetListListener implements OTCAssetAdapter.ResultListener {
    public final OTCAssetFragment fragment;

    public AssetListListener(OTCAssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResults(@NotNull ArrayList<OTCAssetBean.CoinMap> list) {
        // Clearing and refilling keeps the same list object that otcCoins points to; an empty
        // result leaves it empty, and a null adapter skips the refresh.
        fragment.otcCoins.clear();
        fragment.otcCoins.addAll(list);
        RecyclerView.Adapter adapter = fragment.assetAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
