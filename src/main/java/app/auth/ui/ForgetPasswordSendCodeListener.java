/*
 * Sends the first forgot-password request when the next button is tapped. It reads the account
 * that ForgetPasswordAccountWatcher stored in unusedInput, shows a loading dialog, builds and
 * signs the request parameters and posts them. ForgetPasswordStepCallback then closes the dialog
 * and handles the reply on the main thread.
 */
package app.auth.ui;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.ForgetPasswordActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import app.api.ApiManager;
import app.api.SignatureUtil;
import app.net.config.MainApi;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 找回密码下一步按钮监听内部类
 */
public final class ForgetPasswordSendCodeListener implements CommonlyUsedButton.ButtonClickListener {

    public final ForgetPasswordActivity activity;

    public ForgetPasswordSendCodeListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {
        String mUnusedInput = this.activity.unusedInput;
        String loadingText = activity.getString(R.string.loading);
        // The dialog opened here is dismissed by ForgetPasswordStepCallback on both success and
        // error.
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

        // TreeMap keeps its keys in sorted order, and identifier is added before sign runs, so the
        // signed set includes it.
        TreeMap<String, String> params = apiManager.createBaseParams(false);
        params.put("identifier", mUnusedInput);
        MainApi mainApi = apiManager.mainApi;
        SignatureUtil.sign(params);
        mainApi.findPasswordStepOne(apiManager.toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForgetPasswordStepCallback(this.activity));
    }
}
