/*
 * Last step of the complaint flow. When the appeal request succeeds it finishes the complaint
 * screen. On an error code it only toasts the message and leaves the screen open.
 */
package app.otc.callback;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.OTCComplaintActivity;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

public final class ComplaintCallback extends BaseObserver<Object> {
    public final OTCComplaintActivity activity;

    public ComplaintCallback(OTCComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        activity.finish();
    }
}
