/*
 * Handles a tap on a child view of a contract-account row. The row's quote symbol is looked up in
 * the market cache. Only when that coin exists with otcOpen equal to 1 does it open the contract
 * transfer screen. Otherwise it shows a snackbar on the activity's window and stops.
 */
package app.otc.asset.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.coin.CoinBean;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;
import com.garvarex.exchange.treaty.ContractTranferActivity;

import java.util.ArrayList;

import app.contract.bean.ContractAccountInfoBean;
import app.leverage.SnackbarHelper;
import app.market.coin.CoinMarketCache;
import app.common.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ContractTransferClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final OTCAssetFragment fragment;
    /**
     * Supplied by the creator and indexed directly by the tapped position. Its elements are cast
     * to ContractAccountInfoBean, so any other element type fails with a ClassCastException.
     */
    public final ArrayList items;

    public ContractTransferClickListener(OTCAssetFragment fragment, ArrayList arrayList) {
        this.fragment = fragment;
        this.items = arrayList;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int tag) {
        String str;
        Window window;
        CoinMarketCache.CoinMarketLookup companion = CoinMarketCache.lookup;
        // A null quoteSymbol is looked up as an empty string instead of passing null into the
        // cache.
        String str2 = ((ContractAccountInfoBean) this.items.get(tag)).quoteSymbol;
        if (str2 == null) {
            str = "";
        } else {
            str = str2;
        }
        CoinBean coinBean = companion.findCoinBean(str);
        if (coinBean == null || coinBean.getOtcOpen() != 1) {
            SnackbarHelper snackbarHelper = SnackbarHelper.instance;
            Activity activity = this.fragment.getActivity();
            // The snackbar is anchored to the window's decor view. When the fragment has no
            // activity or window, null is passed as the anchor.
            snackbarHelper.showSnackbar((activity == null || (window = activity.getWindow()) == null) ? null : window.getDecorView(), CommonUtils.getResString(R.string.lever_transfer_un_open_error), false);
            return;
        }
        OTCAssetFragment oTCAssetFragment = this.fragment;
        Context context = oTCAssetFragment.getContext();
        if (context != null) {
            Intrinsics.b(context, "context!!");
            String str3 = ((ContractAccountInfoBean) this.items.get(tag)).quoteSymbol;
            if (str3 == null) {
                str3 = "";
            }
            Intrinsics.f(context, "context");
            Intrinsics.f(str3, "coin");
            Intent intent = new Intent();
            intent.setClass(context, ContractTranferActivity.class);
            context.startActivity(intent);
            return;
        }
        // Reached only when the fragment has no context. This path ends in an exception rather
        // than a quiet return.
        Intrinsics.l();
        throw null;
    }
}
