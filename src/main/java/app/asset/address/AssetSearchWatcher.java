/*
 * Applies the search box text to the list of whichever tab the fragment is showing. Only
 * onTextChanged acts. Empty text rebuilds the full list through filterAndSortAssets, and non-empty
 * text is passed to the Filter of that tab's adapter. A null tabTag or any tag other than fabi or
 * bibi leaves the list unchanged.
 */
package app.asset.address;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Filter;

import com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment;
import com.garvarex.exchange.otc.adapter.OTCAssetAdapter;
import com.garvarex.exchange.otc.adapter.OTCFundAdapter;

import org.jetbrains.annotations.Nullable;

public final class AssetSearchWatcher implements TextWatcher {
	public final NewVersionAssetOptimizeDetailFragment fragment;


	public AssetSearchWatcher(NewVersionAssetOptimizeDetailFragment newVersionAssetOptimizeFragment) {
		this.fragment = newVersionAssetOptimizeFragment;
	}


	@Override
	public void afterTextChanged(@Nullable Editable editable) {
	}


	@Override
	public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
	}


	@Override
	public void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
		Filter fundFilter;
		Filter assetFilter;
		// TextUtils.isEmpty is true for both null and zero-length text, so clearing the box
		// restores the unfiltered list.
		if (TextUtils.isEmpty(charSequence)) {
			NewVersionAssetOptimizeDetailFragment newVersionAssetOptimizeFragment = this.fragment;
			String str3 = newVersionAssetOptimizeFragment.tabTag;
			if (str3 != null) {
				// The hash comparison is only a quick pre-check, and equals confirms the tag, so
				// another string with the same hash does nothing.
				int hashCode = str3.hashCode();
				if (hashCode != 3023566) {
					if (hashCode == 3135042 && str3.equals("fabi")) {
						newVersionAssetOptimizeFragment.filterAndSortAssets();
					}
				} else if (str3.equals("bibi")) {
					newVersionAssetOptimizeFragment.filterAndSortAssets();
				}
			}
		} else {
			NewVersionAssetOptimizeDetailFragment newVersionAssetOptimizeFragment2 = this.fragment;
			String str4 = newVersionAssetOptimizeFragment2.tabTag;
			if (str4 != null) {
				int hashCode2 = str4.hashCode();
				if (hashCode2 != 3023566) {
					if (hashCode2 == 3135042 && str4.equals("fabi")) {
						// The fabi tab filters otcAssetAdapter and the bibi tab filters
						// otcFundAdapter; a null adapter or a null filter skips filtering.
						OTCAssetAdapter oTCAssetAdapter = newVersionAssetOptimizeFragment2.otcAssetAdapter;
						if (!(oTCAssetAdapter == null || (assetFilter = oTCAssetAdapter.getFilter()) == null)) {
							// Android's Filter.filter works asynchronously, so the list changes
							// later, when the results are published.
							assetFilter.filter(charSequence);
						}
					}
				} else if (str4.equals("bibi")) {
					OTCFundAdapter oTCFundAdapter = newVersionAssetOptimizeFragment2.otcFundAdapter;
					if (!(oTCFundAdapter == null || (fundFilter = oTCFundAdapter.getFilter()) == null)) {
						fundFilter.filter(charSequence);
					}
				}
			}
		}
	}
}
