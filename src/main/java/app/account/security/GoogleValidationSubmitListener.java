/*
 * Submits Google authenticator binding. It validates the entered code and login password, builds a
 * signed parameter map through the shared ApiManager, calls bindGoogleAuth and leaves the response
 * to GoogleValidateObserver.
 */
package app.account.security;

import com.garvarex.exchange.R;

public final class GoogleValidationSubmitListener implements com.garvarex.exchange.new_version.view.CommonlyUsedButton.ButtonClickListener {
    public final com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity activity;

    public GoogleValidationSubmitListener(com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        android.view.Window window;
        // The code is read straight from the input view rather than from activity.googleCode. The
        // cast assumes cet_view is present in the cache.
        java.lang.String googleCode = ((com.garvarex.exchange.new_version.view.ComVerifyView) this.activity.getCachedView(R.id.cet_view)).getCodeNum();
        java.lang.String pwd = this.activity.loginPwd;
        android.view.View view = null;
        // The code is checked before the password, so when both are empty only the code-required
        // message appears and no request is sent.
        if (android.text.TextUtils.isEmpty(googleCode)) {
            app.leverage.SnackbarHelper snackbarHelper = app.leverage.SnackbarHelper.instance;
            window = this.activity.getWindow();
            if (window != null) {
                view = window.getDecorView();
            }
            snackbarHelper.showSnackbar(view, this.activity.getString(R.string.google_code_required), false);
        } else if (android.text.TextUtils.isEmpty(pwd)) {
            app.leverage.SnackbarHelper snackbarHelper2 = app.leverage.SnackbarHelper.instance;
            window = this.activity.getWindow();
            if (window != null) {
                view = window.getDecorView();
            }
            snackbarHelper2.showSnackbar(view, this.activity.getString(R.string.login_password_required), false);
        } else {
            java.lang.String googleKey = this.activity.googleKey;
            // Lazily create the shared API client
            if (app.api.ApiManager.instance == null) {
                synchronized (app.api.ApiManager.class) {
                    if (app.api.ApiManager.instance == null) {
                        app.api.ApiManager.instance = new app.api.ApiManager(null);
                    }
                }
            }
            app.api.ApiManager apiManager = app.api.ApiManager.instance;
            // The base parameters go into a TreeMap, so keys are kept in sorted order when the
            // request is signed and serialized.
            java.util.TreeMap<java.lang.String, java.lang.String> params = apiManager.getBaseParams(false);
            params.put("google_auth_key", googleKey);
            params.put("password", pwd);
            params.put("google_auth_code", googleCode);
            app.net.config.MainApi mainApi = apiManager.mainApi;
            // The return value is ignored, so any signature goes into params itself. It runs after
            // the three fields are added and before the body is built.
            app.api.SignatureUtil.sign(params);
            // The request subscribes on one scheduler and delivers its result on the scheduler
            // given to observeOn. GoogleValidateObserver receives it with the activity.
            mainApi.bindGoogleAuth(apiManager.toRequestBody(params)).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new GoogleValidateObserver(this.activity));
        }
    }
}
