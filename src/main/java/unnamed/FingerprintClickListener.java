/*
 * Handles clicks on the fingerprint screen, using a kind fixed at construction to pick one of
 * three actions on the FingerprintActivity host. Kind 0 starts a fingerprint scan, kind 1 cancels
 * a scan, and kind 2 opens TouchIDFaceIDActivity. Kinds 0 and 1 share the host's
 * cancellationSignal, so a cancel click triggers the signal that the last start click handed to
 * the manager. Each kind reads its state from the host on every click, so nothing is cached in the
 * listener except the kind and the host.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import app.util.CryptoObjectHelper;
import app.common.CommonUtils;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.new_ui.revision.AuthCallBack;
import com.garvarex.exchange.ui.new_ui.revision.FingerprintActivity;
import com.garvarex.exchange.ui.new_ui.revision.TouchIDFaceIDActivity;

import kotlin.jvm.internal.Intrinsics;
import com.garvarex.exchange.R;

public final class FingerprintClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // Any exception from building the crypto object or starting authentication ends in
                // the catch below. The user then sees the unavailable message instead of the
                // scan-started one.
                try {
                    CryptoObjectHelper crypto = new CryptoObjectHelper();
                    // The signal is created only when none exists, so repeated start clicks reuse
                    // one object, and that object is the one kind 1 cancels.
                    if (((FingerprintActivity) this.host).cancellationSignal == null) {
                        ((FingerprintActivity) this.host).cancellationSignal = new CancellationSignal();
                    }
                    FingerprintManagerCompat manager = ((FingerprintActivity) this.host).fingerprintManager;
                    if (manager == null) {
                        // An unset manager throws a runtime exception here. The catch below takes
                        // it, so the user gets the unavailable toast rather than a crash.
                        Intrinsics.throwUninitializedPropertyAccessException("fingerprintManager");
                    }
                    FingerprintManagerCompat.CryptoObject cryptoObject = crypto.createCryptoObject();
                    CancellationSignal signal = ((FingerprintActivity) this.host).cancellationSignal;
                    AuthCallBack callBack = ((FingerprintActivity) this.host).authCallBack;
                    if (callBack == null) {
                        // A null authCallBack also throws, and it lands in the same catch.
                        Intrinsics.throwNpe();
                    }
                    // Passes flags of 0 and a null handler; the result of the scan is delivered to
                    // the host's authCallBack.
                    manager.authenticate(cryptoObject, 0, signal, callBack, null);
                    // The started toast is shown only after authenticate returns without throwing.
                    String tips = ((FingerprintActivity) this.host).getString(R.string.fingerprint_scan_started);
                    CommonUtils.showToast(MalFinanceApp.appContext, tips);
                    return;
                } catch (Exception e) {
                    String errorTips = ((FingerprintActivity) this.host).getString(R.string.fingerprint_unavailable);
                    CommonUtils.showToast(MalFinanceApp.appContext, errorTips);
                    return;
                }
            case 1:
                // Cancelling before any scan has created a signal does nothing.
                if (((FingerprintActivity) this.host).cancellationSignal != null) {
                    ((FingerprintActivity) this.host).cancellationSignal.cancel();
                    return;
                }
                return;
            case 2:
                Context context = ((FingerprintActivity) this.host).context;
                if (context != null) {
                    // Opens the Touch ID/Face ID page with 0 and false; the gesture guide listener
                    // makes the same call with true.
                    TouchIDFaceIDActivity.start(context, 0, false);
                    return;
                }
                // Without a context, the click fails with an uninitialized-property exception, and
                // the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }

    public FingerprintClickListener(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }
}
