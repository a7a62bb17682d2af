/*
 * Receives filtered fund coin maps from OTCFundAdapter and makes them the fragment's displayed
 * list. The fragment's displayedFundCoinMaps list is cleared and refilled in place, so any holder
 * of that list object sees the new contents. The adapter is then told that the whole data set
 * changed.
 */
package app.asset.address;

import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.bean.fund.AccountFundCoinMapBean;
import com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment;
import com.garvarex.exchange.otc.adapter.OTCFundAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import r2.j.b.Intrinsics;

public final class OtcFundListCallback implements OTCFundAdapter.OnFilterResultListener {
	public final NewVersionAssetOptimizeDetailFragment fragment;


	public OtcFundListCallback(NewVersionAssetOptimizeDetailFragment newVersionAssetOptimizeDetailFragment) {
		this.fragment = newVersionAssetOptimizeDetailFragment;
	}


	@Override
	public void onFilterResult(@NotNull List<AccountFundCoinMapBean> list) {
		Intrinsics.f(list, "list");
		// An empty result leaves the list empty, and the adapter then shows no rows.
		this.fragment.displayedFundCoinMaps.clear();
		this.fragment.displayedFundCoinMaps.addAll(list);
		RecyclerView.Adapter adapter = this.fragment.otcFundAdapter;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
