/*
 * Reports the outcome of a swap request to FiatSwapFragment. Success shows a swap-success toast,
 * empties the first input and reloads the fiat public info. An error runs the base observer's
 * handling and then shows the fragment's auth tip with the same code and message.
 */
package app.fiat.buy;

import com.garvarex.exchange.fiat.fragment.FiatSwapFragment;
import com.garvarex.exchange.new_version.MalFinanceApp;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;
import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public final class SwapSubmitCallback extends BaseObserver<Object> {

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
        // Emptied before the reload starts, so the refreshed data does not meet the old amount.
        this.fragment.firstInput = "";
        this.fragment.loadFiatPublicInfo();
    }

    public SwapSubmitCallback(FiatSwapFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
