/*
 * Screen that unlocks with a fingerprint before the pending app-wide call resumes. onCreate gives
 * its three controls one click listener, told apart by index. It also builds the callback whose
 * success action resumes the SingleCall chain and closes the screen with RESULT_OK. The
 * cancellation signal is the state shared with the listener, and onDestroy cancels any signal
 * still held.
 */
package com.garvarex.exchange.ui.new_ui.revision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.new_ui.NewBaseActivity;
import com.garvarex.exchange.util.clasp.SingleCall;

import unnamed.FingerprintClickListener;

/**
 * Fingerprint unlock: scan (the device's sensor), cancel the scan, or go to the Touch ID screen.
 * A matching finger lets the waiting call go on and closes the screen.
 */
public class FingerprintActivity extends NewBaseActivity {
    public Context context;
    public FingerprintManagerCompat fingerprintManager;
    public CancellationSignal cancellationSignal;
    public AuthCallBack authCallBack;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FingerprintActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        context = this;
        fingerprintManager = FingerprintManagerCompat.from(this);
        // Clearing the signal first keeps onDestroy, which runs after finish(), from cancelling a
        // scan that already succeeded.
        authCallBack = new AuthCallBack(this, () -> {
            cancellationSignal = null;
            SingleCall.Companion.getInstance().runNext();
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.btn_open_fingerprint).setOnClickListener(new FingerprintClickListener(0, this));
        findViewById(R.id.btn_cancel_fingerprint).setOnClickListener(new FingerprintClickListener(1, this));
        findViewById(R.id.tv_title_touch).setOnClickListener(new FingerprintClickListener(2, this));
    }

    @Override
    protected void onDestroy() {
        // Stops a scan still running when the screen goes away, so the sensor stops listening for
        // a closed screen.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        super.onDestroy();
    }
}
