/*
 * Gates an action on login. isSecured reports whether LoginManager holds a session, and enableLock
 * starts the login flow from the stored context.
 */
package app.main.core.account.check;

import android.content.Context;

import app.market.coin.LoginManager;
import app.util.security.SecurityGate;

/**
 * The login gate of a SingleCall: holds while a session exists, otherwise opens LoginActivity, whose
 * success callbacks resume the call.
 */
public class LoginValidator implements SecurityGate {
    public final Context context;

    public LoginValidator(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSecured() {
        return LoginManager.getInstance().isLogin();
    }

    @Override
    public void enableLock() {
        LoginManager.startLogin(context, false);
    }
}
