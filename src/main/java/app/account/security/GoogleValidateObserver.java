/*
 * Adds nothing to GoogleValidationCallback except a name for the binding screen to use; the
 * constructor only forwards the activity, so changes in behavior belong in the parent class.
 */
package app.account.security;

import com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity;

/**
 * Observes the Google-authenticator binding request sent by GoogleValidationSubmitListener; the
 * result is handled as GoogleValidationCallback does (googleStatus 1 stored, screen closed).
 */
public final class GoogleValidateObserver extends GoogleValidationCallback {
    public GoogleValidateObserver(GoogleValidationActivity activity) {
        super(activity);
    }
}
