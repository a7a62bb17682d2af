/*
 * Handles the reply to the verification request sent from MultiVerificationActivity. An error runs
 * the base handling, dismisses the progress dialog and shows the server's message. Success ignores
 * the JSON body and opens SetPasswordActivity with the activity's account and token. It then
 * finishes the verification screen.
 */
package app.auth.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.Window;

import com.google.gson.JsonObject;
import com.garvarex.exchange.new_version.activity.login.MultiVerificationActivity;
import com.garvarex.exchange.new_version.activity.login.SetPasswordActivity;

import org.jetbrains.annotations.Nullable;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

public final class VerifyToSetPasswordCallback extends BaseObserver<JsonObject> {

    public final MultiVerificationActivity activity;

    public VerifyToSetPasswordCallback(MultiVerificationActivity multiVerificationActivity) {
        this.activity = multiVerificationActivity;
    }

    @Override
    public void handleErrorCode(int i, @Nullable String str) {
        super.handleErrorCode(i, str);
        this.activity.dismissProgressDialog();
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, str, false);
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        this.activity.dismissProgressDialog();
        SetPasswordActivity.Companion companion = SetPasswordActivity.Companion;
        MultiVerificationActivity multiVerificationActivity = this.activity;
        String str = multiVerificationActivity.account;
        String str2 = multiVerificationActivity.token;
        r2.j.b.g.f(multiVerificationActivity, "context");
        r2.j.b.g.f(str, "account");
        r2.j.b.g.f(str2, "token");
        r2.j.b.g.f("", "numberCode");
        Intent intent = new Intent();
        intent.putExtra("account_num", str);
        intent.putExtra("index_token", str2);
        // numberCode is always empty on this path.
        intent.putExtra("index_number_code", "");
        // Casting null to Parcelable selects the Parcelable overload of putExtra, so the param
        // extra is sent with a null value.
        intent.putExtra("param", (Parcelable) null);
        intent.setClass(multiVerificationActivity, SetPasswordActivity.class);
        multiVerificationActivity.startActivity(intent);
        // Finishing after startActivity takes the verification screen off the back stack, so going
        // back from SetPasswordActivity does not return to it.
        this.activity.finish();
    }
}
