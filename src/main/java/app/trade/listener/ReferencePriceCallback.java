/*
 * Fills the reference price label on the trading detail fragment from a ConsiderPriceBean result.
 * The label text is the localised reference_price string, a colon and space, the pay symbol and
 * the formatted price, joined with no other spacing. Errors go through the base handler and then a
 * snackbar.
 */
package app.trade.listener;

import android.app.Activity;
import android.view.Window;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.bean.ConsiderPriceBean;
import com.garvarex.exchange.new_version.fragment.FragmentNewOtcTradingDetail;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

public final class ReferencePriceCallback extends BaseObserver {
    /**
     * 参考单价
     */
    @Override
    public void onSuccess(Object result) {

        ConsiderPriceBean bean = (ConsiderPriceBean) result;
        TextView tvReferencePrice = (TextView) fragment.getCachedView(R.id.tv_reference_price);
        // The label is updated only if the cached view exists, so a missing view silently drops
        // the result.
        if (tvReferencePrice != null) {
            // With a null bean, string concatenation renders the symbol as the text "null".
            String prefix = this.fragment.getString(R.string.reference_price) + ": " + (bean != null ? bean.getPaySymbol() : null);
            String referencePrice;
            // A missing bean or price falls back to "0.00" before formatting. For example, symbol
            // USD with a null price gives the label, ": USD", then the formatted 0.00.
            if (bean == null || (referencePrice = bean.getReferencePrice()) == null) {
                referencePrice = "0.00";
            }
            tvReferencePrice.setText(prefix + CommonUtils.formatNumber(referencePrice));
        }
    }

    @Override
    public void handleErrorCode(int errorCode, @Nullable String errorMsg) {
        super.handleErrorCode(errorCode, errorMsg);
        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
        Activity activity = fragment.getActivity();
        Window window;
        // The snackbar view is null when no activity or window is available.
        snackbarHelper.showSnackbar(activity != null && (window = activity.getWindow()) != null ? window.getDecorView() : null, errorMsg, false);

    }

    public final FragmentNewOtcTradingDetail fragment;
    
    public ReferencePriceCallback(FragmentNewOtcTradingDetail fragment) {
        this.fragment = fragment;
    }
}
