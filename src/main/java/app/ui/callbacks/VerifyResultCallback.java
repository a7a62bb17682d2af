/*
 * Handles the user-info response on the verification result screen. On success it shows the result
 * title and the server's not-pass reason, then stores the user info in LoginManager. Errors get
 * only the base observer's handling.
 */
package app.ui.callbacks;

import android.widget.TextView;

import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.ui.new_ui.VerifyResultActivity;

import org.jetbrains.annotations.Nullable;

public final class VerifyResultCallback extends BaseObserver {
    public final VerifyResultActivity activity;

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        String TAG = this.activity.TAG;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfoData userInfo = (UserInfoData) data;
        // A null payload leaves both the screen and the stored user info unchanged.
        if (userInfo != null) {
            TextView textView = (TextView) activity.findCachedViewById(R.id.tv_result);
            textView.setText(activity.getString(R.string.verify_result_title));

            TextView textView2 = (TextView) activity.findCachedViewById(R.id.tv_reason);
            textView2.setText(userInfo.getNotPassReason());

            String TAG = activity.TAG;
            String str = "=====userInfo:=====" + userInfo;
            LoginManager.getInstance().setUserInfo(userInfo);
        }
    }

    public VerifyResultCallback(VerifyResultActivity activity) {
        this.activity = activity;
    }
}
