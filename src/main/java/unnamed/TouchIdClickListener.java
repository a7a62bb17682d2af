/*
 * Click listener for the buttons of a TouchIDFaceIDActivity. Kind 0 cancels any pending
 * authentication and closes the screen, and kind 3 closes it, cancels, then opens login. Kinds 1
 * and 2 run the same steps: when authType is 0 they make sure a CancellationSignal exists, start
 * fingerprint authentication through FingerprintManagerCompat with a new crypto object and the
 * activity's callback, then call m on the activity's dialog. The activity's cancellationSignal
 * field is shared state, created by the authentication branches and cancelled by the closing ones.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import app.util.CryptoObjectHelper;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;
import com.garvarex.exchange.ui.new_ui.revision.AuthCallBack;
import com.garvarex.exchange.ui.new_ui.revision.TouchIDFaceIDActivity;
import com.timmy.tdialog.TDialog;
import r2.j.b.Intrinsics;

public final class TouchIdClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Always cast to TouchIDFaceIDActivity; its cancellationSignal, fingerprintManager,
     * authCallBack, dialog and context fields are read at click time, not captured here.
     */
    public final Object activity;

    public TouchIdClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                CancellationSignal cancellationSignal = ((TouchIDFaceIDActivity) this.activity).cancellationSignal;
                // Null when no authentication was started, and then there is nothing to cancel.
                if (cancellationSignal != null) {
                    cancellationSignal.cancel();
                }
                ((TouchIDFaceIDActivity) this.activity).finish();
                return;
            case 1:
                // With any other authType this click does nothing.
                if (((TouchIDFaceIDActivity) this.activity).authType == 0) {
                    CryptoObjectHelper cryptoHelper = new CryptoObjectHelper();
                    // An existing signal is kept, so a later close cancels the same request that
                    // this click starts.
                    if (((TouchIDFaceIDActivity) this.activity).cancellationSignal == null) {
                        ((TouchIDFaceIDActivity) this.activity).cancellationSignal = new CancellationSignal();
                    }
                    try {
                        FingerprintManagerCompat fingerprintManager = ((TouchIDFaceIDActivity) this.activity).fingerprintManager;
                        // The throw null here is a NullPointerException raised inside the try, so
                        // the catch below prints it and execution still goes on to the dialog
                        // step.
                        if (fingerprintManager == null) {
                            Intrinsics.m("fingerprintManager");
                            throw null;
                        }
                        // Built inside the try, so if createCryptoObject throws an Exception it is
                        // only printed and the dialog step still runs.
                        FingerprintManagerCompat.CryptoObject cryptoObject = cryptoHelper.createCryptoObject();
                        CancellationSignal cancellationSignal2 = ((TouchIDFaceIDActivity) this.activity).cancellationSignal;
                        if (cancellationSignal2 == null) {
                            // Returning here, or when authCallBack is null, skips the dialog step;
                            // only a started authentication or a caught exception reaches it.
                            return;
                        }
                        AuthCallBack authCallBack = ((TouchIDFaceIDActivity) this.activity).authCallBack;
                        if (authCallBack != null) {
                            // Under the FingerprintManagerCompat API, 0 is the flags argument and
                            // the final null is the optional Handler.
                            fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal2, authCallBack, null);
                        } else {
                            return;
                        }
                    } catch (Exception error) {
                        // Failures are only logged; nothing is shown to the user.
                        error.printStackTrace();
                    }
                    TDialog tDialog = ((TouchIDFaceIDActivity) this.activity).dialog;
                    if (tDialog != null) {
                        tDialog.m();
                    }
                }
                return;
            case 2:
                // Same steps as kind 1.
                if (((TouchIDFaceIDActivity) this.activity).authType == 0) {
                    CryptoObjectHelper cryptoHelper2 = new CryptoObjectHelper();
                    if (((TouchIDFaceIDActivity) this.activity).cancellationSignal == null) {
                        ((TouchIDFaceIDActivity) this.activity).cancellationSignal = new CancellationSignal();
                    }
                    try {
                        FingerprintManagerCompat fingerprintManager2 = ((TouchIDFaceIDActivity) this.activity).fingerprintManager;
                        if (fingerprintManager2 == null) {
                            Intrinsics.m("fingerprintManager");
                            throw null;
                        }
                        FingerprintManagerCompat.CryptoObject cryptoObject2 = cryptoHelper2.createCryptoObject();
                        CancellationSignal cancellationSignal3 = ((TouchIDFaceIDActivity) this.activity).cancellationSignal;
                        if (cancellationSignal3 == null) {
                            return;
                        }
                        AuthCallBack authCallBack2 = ((TouchIDFaceIDActivity) this.activity).authCallBack;
                        if (authCallBack2 != null) {
                            fingerprintManager2.authenticate(cryptoObject2, 0, cancellationSignal3, authCallBack2, null);
                        } else {
                            return;
                        }
                    } catch (Exception error2) {
                        error2.printStackTrace();
                    }
                    TDialog tDialog2 = ((TouchIDFaceIDActivity) this.activity).dialog;
                    if (tDialog2 != null) {
                        tDialog2.m();
                    }
                }
                return;
            case 3:
                ((TouchIDFaceIDActivity) this.activity).finish();
                CancellationSignal cancellationSignal4 = ((TouchIDFaceIDActivity) this.activity).cancellationSignal;
                if (cancellationSignal4 != null) {
                    cancellationSignal4.cancel();
                }
                Context context = ((TouchIDFaceIDActivity) this.activity).context;
                // If context was never set, the signal has already been cancelled but login is not
                // launched, and a NullPointerException is thrown.
                if (context == null) {
                    Intrinsics.m("context");
                    throw null;
                }
                LoginActivity.launch(context);
                return;
            default:
                // Any kind outside 0 to 3 throws a NullPointerException.
                throw null;
        }
    }
}
