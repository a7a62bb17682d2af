/*
 * Decides whether the app counts as secured, which means a logged-in user with push turned on, and
 * can switch the lock on. Both checks go through the login manager for the held context.
 */
package app.security;

import android.content.Context;

import app.market.coin.LoginManager;
import app.util.security.SecurityGate;

import org.jetbrains.annotations.NotNull;

import r2.j.b.g;

public final class SecurityGuard implements SecurityGate {
    @NotNull
    public final Context context;

    public SecurityGuard(@NotNull Context context) {
        g.f(context, "context");
        this.context = context;
    }

    @Override
    public boolean isSecured() {
        // The push state is read first, so both queries run even for a logged-out user; a true
        // result needs both flags to be set.
        boolean pushOn;
        pushOn = LoginManager.getInstance(context).isPushOn();
        return LoginManager.getInstance(context).isLoggedIn() && pushOn;
    }

    @Override
    public void enableLock() {
        // Turns the lock flag on for this context; nothing here ever turns it off again.
        LoginManager.setLockEnabled(context, true);
    }
}
