/*
 * Receives filtered coin maps from OTCAssetAdapter and makes them the fragment's displayed list.
 * The fragment's displayedCoinMaps list is cleared and refilled in place, so any holder of that
 * list object sees the new contents. The adapter is then told that the whole data set changed.
 */
package app.asset.address;

import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.bean.OTCAssetBean;
import com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment;
import com.garvarex.exchange.otc.adapter.OTCAssetAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import r2.j.b.Intrinsics;

public final class OtcAssetListCallback implements OTCAssetAdapter.ResultListener {
	public final NewVersionAssetOptimizeDetailFragment fragment;


	public OtcAssetListCallback(NewVersionAssetOptimizeDetailFragment newVersionAssetOptimizeDetailFragment) {
		this.fragment = newVersionAssetOptimizeDetailFragment;
	}


	@Override
	public void onResults(@NotNull ArrayList<OTCAssetBean.CoinMap> arrayList) {
		Intrinsics.f(arrayList, "list");
		// An empty result leaves the list empty, and the adapter then shows no rows.
		this.fragment.displayedCoinMaps.clear();
		this.fragment.displayedCoinMaps.addAll(arrayList);
		RecyclerView.Adapter adapter = this.fragment.otcAssetAdapter;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
