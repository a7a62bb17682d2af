/*
 * Handles the result of a swap request on FiatSwapFragment. On success it shows a swap-success
 * toast, clears the first input and reloads the fiat public info. On error it runs the base
 * handling and then passes the code and message to the fragment's auth tip.
 */
package app.fiat.buy;

import com.garvarex.exchange.fiat.fragment.FiatSwapFragment;
import com.garvarex.exchange.new_version.MalFinanceApp;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;
import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public final class SwapConfirmCallback extends BaseObserver<Object> {

    public final FiatSwapFragment fragment;

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        FiatSwapFragment.showAuthTip(this.fragment, code, msg);
    }

    @Override
    public void onSuccess(@Nullable Object res) {
        String successTip = this.fragment.getString(R.string.swap_success);
        CommonUtils.showToast(MalFinanceApp.appContext, successTip);
        // Cleared before loadFiatPublicInfo, so the reloaded screen starts with an empty first
        // input.
        this.fragment.firstInput = "";
        this.fragment.loadFiatPublicInfo();
    }

    public SwapConfirmCallback(FiatSwapFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
