/*
 * Guide screen with three choices wired to one click listener by index: set a gesture, turn on
 * fingerprint, or skip. The fingerprint choice is shown only when the device reports sensor
 * hardware and at least one enrolled finger. Otherwise it is removed from the layout with GONE.
 * startGestureSetting is a static step that takes the guide itself, so code outside the class can
 * open the settings and close the guide.
 */
package com.garvarex.exchange.ui.new_ui.revision;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.new_ui.NewBaseActivity;
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity;

import unnamed.GuideGesturePwdClickListener;

/**
 * Shown after login when no gesture password is set: offers to set one (security settings, where the
 * gesture switch asks for the password and codes), to turn on fingerprint sign-in where the device
 * has an enrolled sensor, or to skip.
 */
public class GuideGesturePwdActivity extends NewBaseActivity {
    public Context context;

    /** Opens the gesture setting and closes the guide. */
    public static void startGestureSetting(GuideGesturePwdActivity activity) {
        SafetySettingActivity.start(activity);
        // Finishing the guide keeps Back on the settings screen from returning to it.
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_gesture_pwd);
        context = this;
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(this);
        boolean fingerprint = fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
        findViewById(R.id.tv_confirm).setOnClickListener(new GuideGesturePwdClickListener(0, this));
        View openFingerprint = findViewById(R.id.btn_open_fingerprint);
        openFingerprint.setVisibility(fingerprint ? View.VISIBLE : View.GONE);
        openFingerprint.setOnClickListener(new GuideGesturePwdClickListener(1, this));
        findViewById(R.id.tv_cancel).setOnClickListener(new GuideGesturePwdClickListener(2, this));
    }
}
