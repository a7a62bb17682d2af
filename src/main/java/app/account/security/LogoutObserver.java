/*
 * Forwards the settings activity to LogoutCallback and adds no behavior of its own, so any change
 * to logout handling belongs in that parent class.
 */
package app.account.security;

import com.garvarex.exchange.new_version.activity.personalCenter.NewSettingActivity;

/**
 * Observes the logout request sent from the settings screen's confirm dialog; the result is
 * handled as LogoutCallback does (dialog closed, local login cleared on success, screen finished).
 */
public final class LogoutObserver extends LogoutCallback {
    public LogoutObserver(NewSettingActivity activity) {
        super(activity);
    }
}
