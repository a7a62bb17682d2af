/*
 * Fingerprint screen with two modes read from the launch intent. Setup records the sign-in choice,
 * while unlock resumes the pending SingleCall. onCreate reads the extras and builds the shared
 * AuthCallBack around onFingerprintMatched. It also builds a scanning dialog whose cancel button
 * stops the scan, then wires four controls to one listener by index. The dialog, the match handler
 * and onDestroy all touch cancellationSignal, and each step that ends a scan nulls it so no later
 * cancel runs twice.
 */
package com.garvarex.exchange.ui.new_ui.revision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.new_ui.NewBaseActivity;
import com.garvarex.exchange.util.clasp.SingleCall;
import com.timmy.tdialog.TDialog;

import app.market.coin.LoginManager;
import unnamed.TouchIdClickListener;

/**
 * Fingerprint (authType 0) sign-in with the device's sensor. Opened to turn it on (setup, after
 * login from the gesture guide): a matching finger sets the login type to fingerprint. Opened to
 * unlock: a matching finger lets the waiting call go on. "Use password" goes to login.
 */
public class TouchIDFaceIDActivity extends NewBaseActivity {
    /**
     * Intent keys that start() writes and onCreate reads back.
     */
    public static final String EXTRA_AUTH_TYPE = "auth_type";
    public static final String EXTRA_SETUP = "auth_setup";

    public Context context;
    public FingerprintManagerCompat fingerprintManager;
    public CancellationSignal cancellationSignal;
    public AuthCallBack authCallBack;
    /** 0 fingerprint. */
    public int authType;
    /** The "scanning" dialog shown while the sensor waits for a finger. */
    public TDialog dialog;
    /**
     * True when opened to turn fingerprint sign-in on. It picks the title, hides the password way
     * out and decides what a match does.
     */
    public boolean setup;

    public static void start(Context context, int authType, boolean setup) {
        Intent intent = new Intent(context, TouchIDFaceIDActivity.class);
        intent.putExtra(EXTRA_AUTH_TYPE, authType);
        intent.putExtra(EXTRA_SETUP, setup);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_id_face_id);
        context = this;
        fingerprintManager = FingerprintManagerCompat.from(this);
        // A launch without extras falls back to fingerprint and unlock mode.
        authType = getIntent().getIntExtra(EXTRA_AUTH_TYPE, 0);
        setup = getIntent().getBooleanExtra(EXTRA_SETUP, false);
        authCallBack = new AuthCallBack(this, this::onFingerprintMatched);
        dialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_fingerprint_scan)
                .setScreenWidthAspect(this, 0.8f)
                .setGravity(Gravity.CENTER)
                .setTag("TDialog")
                .addOnClickListener(R.id.btn_cancel_fingerprint)
                .setOnViewClickListener((holder, view, tDialog) -> {
                    // Nulling the signal after the cancel keeps onDestroy from cancelling it a
                    // second time.
                    if (cancellationSignal != null) {
                        cancellationSignal.cancel();
                        cancellationSignal = null;
                    }
                    // The state-loss variant lets the dialog close even after the activity has
                    // saved its state.
                    tDialog.dismissAllowingStateLoss();
                })
                .create();
        ((TextView) findViewById(R.id.tv_title_touch)).setText(
                getString(setup ? R.string.fingerprint_setup_title : R.string.fingerprint_unlock_title));
        findViewById(R.id.iv_close).setOnClickListener(new TouchIdClickListener(0, this));
        findViewById(R.id.rl_fingerprint).setOnClickListener(new TouchIdClickListener(1, this));
        findViewById(R.id.btn_open_fingerprint).setOnClickListener(new TouchIdClickListener(2, this));
        View usePassword = findViewById(R.id.tv_cancel);
        usePassword.setVisibility(setup ? View.GONE : View.VISIBLE);
        usePassword.setOnClickListener(new TouchIdClickListener(3, this));
    }

    /** A matching finger: turn fingerprint sign-in on, or let the waiting call go on. */
    void onFingerprintMatched() {
        cancellationSignal = null;
        // The dialog is dismissed only while it is attached, so a match with no dialog showing
        // skips this step.
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
        // Setup only records the sign-in type and never resumes a queued call, while unlock does
        // the reverse.
        if (setup) {
            LoginManager.getInstance().setAuthType(1);
        } else {
            SingleCall.Companion.getInstance().runNext();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        super.onDestroy();
    }
}
