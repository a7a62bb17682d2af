/*
 * Runs when the register button is tapped. It checks the account format for the current mode and,
 * if that passes, shows a loading dialog and asks the server whether the account is already
 * registered. The request is a signed TreeMap whose keys depend on isEmailMode.
 * RegisterCheckCallback receives the reply; it dismisses the dialog and either moves on to
 * verification or shows the error.
 */
package app.auth.ui;

import android.view.Window;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.RegisterActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import java.util.TreeMap;

import app.api.ApiManager;
import app.api.SignatureUtil;
import app.leverage.SnackbarHelper;
import app.net.config.MainApi;
import app.util.StringUtils;

public final class RegisterSubmitAction implements CommonlyUsedButton.ButtonClickListener {

    public final RegisterActivity activity;

    public RegisterSubmitAction(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick() {
        RegisterActivity registerActivity = this.activity;
        if (registerActivity.isEmailMode) {
            // In e-mail mode the account and an address-shaped pattern are passed to e.g.a.a.i.a.
            // A false result shows register_email_invalid and returns before any dialog or
            // request.
            if (!e.g.a.a.i.a("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", registerActivity.account)) {
                SnackbarHelper instance = SnackbarHelper.instance;
                Window window = this.activity.getWindow();
                instance.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.register_email_invalid), false);
                return;
            }
        } else if (!StringUtils.isValidMobile(registerActivity.account)) {
            SnackbarHelper instance2 = SnackbarHelper.instance;
            Window window2 = this.activity.getWindow();
            instance2.showSnackbar(window2 != null ? window2.getDecorView() : null, this.activity.getString(R.string.mobile_format_invalid), false);
            return;
        }
        RegisterActivity registerActivity2 = this.activity;
        String string = registerActivity2.getString(R.string.loading);
        r2.j.b.g.b(string, "getString(R.string.loading)");
        registerActivity2.showProgressDialog(string);
        // lazily creates the shared ApiManager
        if (ApiManager.instance == null) {
            synchronized (ApiManager.class) {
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
        // The same string is both the type value and the branch key below. The map therefore gets
        // email_address for e-mail or mobile_number for phone, never both.
        String str = registerActivity2.isEmailMode ? "email" : "mobile";
        String str2 = registerActivity2.account;
        TreeMap params = e.d.a.a.a.D(str, "type", str2, "account", apiManager, false, "identifier_type", str);
        if (r2.j.b.g.a(str, "email")) {
            params.put("email_address", str2);
        } else {
            params.put("mobile_number", str2);
        }
        MainApi mainApi = apiManager.appApi;
        // Signing happens after the address key is added, so sign sees the final parameter set.
        SignatureUtil.sign(params);
        mainApi.checkRegistered(apiManager.toRequestBody(params)).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new RegisterCheckCallback(registerActivity2));
    }
}
