/*
 * Handles a tap on a child view of a deposit-coin row by opening the fiat transfer screen for that
 * coin. Everything the transfer screen gets comes from the fragment's current allDepositCoins
 * list. That includes the tapped symbol, the list itself under totalBalance, a "bibi" mode string
 * and a bibao flag set to true.
 */
package app.otc.asset.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.bean.DepositAssetBean;
import com.garvarex.exchange.otc.activity.OTCTransferActivity;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OtcTransferClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final OTCAssetFragment fragment;

    public OtcTransferClickListener(OTCAssetFragment oTCAssetFragment) {
        this.fragment = oTCAssetFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
        // Positions past the end of the current, possibly filtered, list are ignored.
        if (this.fragment.allDepositCoins.size() > i) {
            OTCAssetFragment oTCAssetFragment = this.fragment;
            Context context = oTCAssetFragment.getContext();
            if (context != null) {
                Intrinsics.b(context, "context!!");
                String coinSymbol = this.fragment.allDepositCoins.get(i).getCoinSymbol();
                ArrayList<DepositAssetBean.DepositCoinMap> bean = this.fragment.allDepositCoins;
                Intrinsics.f(context, "context");
                Intrinsics.f(coinSymbol, "symbol");
                Intrinsics.f(bean, "bean");
                Intent intent = new Intent(context, OTCTransferActivity.class);
                Bundle bundle = new Bundle();
                // The list passed is the one on screen, so after a search it holds only the
                // filtered coins, not every deposit coin.
                bundle.putParcelableArrayList("totalBalance", bean);
                bundle.putString("otc_transfer_otc", coinSymbol);
                bundle.putString("otc_transfer_is_otc", "bibi");
                bundle.putBoolean("otc_transfer_is_bibao", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                // Reached only when the fragment has no context. This path ends in an exception
                // rather than a skip.
                Intrinsics.l();
                throw null;
            }
        }
    }
}
