/*
 * Connects a DecoratedBarcodeView to its activity. initializeFromIntent applies the saved
 * orientation and the intent's scan settings, and onResume restarts the preview and the inactivity
 * countdown. On a decoded code, the callback pauses the view, beeps, sets RESULT_OK with the
 * library's result intent and calls close. close finishes the activity unless destroyed is set or
 * the activity is already finishing.
 */
package app.scanner.capture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.client.android.BeepManager;
import com.google.zxing.client.android.InactivityTimer;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Drives the scanning screen's barcode view: applies the scan intent's options, decodes one code,
 * beeps, and returns it to the caller in the form IntentIntegrator.parseActivityResult reads
 * (the library's result intent), then finishes. The screen closes itself after a long inactivity.
 */
public class CaptureManager {
    public final Activity activity;
    public final DecoratedBarcodeView barcodeView;
    public final InactivityTimer inactivityTimer;
    public final Beeper beepManager;
    /**
     * Checked by close. While it is true, neither a scan nor the inactivity timer finishes the
     * activity.
     */
    public boolean destroyed;
    /** Requested orientation kept across a restart, -1 when not locked. */
    public int orientationLock = -1;

    public final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // The view is paused first, so decoding stops while the result is being delivered.
            barcodeView.pause();
            beepManager.playBeepSoundAndVibrate();
            // The null second argument adds no barcode image path to the result intent.
            Intent data = com.journeyapps.barcodescanner.CaptureManager.resultIntent(result, null);
            activity.setResult(Activity.RESULT_OK, data);
            close();
        }
    };

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        this.activity = activity;
        this.barcodeView = barcodeView;
        // The timer ends in close, the same path a finished scan takes.
        this.inactivityTimer = new InactivityTimer(activity, this::close);
        this.beepManager = new Beeper(new BeepManager(activity));
    }

    public void initializeFromIntent(Intent intent, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A lock saved by the previous instance takes over. With no saved state the field
            // stays -1 and the orientation is left unchanged.
            orientationLock = savedInstanceState.getInt("SAVED_ORIENTATION_LOCK", -1);
        }
        if (orientationLock != -1) {
            activity.setRequestedOrientation(orientationLock);
        }
        if (intent != null) {
            // A null intent leaves the view's scan settings untouched.
            barcodeView.initializeFromIntent(intent);
        }
    }

    public void onResume() {
        barcodeView.resume();
        inactivityTimer.start();
    }

    /** The scan beep; close() is for the screen's pause (each beep releases its own player). */
    public static final class Beeper {
        private final BeepManager manager;

        Beeper(BeepManager manager) {
            this.manager = manager;
        }

        public void playBeepSoundAndVibrate() {
            manager.playBeepSoundAndVibrate();
        }

        public void close() {
        }
    }

    private void close() {
        // The isFinishing test stops a second finish when both a scan and the timer reach close.
        if (!destroyed && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
