/*
 * Fills a coin-introduction screen from a network result. On success, each field of the
 * CoinIntroBean is written into the matching cached view of the CoinMapIntroFragment. On an error
 * code, the server message is shown in a snackbar over the fragment's activity window. Every view
 * lookup is checked for null, so a view absent from the layout is skipped instead of throwing.
 */
package app.trade.listener;

import android.app.Activity;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.bean.CoinIntroBean;
import com.garvarex.exchange.new_version.fragment.CoinMapIntroFragment;

import org.jetbrains.annotations.Nullable;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;

public final class CoinIntroCallback extends BaseObserver<CoinIntroBean> {

    /**
     * The screen whose views are filled. Both callbacks read its activity and views when they run,
     * not when this object is built.
     */
    public final CoinMapIntroFragment fragment;


    public CoinIntroCallback(CoinMapIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleErrorCode(int errCode, @Nullable String errMsg) {
        super.handleErrorCode(errCode, errMsg);
        String tag = fragment.tag;
        Activity activity = fragment.getActivity();
        // When the fragment has no activity or the activity has no window, a null anchor view is
        // passed to the snackbar helper instead of dereferencing either one.
        SnackbarHelper.INSTANCE.showSnackbar(activity != null && activity.getWindow() != null ? activity.getWindow().getDecorView() : null, errMsg, false);
    }

    @Override
    public void onSuccess(CoinIntroBean result) {
        String tag = fragment.tag;
        // A null result writes nothing, so every view keeps the text it held before this response.
        if (result != null) {
            TextView tvCoinName = (TextView) fragment.findCachedView(R.id.tv_coin_name);
            if (tvCoinName != null) {
                tvCoinName.setText(result.getCoinSymbol());
            }
            TextView tvIssueDate = (TextView) fragment.findCachedView(R.id.tv_issue_date);
            if (tvIssueDate != null) {
                tvIssueDate.setText(result.getPublishTimeStr());
            }
            TextView tvAuthAmount = (TextView) fragment.findCachedView(R.id.tv_auth_amount);
            if (tvAuthAmount != null) {
                // Both amounts are turned into text with String.valueOf, so no rounding or digit
                // grouping is applied here.
                tvAuthAmount.setText(String.valueOf(result.getPublishAmount()));
            }
            TextView tvFluentAmount = (TextView) fragment.findCachedView(R.id.tv_fluent_amount);
            if (tvFluentAmount != null) {
                tvFluentAmount.setText(String.valueOf(result.getCurrencyAmount()));
            }
            TextView tvOfficialWeb = (TextView) fragment.findCachedView(R.id.tv_official_web);
            if (tvOfficialWeb != null) {
                tvOfficialWeb.setText(result.getOfficialUrl());
            }
            TextView tvBlockExplorer = (TextView) fragment.findCachedView(R.id.tv_block_explorer);
            if (tvBlockExplorer != null) {
                tvBlockExplorer.setText(result.getBlockchainUrl());
            }
            TextView tvIntro = (TextView) fragment.findCachedView(R.id.tv_intro);
            if (tvIntro != null) {
                tvIntro.setText(result.getIntroduction());
            }
        }
    }
}
