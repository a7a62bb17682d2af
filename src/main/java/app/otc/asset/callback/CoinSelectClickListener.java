/*
 * Handles a tap on a child view of a fiat-coin row and turns it into a coin selection for the
 * hosting activity. The row's symbol is checked against the market cache. Only coins whose otcOpen
 * flag is 1 are returned as the activity result, after which the activity closes. Any other coin
 * shows a toast and stays on the page.
 */
package app.otc.asset.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.bean.coin.CoinBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;

import app.market.coin.CoinMarketCache;
import app.common.CommonUtils;

public final class CoinSelectClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final OTCAssetFragment fragment;

    public CoinSelectClickListener(OTCAssetFragment oTCAssetFragment) {
        this.fragment = oTCAssetFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
        // Positions at or past the end of otcCoins are ignored, which covers taps that arrive
        // after a filter has shortened the list.
        if (this.fragment.otcCoins.size() > i) {
            CoinBean coinBean = CoinMarketCache.lookup.findCoinBean(this.fragment.otcCoins.get(i).getCoinSymbol());
            // A symbol missing from the cache counts the same as a coin that is not open, so both
            // show the toast.
            if (coinBean == null || coinBean.getOtcOpen() != 1) {
                CommonUtils.showToast(MalFinanceApp.appContext, "未开放法币");
                return;
            }
            Intent temp = new Intent();
            temp.putExtra("MYASSETACTIVITY_COIN", this.fragment.otcCoins.get(i).getCoinSymbol());
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                // -1 is Activity.RESULT_OK, so the caller receives the symbol under
                // MYASSETACTIVITY_COIN in its result intent. If the fragment is detached, the
                // result and the finish are both skipped.
                activity.setResult(-1, temp);
            }
            Activity activity2 = this.fragment.getActivity();
            if (activity2 != null) {
                activity2.finish();
            }
        }
    }
}
