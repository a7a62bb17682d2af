/*
 * Handles a tap on a child view of a fund-coin row. The row's coin name is mapped to a market
 * trading symbol through the market cache. When a symbol exists, it stores the symbol as the trade
 * symbol in SymbolsCache and finishes the activity. When none exists, it shows a trading-off toast
 * and does nothing else.
 */
package app.otc.asset.callback;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.TradingBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;

import app.market.coin.CoinMarketCache;
import app.market.coin.SymbolsCache;
import app.common.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FundSelectClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final OTCAssetFragment fragment;

    public FundSelectClickListener(OTCAssetFragment oTCAssetFragment) {
        this.fragment = oTCAssetFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
        // Positions beyond the current, possibly filtered, allFundCoins are ignored.
        if (this.fragment.allFundCoins.size() > i) {
            // TextUtils.isEmpty below treats a null symbol the same as an empty one, so a coin
            // with no market reaches the toast.
            String str = CoinMarketCache.lookup.getInstance().findMarketSymbol(this.fragment.allFundCoins.get(i).getFundCoinMapBean().getCoinName());
            if (TextUtils.isEmpty(str)) {
                CommonUtils.showToast(MalFinanceApp.appContext, this.fragment.getString(R.string.trading_sign_off));
                return;
            }
            u2.a.a.c.b().g(new TradingBean(1001, "TradingBean"));
            // SymbolsCache is created on first use, so the save below always has an instance when
            // this runs on one thread.
            if (SymbolsCache.instance == null) {
                SymbolsCache.instance = new SymbolsCache(null);
            }
            SymbolsCache symbolSaveBean = SymbolsCache.instance;
            if (symbolSaveBean != null) {
                // The symbol is saved before finish, so whatever screen resumes can read it. The 0
                // is passed through as given.
                symbolSaveBean.saveTradeSymbol(str, 0);
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            Intrinsics.l();
            throw null;
        }
    }
}
