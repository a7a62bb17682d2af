/*
 * Validates and submits the new password on the set-password page. The two entries must match, and
 * the confirmation must then pass StringUtils.isValid; each failure shows its own snackbar and
 * sends nothing. When both pass, a loading dialog opens and a signed reset request carrying the
 * reset token and the password is sent on an IO thread. SetPasswordCallback handles the reply on
 * the main thread.
 */
package app.auth.ui;

import android.text.TextUtils;
import android.view.Window;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.SetPasswordActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import app.api.ApiManager;
import app.api.SignatureUtil;
import app.leverage.SnackbarHelper;
import app.net.config.MainApi;
import app.util.StringUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 提交设置密码监听内部类
 */
public final class SetPasswordSubmitListener implements CommonlyUsedButton.ButtonClickListener {

    public final SetPasswordActivity activity;

    public SetPasswordSubmitListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {
        // 设置新密码
        if (TextUtils.equals(this.activity.password, this.activity.confirmPassword)) { // 如果与第一次输入一致才去请求网络
            // Checking only confirmPassword is enough because it already equals password. For
            // example "abc" and "abd" fail the match, while matching entries that isValid rejects
            // stop at this message.
            if (!StringUtils.isValid(this.activity.confirmPassword)) {
                Window window = activity.getWindow();
                SnackbarHelper.INSTANCE.showSnackbar(
                        window != null ? window.getDecorView() : null,
                        activity.getString(R.string.password_format_invalid),
                        false);
                // Returning before showProgressDialog means no loading dialog is opened on a
                // format error.
                return;
            }

            String mIndexToken = this.activity.indexToken;
            String mNewAccount = this.activity.password;
            String loadingText = activity.getString(R.string.loading);
            activity.showProgressDialog(loadingText);

            // 懒加载 ApiManager 单例
            if (ApiManager.instance == null) {
                synchronized (ApiManager.class) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = new ApiManager(null);
                    }
                }
            }
            ApiManager apiManager = ApiManager.instance;

            // 进行设置新密码操作
            TreeMap<String, String> params = apiManager.createBaseParams(false);
            params.put("token", mIndexToken);
            // The same value is sent as both the new and the confirmation password, since the
            // match was already checked locally.
            params.put("new_password", mNewAccount);
            params.put("confirmation_password", mNewAccount);
            MainApi mainApi = apiManager.mainApi;
            // Signing comes after every field is put, so the signed map holds the token and both
            // password fields.
            SignatureUtil.sign(params);
            mainApi.resetPassword(apiManager.toRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SetPasswordCallback(this.activity, mNewAccount));
        } else {
            Window window = activity.getWindow();
            SnackbarHelper.INSTANCE.showSnackbar(
                    window != null ? window.getDecorView() : null,
                    activity.getString(R.string.entries_do_not_match),
                    false);
        }
    }
}
