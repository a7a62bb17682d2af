/*
 * Shows and edits the account's security settings. onCreate wires each row and the gesture and
 * fingerprint switches to their listeners. Each onResume calls showStates, which reads the cached
 * user info from LoginManager for the phone, e-mail, SMS-check and Google states, and reads the
 * stored gesture password and auth type for the switches. toggleGesture opens the security
 * verification dialog, keeps it in confirmDialog and passes what is entered to
 * GesturePwdSetCallback.
 */
package com.garvarex.exchange.ui.new_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.DialogFragment;

import com.garvarex.exchange.R;
import com.timmy.tdialog.TDialog;

import app.market.coin.LoginManager;
import app.ui.callbacks.GesturePwdSetCallback;
import app.ui.callbacks.GestureSwitchListener;
import app.ui.callbacks.ResetPwdClickListener;
import app.ui.callbacks.SafetyFingerprintSwitchListener;
import app.ui.callbacks.VerifyActionClickListener;
import app.verify.dialog.ExchangeDialogs;
import unnamed.SafetySettingClickListener;

/**
 * Security settings: the state of each check (mobile, e-mail, Google, SMS check, gesture and
 * fingerprint switches) from the cached user info, and the rows that open their screens.
 */
public class SafetySettingActivity extends NewBaseActivity {
    public Context context;
    /**
     * Created in onCreate, so it is null before that.
     */
    public FingerprintManagerCompat fingerprintManager;
    /** The fingerprint password dialog. */
    public TDialog dialog;
    public DialogFragment dialogFragment;
    /** The verification dialog of the gesture switch. */
    public DialogFragment confirmDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SafetySettingActivity.class));
    }

    /** Asks for password and codes, then turns the gesture password on or off. */
    public static void toggleGesture(SafetySettingActivity activity, boolean enable) {
        // The callback is given the requested state before the dialog opens.
        GesturePwdSetCallback callback = new GesturePwdSetCallback(activity, enable);
        activity.confirmDialog = ExchangeDialogs.Companion.showSecurityVerifyDialog(activity, 0,
                new ExchangeDialogs.OnQuadStringListener() {
                    @Override
                    public void onSubmit(String phoneCode, String emailCode, String password, String googleCode) {
                        // The dialog hands over the password before the Google code, but the
                        // callback takes them the other way round, so the order here must stay
                        // swapped.
                        callback.onSubmitCallback(phoneCode, emailCode, googleCode, password);
                    }
                }, 1, true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_setting);
        context = this;
        fingerprintManager = FingerprintManagerCompat.from(this);
        // A row and its text view get the same listener class, told apart only by the number
        // passed.
        findViewById(R.id.rl_phone).setOnClickListener(new SafetySettingClickListener(0, this));
        findViewById(R.id.tv_phone).setOnClickListener(new SafetySettingClickListener(1, this));
        findViewById(R.id.tv_email_account).setOnClickListener(new SafetySettingClickListener(2, this));
        findViewById(R.id.rl_email).setOnClickListener(new SafetySettingClickListener(3, this));
        findViewById(R.id.tv_google).setOnClickListener(new VerifyActionClickListener(this, 0));
        findViewById(R.id.rl_google_verify).setOnClickListener(new VerifyActionClickListener(this, 1));
        findViewById(R.id.ll_login_pwd).setOnClickListener(new ResetPwdClickListener(this));
        ((Switch) findViewById(R.id.switch_gesture_pwd)).setOnCheckedChangeListener(new GestureSwitchListener(this));
        ((Switch) findViewById(R.id.switch_fingerprint_pwd)).setOnCheckedChangeListener(new SafetyFingerprintSwitchListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume, so states changed on the screens these rows open show on
        // return.
        showStates();
    }

    public com.garvarex.exchange.bean.UserInfoData getUserInfo() {
        return LoginManager.getInstance().getUserInfo();
    }

    private void showStates() {
        com.garvarex.exchange.bean.UserInfoData info = getUserInfo();
        if (info == null) {
            // With no cached user info the views stay as laid out.
            return;
        }
        // A null or empty number or address shows the not_certified text. The SMS-check and Google
        // titles are selected only when their flag is exactly 1.
        String mobile = info.getMobileNumber();
        String email = info.getEmail();
        ((TextView) findViewById(R.id.tv_phone)).setText(mobile == null || mobile.isEmpty() ? getString(R.string.not_certified) : mobile);
        ((TextView) findViewById(R.id.tv_email_account)).setText(email == null || email.isEmpty() ? getString(R.string.not_certified) : email);
        ((TextView) findViewById(R.id.tv_phone_title)).setSelected(info.isOpenMobileCheck() == 1);
        ((TextView) findViewById(R.id.tv_google_title)).setSelected(info.getGoogleStatus() == 1);
        Switch gesture = (Switch) findViewById(R.id.switch_gesture_pwd);
        String gesturePwd = LoginManager.getInstance().getGesturePwd();
        // The gesture password counts as on when a non-empty one is stored.
        boolean gestureOn = gesturePwd != null && !gesturePwd.isEmpty();
        // setChecked runs the GestureSwitchListener set in onCreate when the state actually
        // changes.
        gesture.setChecked(gestureOn);
        updateSwitch(gesture, gestureOn);
        Switch fingerprint = (Switch) findViewById(R.id.switch_fingerprint_pwd);
        // Fingerprint is on only when the stored auth type is 1.
        boolean fingerOn = LoginManager.getInstance().getAuthType() == 1;
        fingerprint.setChecked(fingerOn);
        updateSwitch(fingerprint, fingerOn);
    }

    /** Shows a switch's state in its track colour. */
    public void updateSwitch(Switch view, boolean on) {
        // On draws the switch fully opaque, off draws it at 0.6 alpha.
        view.setAlpha(on ? 1f : 0.6f);
    }

    public void updateSwitchState(Switch view, boolean on) {
        // Same as updateSwitch.
        updateSwitch(view, on);
    }
}
