/*
 * Fills the row at index 1 of assetList with crypto and fiat totals from an asset response, then
 * starts the next load the screen needs. The order of preference is bibaoEnabled first, then
 * contractEnabled, and the adapter is refreshed directly only when neither is set. A null response
 * stops everything, leaving the adapter unrefreshed.
 */
package app.otc.callback;

import com.garvarex.exchange.bean.OTCAssetBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.MyAssetActivity;
import com.garvarex.exchange.otc.bean.OTCMyAssetBean;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class MyAssetBalanceCallback extends BaseObserver {
    public final MyAssetActivity activity;

    public MyAssetBalanceCallback(MyAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    @Override
    public void onSuccess(Object result) {
        OTCAssetBean bean = (OTCAssetBean) result;
        // A null bean skips both the row update and every follow-up load or refresh.
        if (bean != null) {
            OTCMyAssetBean assetBean = null;
            if (activity.assetList != null) {
                ArrayList<OTCMyAssetBean> entities1 = activity.assetList;
                if (entities1 != null) {
                    // assetList must hold at least two entries, or get throws
                    // IndexOutOfBoundsException.
                    assetBean = entities1.get(1);
                }
                if (assetBean != null) {
                    // All four values are copied as given, with no fallback for nulls.
                    assetBean.setTotalBalance(bean.getTotalBalance());
                    assetBean.setTotalBalanceSymbol(bean.getTotalBalanceSymbol());
                    assetBean.setTotalFiatBalance(bean.getTotalFiatBalance());
                    assetBean.setTotalFiatBalanceSymbol(bean.getTotalFiatBalanceSymbol());
                }
            }
            // Example: with bibaoEnabled and contractEnabled both set, only loadAssetSummary runs
            // here.
            if (activity.bibaoEnabled) {
                MyAssetActivity.loadAssetSummary(activity);
            } else if (activity.contractEnabled) {
                MyAssetActivity.loadAccountBalance(activity);
            } else {
                activity.refreshHeatAdapter();
            }
        }
    }
}
