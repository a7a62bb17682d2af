/*
 * Fills the deposit balance row of the asset screen from a deposit-asset response, then continues
 * the screen's loading sequence. The row's position in assetList depends on p2pEnabled: index 2
 * when it is set, index 1 otherwise, so the list must have been built under the same flag. A
 * missing balance falls back to "0". Afterwards it loads the contract account balance when
 * contractEnabled is set, and otherwise just refreshes the adapter.
 */
package app.otc.callback;

import com.garvarex.exchange.bean.DepositAssetBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.MyAssetActivity;
import com.garvarex.exchange.otc.bean.OTCMyAssetBean;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

public final class DepositAssetCallback extends BaseObserver {
    public final MyAssetActivity activity;

    public DepositAssetCallback(MyAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    @Override
    public void onSuccess(Object result) {
        DepositAssetBean bean = (DepositAssetBean) result;
        OTCMyAssetBean balanceBean = null;
        // With p2pEnabled the row is read at index 2 instead of 1. get throws
        // IndexOutOfBoundsException if the list is shorter than that.
        if (activity.p2pEnabled) {
            if (activity.assetList != null) {
                balanceBean = activity.assetList.get(2);
            }
            if (balanceBean != null) {
                String balance = bean != null ? bean.getTotalBalance() : null;
                // A null response or null balance shows as "0", and a null symbol in this branch
                // shows as an empty string.
                balanceBean.setTotalBalance(balance != null ? balance : "0");
                String symbol = bean != null ? bean.getTotalBalanceSymbol() : null;
                balanceBean.setTotalBalanceSymbol(symbol != null ? symbol : "");
            }
        } else {
            if (activity.assetList != null) {
                balanceBean = activity.assetList.get(1);
            }
            if (balanceBean != null) {
                String balance = bean != null ? bean.getTotalBalance() : null;
                // A null response or balance falls back to "0", as in the other branch.
                if (balance == null) {
                    balance = "0";
                }
                balanceBean.setTotalBalance(balance);
                balanceBean.setTotalBalanceSymbol(bean != null ? bean.getTotalBalanceSymbol() : "");
            }
        }
        // Only one follow-up runs. When contractEnabled is set, loadAccountBalance takes over.
        // Otherwise the adapter is refreshed here so the updated row appears.
        if (activity.contractEnabled) {
            MyAssetActivity.loadAccountBalance(activity);
        } else {
            activity.refreshHeatAdapter();
        }
    }
}
