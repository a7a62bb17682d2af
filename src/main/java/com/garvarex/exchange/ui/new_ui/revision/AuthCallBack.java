/*
 * Adapts the compat fingerprint callback for the screens that scan. Each screen passes itself and
 * the action to run on a match. Every other outcome becomes a snackbar on that activity's window.
 * The callback holds only those two references, so one instance serves a whole screen.
 */
package com.garvarex.exchange.ui.new_ui.revision;

import android.app.Activity;
import android.view.Window;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.garvarex.exchange.R;

import app.leverage.SnackbarHelper;

/**
 * Result of a fingerprint scan started on the fingerprint screens: success runs the screen's
 * action; a finger that doesn't match, a help message or a scan error is shown to the user.
 */
public class AuthCallBack extends FingerprintManagerCompat.AuthenticationCallback {
    private final Activity activity;
    private final Runnable onSucceeded;

    public AuthCallBack(Activity activity, Runnable onSucceeded) {
        this.activity = activity;
        this.onSucceeded = onSucceeded;
    }

    /**
     * A missing window passes a null view, and a null message becomes an empty string rather than
     * being dereferenced here.
     */
    private void show(CharSequence message) {
        Window window = activity.getWindow();
        SnackbarHelper.instance.showSnackbar(window != null ? window.getDecorView() : null,
                message != null ? message.toString() : "", false);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        onSucceeded.run();
    }

    @Override
    public void onAuthenticationFailed() {
        show(activity.getString(R.string.fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        show(helpString);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        show(errString);
    }
}
