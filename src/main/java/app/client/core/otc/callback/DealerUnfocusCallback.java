/*
 * Overrides BaseObserver's error and success hooks, and both act on the DealerInfoActivity passed
 * in: the error path shows a toast, and the success path swaps the focus button's image.
 */
package app.client.core.otc.callback;

import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.DealerInfoActivity;

import org.jetbrains.annotations.Nullable;

import app.common.CommonUtils;
import app.network.gson.BaseObserver;

/**
 * Result of unfollowing a dealer: on success the focus button shows the drawable DealerInfoCallback
 * uses for identity 2 (not followed). Errors only show a toast and leave the button unchanged.
 */
public final class DealerUnfocusCallback extends BaseObserver<Object> {
    public final DealerInfoActivity activity;

    public DealerUnfocusCallback(DealerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        // The base handling runs first; a null or empty msg shows no toast, because showToast
        // skips empty text.
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    /**
     * Only the image changes, and the response object is not read; the view found by id must be an
     * ImageButton for the cast to work.
     */
    @Override
    public void onSuccess(@Nullable Object obj) {
        ((ImageButton) this.activity.getViewById(R.id.activity_dealer_focus))
                .setImageDrawable(ContextCompat.getDrawable(this.activity, R.mipmap.ic_follow_add));
    }
}
