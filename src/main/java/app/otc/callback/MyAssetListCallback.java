/*
 * Writes the first contract account's margin and quote symbol into one row of the asset screen,
 * then refreshes the adapter. The row index depends on two flags: 3 when both p2pEnabled and
 * bibaoEnabled are set, 2 when exactly one is, and 1 when neither is. A null result skips both the
 * update and the refresh.
 */
package app.otc.callback;

import com.garvarex.exchange.otc.activity.MyAssetActivity;
import com.garvarex.exchange.otc.bean.OTCMyAssetBean;

import app.contract.bean.ContractAccountInfoBean;
import app.network.gson.BaseObserver;

import java.util.ArrayList;

public final class MyAssetListCallback extends BaseObserver {
    public final MyAssetActivity activity;

    public MyAssetListCallback(MyAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The unchecked cast assumes a list of ContractAccountInfoBean. Only its first element is
        // read, so an empty list makes get(0) throw.
        ArrayList<ContractAccountInfoBean> fullAccountBeans = (ArrayList<ContractAccountInfoBean>) result;
        if (fullAccountBeans != null) {
            OTCMyAssetBean assetBean;
            // Example: p2p on and bibao on gives index 3, p2p on and bibao off gives index 2, both
            // off gives index 1.
            if (activity.p2pEnabled && activity.bibaoEnabled) {
                if (activity.assetList != null) {
                    assetBean = activity.assetList.get(3);
                    if (assetBean != null) {
                        // The margin is stored as text through String.valueOf. A null quoteSymbol
                        // becomes an empty string below.
                        assetBean.setTotalBalance(String.valueOf(fullAccountBeans.get(0).margin));
                    }
                }
                if (activity.assetList != null) {
                    assetBean = activity.assetList.get(3);
                    if (assetBean != null) {
                        String coinType = fullAccountBeans.get(0).quoteSymbol;
                        assetBean.setTotalBalanceSymbol(coinType != null?coinType:"");
                    }
                }
            } else if (activity.p2pEnabled || activity.bibaoEnabled) {
                if (activity.assetList != null) {
                    assetBean = activity.assetList.get(2);
                    if (assetBean != null) {
                        assetBean.setTotalBalance(String.valueOf(fullAccountBeans.get(0).margin));
                    }
                }
                if (activity.assetList != null) {
                    assetBean = activity.assetList.get(2);
                    if (assetBean != null) {
                        String coinType = fullAccountBeans.get(0).quoteSymbol;
                        assetBean.setTotalBalanceSymbol(coinType != null?coinType:"");
                    }
                }
            } else {
                if (activity.assetList != null) {
                    assetBean = activity.assetList.get(1);
                    if (assetBean != null) {
                        assetBean.setTotalBalance(String.valueOf(fullAccountBeans.get(0).margin));
                    }
                }
                if (activity.assetList != null) {
                    assetBean = activity.assetList.get(1);
                    if (assetBean != null) {
                        String coinType = fullAccountBeans.get(0).quoteSymbol;
                        assetBean.setTotalBalanceSymbol(coinType != null?coinType:"");
                    }
                }
            }
            // The refresh runs once, after whichever branch updated the row.
            activity.refreshHeatAdapter();
        }
    }
}
