/*
 * Holds no state and forwards the call unchanged. A detached fragment therefore gets only the
 * answer, and no screen is opened.
 */
package app.market.coin;

import androidx.fragment.app.Fragment;

/** Login gate of the OTC home menu; the same gate as {@link LoginManager#checkLogin(Fragment, boolean)}. */
public final class LoginGuard {
    private LoginGuard() {
    }

    /** True when a session exists; otherwise opens the login screen when {@code toLogin}. */
    public static boolean checkLogin(Fragment fragment, boolean toLogin) {
        return LoginManager.checkLogin(fragment, toLogin);
    }
}
