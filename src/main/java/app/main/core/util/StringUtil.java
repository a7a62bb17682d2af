/*
 * Wraps LoginManager.isSessionValid with a null guard, so a caller holding no manager gets false
 * instead of an exception.
 */
package app.main.core.util;

import app.market.coin.LoginManager;

/**
 * Session check the asset tab runs before asking for balances.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** Whether the login manager holds a signed-in session (a non-empty token); false for null. */
    public static boolean isSessionValid(LoginManager loginManager) {
        return loginManager != null && loginManager.isSessionValid();
    }
}
