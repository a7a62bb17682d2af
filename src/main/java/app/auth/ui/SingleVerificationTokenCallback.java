/*
 * Reads a token from a successful reply and opens the gesture password page with it, then hides
 * the keyboard and closes the single verification page. Errors get only BaseObserver's default
 * handling, so the page stays open.
 */
package app.auth.ui;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garvarex.exchange.new_version.activity.login.GesturesPasswordActivity;
import com.garvarex.exchange.new_version.activity.login.SingleVerificationActivity;

import app.keyboard.KeyboardHelper;
import app.network.gson.BaseObserver;

/**
 * 获取 token 后跳转手势密码页的回调
 */
public final class SingleVerificationTokenCallback extends BaseObserver<JsonObject> {

    public final SingleVerificationActivity activity;

    public SingleVerificationTokenCallback(SingleVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        String token = null;
        if (jsonObject != null) {
            JsonElement jsonElement = jsonObject.get("token");
            if (jsonElement != null) {
                token = jsonElement.getAsString();
            }
        }
        // A reply without a token field, or a null reply, still opens the gesture page, with an
        // empty token.
        if (token == null) {
            token = "";
        }

        GesturesPasswordActivity.Companion.start$default(
                GesturesPasswordActivity.Companion,
                this.activity,
                0,
                token,
                false,
                true,
                0,
                32);
        KeyboardHelper.hideKeyboard(this.activity);
        this.activity.finish();
    }
}
