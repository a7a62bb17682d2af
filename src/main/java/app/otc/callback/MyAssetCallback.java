/*
 * Handles the account-info reply for MyAssetActivity and chooses the next asset request. A
 * non-null result is saved into the shared SymbolsCache and copied into the activity's first asset
 * entry. Then exactly one follow-up runs, in priority order: OTC assets through ApiManager when
 * p2pEnabled, else the asset summary, else the account balance, else only a list refresh. Errors
 * show a toast, and a null result does nothing.
 */
package app.otc.callback;

import com.garvarex.exchange.bean.fund.AccountInfo;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.MyAssetActivity;
import com.garvarex.exchange.otc.bean.OTCMyAssetBean;

import app.api.ApiManager;
import app.common.CommonUtils;
import app.market.coin.SymbolsCache;
import app.network.gson.BaseObserver;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import r2.j.b.Intrinsics;

public final class MyAssetCallback extends BaseObserver<AccountInfo> {
    public final MyAssetActivity activity;

    public MyAssetCallback(final MyAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    @Override
    public void onSuccess(@Nullable AccountInfo data) {
        if (data != null) {
            // SymbolsCache.instance is created lazily on first use and is shared with any other
            // caller that reads it.
            if (SymbolsCache.instance == null) {
                SymbolsCache.instance = new SymbolsCache(null);
            }

            SymbolsCache cache = SymbolsCache.instance;
            if (cache == null) {
                Intrinsics.throwNpe();
            }

            cache.saveAccountInfo(data);
            ArrayList<OTCMyAssetBean> assetList = this.activity.assetList;
            // Only index 0 of assetList receives the four totals. Other entries are left as they
            // were.
            OTCMyAssetBean bean = assetList != null ? assetList.get(0) : null;
            if (bean != null) {
                bean.setTotalBalance(data.getTotalBalance());
                bean.setTotalBalanceSymbol(data.getTotalBalanceSymbol());
                bean.setTotalFiatBalance(data.getTotalFiatBalance());
                bean.setTotalFiatBalanceSymbol(data.getTotalFiatBalanceSymbol());
            }

            if (this.activity.p2pEnabled) {
                if (ApiManager.instance == null) {
                    // Double-checked creation: the second null test inside the class lock keeps
                    // two racing threads from each creating an ApiManager.
                    synchronized(ApiManager.class) {
                        if (ApiManager.instance == null) {
                            ApiManager.instance = new ApiManager(null);
                        }
                    }
                }

                ApiManager api = ApiManager.instance;
                if (api == null) {
                    Intrinsics.throwNpe();
                }

                // The OTC asset reply is handled by MyAssetBalanceCallback, which is bound to the
                // same activity.
                api.getOtcAssets().subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new MyAssetBalanceCallback(this.activity));
            } else if (this.activity.assetSummaryEnabled) {
                MyAssetActivity.loadAssetSummary(this.activity);
            } else if (this.activity.contractEnabled) {
                MyAssetActivity.loadAccountBalance(this.activity);
            } else {
                this.activity.refreshHeatAdapter();
            }
        }

    }
}
