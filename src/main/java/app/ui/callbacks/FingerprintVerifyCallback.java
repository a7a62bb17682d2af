/*
 * Handles the password prompt shown when fingerprint login is being turned on in the safety
 * settings screen. The typed text is checked against the login password held by LoginManager: a
 * match sets the auth type to 1 and shows a success snackbar, and a mismatch leaves the auth type
 * alone and shows an error. In every outcome, cancel included, the fingerprint switch and the
 * activity's styling for it are worked out again from LoginManager's stored auth type, not from
 * the switch's own state. The switch therefore always ends up showing what is actually stored, and
 * auth type 1 is the only value read as fingerprint on.
 */
package app.ui.callbacks;

import android.view.Window;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.LoginInfo;
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity;

import app.verify.dialog.ExchangeDialogs;
import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import r2.j.b.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FingerprintVerifyCallback implements ExchangeDialogs.OnStringActionListener {
    public final SafetySettingActivity activity;

    public FingerprintVerifyCallback(SafetySettingActivity safetySettingActivity) {
        this.activity = safetySettingActivity;
    }

    /**
     * Cancel undoes the user's tap. The switch goes back to checked only if the stored auth type
     * is already 1, so turning fingerprint on and then cancelling returns the switch to off.
     */
    public void onCancel() {
        Switch switch_fingerprint_pwd = (Switch) this.activity.findCachedViewById(R.id.switch_fingerprint_pwd);
        Intrinsics.b(switch_fingerprint_pwd, "switch_fingerprint_pwd");
        LoginManager instance = LoginManager.getInstance();
        Intrinsics.b(instance, "LoginManager.getInstance()");
        boolean z = true;
        // setChecked moves the control itself. updateSwitch then gets the same boolean so the
        // activity can refresh its own presentation of that switch; both must be called to keep
        // them in step.
        switch_fingerprint_pwd.setChecked(instance.getAuthType() == 1);
        SafetySettingActivity safetySettingActivity = this.activity;
        Switch switch_fingerprint_pwd2 = (Switch) safetySettingActivity.findCachedViewById(R.id.switch_fingerprint_pwd);
        Intrinsics.b(switch_fingerprint_pwd2, "switch_fingerprint_pwd");
        LoginManager instance2 = LoginManager.getInstance();
        Intrinsics.b(instance2, "LoginManager.getInstance()");
        if (instance2.getAuthType() != 1) {
            z = false;
        }
        safetySettingActivity.updateSwitch(switch_fingerprint_pwd2, z);
    }

    public void onText(@NotNull String str) {
        Intrinsics.f(str, "content");
        // The dialog is dismissed before the check, so it closes whether or not the password
        // matches; a null dialog is skipped.
        DialogFragment dialogFragment = this.activity.dialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        LoginManager instance = LoginManager.getInstance();
        Intrinsics.b(instance, "LoginManager.getInstance()");
        LoginInfo loginInfo = instance.getLoginInfo();
        Intrinsics.b(loginInfo, "LoginManager.getInstance().loginInfo");
        boolean z = false;
        // The typed text must equal the stored login password exactly; it is not trimmed or
        // changed in any way first.
        if (Intrinsics.areEqual(str, loginInfo.getLoginPwd())) {
            SnackbarHelper snackbarHelper = SnackbarHelper.instance;
            Window window = this.activity.getWindow();
            snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.exchange_msg_setFingerSuccess), true);
            // The auth type is stored before the switch is refreshed, so the getAuthType reads
            // that follow return 1 and the switch shows checked.
            LoginManager.getInstance().setAuthType(1);
            Switch switch_fingerprint_pwd = (Switch) this.activity.findCachedViewById(R.id.switch_fingerprint_pwd);
            Intrinsics.b(switch_fingerprint_pwd, "switch_fingerprint_pwd");
            LoginManager instance2 = LoginManager.getInstance();
            Intrinsics.b(instance2, "LoginManager.getInstance()");
            switch_fingerprint_pwd.setChecked(instance2.getAuthType() == 1);
            SafetySettingActivity safetySettingActivity = this.activity;
            Switch switch_fingerprint_pwd2 = (Switch) safetySettingActivity.findCachedViewById(R.id.switch_fingerprint_pwd);
            Intrinsics.b(switch_fingerprint_pwd2, "switch_fingerprint_pwd");
            LoginManager instance3 = LoginManager.getInstance();
            Intrinsics.b(instance3, "LoginManager.getInstance()");
            if (instance3.getAuthType() == 1) {
                z = true;
            }
            safetySettingActivity.updateSwitch(switch_fingerprint_pwd2, z);
            return;
        }
        SnackbarHelper snackbarHelper2 = SnackbarHelper.instance;
        Window window2 = this.activity.getWindow();
        // On a mismatch the auth type is not touched, so the switch falls back to whatever was
        // stored before the attempt, normally off.
        snackbarHelper2.showSnackbar(window2 != null ? window2.getDecorView() : null, this.activity.getString(R.string.exchange_error_nowCheckPwd), false);
        Switch switch_fingerprint_pwd3 = (Switch) this.activity.findCachedViewById(R.id.switch_fingerprint_pwd);
        Intrinsics.b(switch_fingerprint_pwd3, "switch_fingerprint_pwd");
        LoginManager instance4 = LoginManager.getInstance();
        Intrinsics.b(instance4, "LoginManager.getInstance()");
        switch_fingerprint_pwd3.setChecked(instance4.getAuthType() == 1);
        SafetySettingActivity safetySettingActivity2 = this.activity;
        Switch switch_fingerprint_pwd4 = (Switch) safetySettingActivity2.findCachedViewById(R.id.switch_fingerprint_pwd);
        Intrinsics.b(switch_fingerprint_pwd4, "switch_fingerprint_pwd");
        LoginManager instance5 = LoginManager.getInstance();
        Intrinsics.b(instance5, "LoginManager.getInstance()");
        if (instance5.getAuthType() == 1) {
            z = true;
        }
        safetySettingActivity2.updateSwitch(switch_fingerprint_pwd4, z);
    }
}
