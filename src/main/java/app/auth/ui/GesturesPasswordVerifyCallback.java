/*
 * Handles the server reply to a gesture-password check on GesturesPasswordActivity, closing the
 * loading dialog first in both cases. An error calls e() on the gesture view and shows the server
 * message, leaving the page open. Success shows a confirmation, records the current account in
 * LoginManager, returns RESULT_OK to the caller, advances SingleCall and closes the page.
 */
package app.auth.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Window;

import com.google.gson.JsonObject;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.GesturesPasswordActivity;
import com.garvarex.exchange.util.clasp.SingleCall;
import com.wangnan.library.GestureLockView;

import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;

import org.jetbrains.annotations.NotNull;

public final class GesturesPasswordVerifyCallback extends BaseObserver<JsonObject> {

    public final GesturesPasswordActivity activity;

    public GesturesPasswordVerifyCallback(GesturesPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int errorCode, @NotNull String msg) {
        super.handleErrorCode(errorCode, msg);
        this.activity.dismissProgressDialog();

        // The result of findCachedView is used without a null check, so the gesture view must be
        // present in the layout.
        GestureLockView mGestureLockView = (GestureLockView) this.activity.findCachedView(R.id.geetest_view);
        mGestureLockView.e();

        Window window = this.activity.getWindow();
        SnackbarHelper.INSTANCE.showSnackbar(
                window != null ? window.getDecorView() : null,
                msg,
                false);
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        this.activity.dismissProgressDialog();

        String successText = this.activity.getString(R.string.gesture_verify_success);
        Window window = this.activity.getWindow();
        SnackbarHelper.INSTANCE.showSnackbar(
                window != null ? window.getDecorView() : null,
                successText,
                true);

        LoginManager loginManager = LoginManager.getInstance();
        String afterTheChangesOfAccount = TextUtils.isEmpty(this.activity.account)
                ? LoginManager.getInstance().getAccount() : this.activity.account;
        loginManager.currentAccount = afterTheChangesOfAccount;

        this.activity.setResult(Activity.RESULT_OK);
        SingleCall.Companion.getInstance().runNext();
        this.activity.finish();
    }
}
