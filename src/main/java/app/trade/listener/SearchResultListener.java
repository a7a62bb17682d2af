/*
 * Receives search results through SearchCoinAdapter's OnSearchResultListener and replaces the
 * contents of SearchLikesFragment's search adapter with them.
 */
package app.trade.listener;

import com.garvarex.exchange.bean.QuotesData;
import com.garvarex.exchange.new_version.adapter.SearchCoinAdapter;
import com.garvarex.exchange.new_version.fragment.SearchLikesFragment;
import r2.j.b.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SearchResultListener implements SearchCoinAdapter.OnSearchResultListener {
	/**
	 * The fragment whose search adapter gets each result list; fixed at construction.
	 */
	public final SearchLikesFragment fragment;

    public SearchResultListener(SearchLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResults(@NotNull List<QuotesData.Tick> list) {
        Intrinsics.f(list, "list");
        this.fragment.getSearchAdapter().replaceData(list);
    }
}
