/*
 * Handles a tap on the login button. It normalises the account held by LoginActivity, shows a
 * progress dialog, and builds a signed parameter map from the account and password. That map is
 * posted through the shared ApiManager's identifyLogin call. The reply goes to
 * LoginSendCodeCallback for the same activity. mAccount and mPassword must already hold the user's
 * input, because they are read here and not from the views.
 */
package app.auth.ui;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import java.util.TreeMap;

import app.api.ApiManager;
import app.api.SignatureUtil;
import app.net.config.MainApi;
import app.util.StringUtils;

public final class LoginButtonAction implements CommonlyUsedButton.ButtonClickListener {

    public final LoginActivity activity;

    public LoginButtonAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick() {
        LoginActivity activity = this.activity;
        // Only accounts that StringUtils.isPhoneNumber accepts go through removeZeroHeader; other
        // accounts are kept as typed. The result is written back so the request and later screens
        // use the same account.
        String str = StringUtils.isPhoneNumber(activity.mAccount) ? StringUtils.removeZeroHeader(this.activity.mAccount) : this.activity.mAccount;
        r2.j.b.g.f(str, "<set-?>");
        activity.mAccount = str;
        LoginActivity loginActivity = this.activity;
        String string = loginActivity.getString(R.string.logging);
        r2.j.b.g.b(string, "getString(R.string.logging)");
        loginActivity.showProgressDialog(string);
        // lazily creates the shared ApiManager
        if (ApiManager.instance == null) {
            synchronized (ApiManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (ApiManager.instance == null) {
                    ApiManager.instance = new ApiManager(null);
                }
            }
        }
        ApiManager apiManager = ApiManager.instance;
        if (apiManager == null) {
            r2.j.b.g.l();
            throw null;
        }
        String str2 = loginActivity.mAccount;
        String str3 = loginActivity.mPassword;
        // The map starts with the account under identifier and then gets password.
        // SignatureUtil.sign receives it only after both entries are in it.
        TreeMap secureParams = e.d.a.a.a.D(str2, "account", str3, "password", apiManager, false, "identifier", str2);
        secureParams.put("password", str3);
        MainApi mainApi = apiManager.appApi;
        SignatureUtil.sign(secureParams);
        mainApi.identifyLogin(apiManager.toRequestBody(secureParams)).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new LoginSendCodeCallback(loginActivity));
    }
}
