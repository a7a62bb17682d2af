/*
 * Takes the list delivered by OTCAssetAdapter's result callback and makes it the fragment's
 * displayed otcCoins. It then redraws assetAdapter. It pairs with the watcher, which refills
 * otcCoins from the backing lists when the search text is cleared.
 */
package app.otc.asset.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.bean.OTCAssetBean;
import com.garvarex.exchange.otc.adapter.OTCAssetAdapter;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class OtcAssetListListener implements OTCAssetAdapter.ResultListener {
    public final OTCAssetFragment fragment;

    public OtcAssetListListener(OTCAssetFragment oTCAssetFragment) {
        this.fragment = oTCAssetFragment;
    }

    @Override // com.garvarex.exchange.otc.adapter.OTCAssetAdapter.ResultListener
    public void onResults(@NotNull ArrayList<OTCAssetBean.CoinMap> arrayList) {
        Intrinsics.f(arrayList, "list");
        // Clearing before adding keeps otcCoins equal to the delivered list, with nothing left
        // over from earlier results.
        this.fragment.otcCoins.clear();
        this.fragment.otcCoins.addAll(arrayList);
        RecyclerView.Adapter adapter = this.fragment.assetAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
