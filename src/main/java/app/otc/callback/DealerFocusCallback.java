/*
 * Handles the reply to a follow request on the dealer screen. Success swaps the follow button to
 * the followed icon whatever the payload, and an error code shows the server message as a toast
 * through the application context.
 */
package app.otc.callback;

import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.DealerInfoActivity;

import org.jetbrains.annotations.Nullable;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;

public final class DealerFocusCallback extends BaseObserver<Object> {
    public final DealerInfoActivity activity;

    @Override
    public void handleErrorCode(int i, @Nullable String str) {
        super.handleErrorCode(i, str);
        CommonUtils.showToast(MalFinanceApp.appContext, str);
    }

    @Override
    public void onSuccess(@Nullable Object obj) {
        ((ImageButton) this.activity.getViewById(R.id.activity_dealer_focus)).setImageDrawable(ContextCompat.getDrawable(this.activity, R.mipmap.ic_followed));
    }

    /**
     * Keeps the activity whose follow button is updated.
     */
    public DealerFocusCallback(DealerInfoActivity dealerInfoActivity) {
        this.activity = dealerInfoActivity;
    }
}
