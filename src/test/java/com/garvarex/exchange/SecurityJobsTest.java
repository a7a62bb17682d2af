/*
 * Robolectric tests that drive the security settings, reached through the homepage avatar and the
 * personal centre, against a local ExchangeServer with one e-mail account. start() clears the
 * session, gesture and auth type that the process-wide LoginManager keeps between tests, then
 * signs in, and stop() hands the server to AppSession.stop. Where a test needs a bound mobile or
 * Google, it sets that on the server, refreshes the app's user info and waits for it before
 * opening screens. Codes the app asks for are read back from the server, and results are checked
 * on the switches and in the server's record.
 */
package com.garvarex.exchange;

import static com.garvarex.exchange.AppSession.logIn;
import static com.garvarex.exchange.AppSession.next;
import static com.garvarex.exchange.AppSession.texts;
import static com.garvarex.exchange.AppSession.swipe;
import static com.garvarex.exchange.AppSession.waitFor;
import static com.garvarex.exchange.AppSession.type;
import static com.garvarex.exchange.AppSession.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import app.market.coin.LoginManager;
import com.garvarex.exchange.new_version.activity.login.GesturesPasswordActivity;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;
import com.garvarex.exchange.new_version.activity.login.SingleVerificationActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.BindMobileOrEmailActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.NewVerifyActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.SetOrModifyPwdActivity;
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import com.garvarex.exchange.ui.new_ui.revision.GuideGesturePwdActivity;
import com.garvarex.exchange.ui.new_ui.revision.TouchIDFaceIDActivity;
import com.wangnan.library.GestureLockView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import server.ExchangeServer;

/** Security-settings jobs from the personal centre's security row against the replacement server (A7-A14). */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobsTest {
    /**
     * Account created on the server in start() and signed in with, and the key used to read its
     * server record.
     */
    private static final String EMAIL = "sam@example.com";
    private ExchangeServer server;
    private MainActivity main;

    @Before
    public void start() {
        server = ExchangeServer.start(18080, 18081);
        server.addUser(EMAIL, "Secret123");
        // The app's store outlives a test in this process: drop an earlier test's session and gesture, as a fresh
        // install has none.
        LoginManager.getInstance().logout();
        // Cleared along with the session so each test starts with no gesture password set.
        LoginManager.getInstance().setGesturePwd("");
        // Reset to 0 so that the fingerprint test's check for auth type 1 can only come from its
        // own steps.
        LoginManager.getInstance().setAuthType(0);
        main = logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), server, EMAIL, "Secret123");
    }

    @After
    public void stop() {
        AppSession.stop(server);
    }

    /** Homepage avatar, then the personal centre's security row. */
    private SafetySettingActivity openSecuritySettings() {
        main.findViewById(R.id.iv_personal_logo).performClick();
        PersonalCenterActivity centre = next(main, PersonalCenterActivity.class);
        centre.findViewById(R.id.aiv_safe_enter).performClick();
        // Returns the security settings screen started from the centre, failing if it was not
        // started.
        return next(centre, SafetySettingActivity.class);
    }

    /**
     * A14: on a device with an enrolled finger, signing in leads to the guide, which offers fingerprint sign-in; a
     * matching finger turns it on. The security settings' switch then turns it off, and on again with the password.
     */
    @Test
    public void turnOnFingerprintSignInWithTheSensor() {
        // The fingerprint service's shadow is set to report hardware, one enrolled finger and the
        // fingerprint system feature, so the app sees a usable sensor.
        ShadowFingerprintManager sensor = Shadow.extract(main.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // The sign-in from start() ran before the sensor existed, so the test signs out and signs
        // in again through the trade tab to reach the guide.
        LoginManager.getInstance().logout();
        tabs(main).getChildAt(2).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        type(login.findViewById(R.id.mCetAccount), EMAIL);
        type(login.findViewById(R.id.mPsvPwd), "Secret123");
        login.findViewById(R.id.mCubLogin).performClick();
        SingleVerificationActivity verify = next(login, SingleVerificationActivity.class);
        // The verification code typed is the one the server last sent to the account.
        type(verify.findViewById(R.id.mCvvVerificationCode), server.lastCode(EMAIL));
        // As used here, nextAll collects the started MainActivity and GuideGesturePwdActivity
        // keyed by class, and the guide is taken from it.
        GuideGesturePwdActivity guide = (GuideGesturePwdActivity) AppSession.nextAll(verify, MainActivity.class, GuideGesturePwdActivity.class)
                .get(GuideGesturePwdActivity.class);
        guide.findViewById(R.id.btn_open_fingerprint).performClick();
        TouchIDFaceIDActivity touch = next(guide, TouchIDFaceIDActivity.class);
        // Pressing the fingerprint row starts listening on the sensor; only after that does the
        // shadow's success call reach the app.
        touch.findViewById(R.id.rl_fingerprint).performClick();
        sensor.authenticationSucceeds();
        assertTrue(waitFor(touch::isFinishing, 5_000));
        // Auth type 1 is what the app records once fingerprint sign-in is on.
        assertEquals("fingerprint sign-in on", 1, LoginManager.getInstance().getAuthType());

        SafetySettingActivity safety = openSecuritySettings();
        Switch finger = safety.findViewById(R.id.switch_fingerprint_pwd);
        // Marked pressed first, as a touch would leave it, before each click toggles the switch.
        finger.setPressed(true);
        finger.performClick();
        // Turning it off takes effect at once, with no sheet.
        assertFalse(finger.isChecked());
        finger.performClick();
        assertTrue("the switch waits for the password", finger.isChecked());
        // The sheet that asks for the login password before fingerprint sign-in is turned back on.
        View sheet = AppSession.dialogOf(safety);
        type(sheet.findViewById(R.id.security_pass), "Secret123");
        sheet.findViewById(R.id.tv_ok).performClick();
        assertTrue(waitFor(() -> finger.isChecked() && LoginManager.getInstance().getAuthType() == 1, 5_000));
        // The sheet leaves the window once the password is accepted.
        assertTrue("the sheet closes", waitFor(() -> !sheet.isAttachedToWindow(), 5_000));
    }

    /** The settings show each check's state: e-mail bound, no mobile, Google off, no gesture. */
    @Test
    public void securitySettingsShowEachCheck() {
        SafetySettingActivity safety = openSecuritySettings();
        View screen = safety.getWindow().getDecorView();
        assertTrue(texts(screen), texts(screen).contains(EMAIL));
        // The mobile row reads Not certified because the account has only an e-mail.
        assertEquals("no mobile bound", "Not certified", ((TextView) safety.findViewById(R.id.tv_phone)).getText().toString());
        assertFalse("Google off", safety.findViewById(R.id.tv_google_title).isSelected());
        assertFalse("no gesture", ((Switch) safety.findViewById(R.id.switch_gesture_pwd)).isChecked());
        // Each of these four rows must be visible and carry some text; the whole screen's texts
        // are the failure message.
        for (int row : new int[]{R.id.rl_phone, R.id.rl_google_verify, R.id.switch_gesture_pwd, R.id.switch_fingerprint_pwd}) {
            View shown = safety.findViewById(row);
            assertTrue(texts(screen), shown.isShown() && !texts(shown).isEmpty());
        }
        // The labels for both checks must appear somewhere on the screen.
        assertTrue(texts(screen), texts(screen).contains("SMS verification on/off") && texts(screen).contains("Google verification on/off"));
    }

    /** The mobile row opens the bind screen; the code sent to the new number binds it and the settings show it. */
    @Test
    public void bindAMobileNumber() {
        SafetySettingActivity safety = openSecuritySettings();
        safety.findViewById(R.id.tv_phone).performClick();
        BindMobileOrEmailActivity bind = next(safety, BindMobileOrEmailActivity.class);
        type(bind.findViewById(R.id.et_input), "5551234567");
        bind.findViewById(R.id.cub_submit).performClick();
        // The code sheet opens after submit, while the code is sent through the server, so the
        // next line polls until the server has one for the number.
        View dialog = AppSession.dialogOf(bind);
        assertTrue(waitFor(() -> server.lastCode("5551234567") != null, 10_000));
        // The code the server sent is typed into the sheet.
        type(dialog.findViewById(R.id.cv_mobile_code_one), server.lastCode("5551234567"));
        dialog.findViewById(R.id.btn_next_one).performClick();
        assertTrue(waitFor(bind::isFinishing, 10_000));
        // The server record now holds the new number.
        assertEquals("5551234567", server.account(EMAIL).get("mobileNumber"));
    }

    /** The e-mail row opens the bind screen; the code sent to the new address binds it. */
    @Test
    public void bindAnEmailAddress() {
        String address = "sam.new@example.com";
        SafetySettingActivity safety = openSecuritySettings();
        safety.findViewById(R.id.tv_email_account).performClick();
        BindMobileOrEmailActivity bind = next(safety, BindMobileOrEmailActivity.class);
        type(bind.findViewById(R.id.et_input), address);
        bind.findViewById(R.id.cub_submit).performClick();
        View dialog = AppSession.dialogOf(bind);
        assertTrue(waitFor(() -> server.lastCode(address) != null, 10_000));
        // The e-mail code sheet uses its own ids, public_email_code and btn_submit, not the mobile
        // sheet's.
        type(dialog.findViewById(R.id.public_email_code), server.lastCode(address));
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(bind::isFinishing, 10_000));
        // The record is looked up by the new address, since that is now the account's e-mail.
        assertEquals(address, server.account(address).get("email"));
    }

    /** The Google row shows a new key; its authenticator code and the login password bind it. */
    @Test
    public void bindTheGoogleAuthenticator() {
        SafetySettingActivity safety = openSecuritySettings();
        safety.findViewById(R.id.tv_google).performClick();
        GoogleValidationActivity google = next(safety, GoogleValidationActivity.class);
        TextView key = google.findViewById(R.id.tv_google_code);
        // The key text arrives from the server after the screen opens, so it is polled until
        // non-empty.
        assertTrue(waitFor(() -> key.getText().length() > 0, 10_000));
        // The code is computed from the shown key, as an authenticator app would.
        type(google.findViewById(R.id.cet_view), ExchangeServer.googleCodeForKey(key.getText().toString()));
        type(google.findViewById(R.id.pwd_login_pwd), "Secret123");
        google.findViewById(R.id.cub_next).performClick();
        assertTrue(waitFor(google::isFinishing, 10_000));
        // googleStatus reads 1 on the server once the authenticator is bound.
        assertEquals("1", server.account(EMAIL).get("googleStatus"));
    }

    /**
     * With a mobile and Google bound, the Google-check sheet refuses an empty code; the SMS-check sheet refuses an
     * empty SMS code, then turns SMS checks off after both codes.
     */
    @Test
    public void turnSmsVerificationOff() {
        // The mobile and Google are bound on the server directly, then the app's cached user info
        // is refreshed and awaited, so both checks open in the on state.
        server.bindMobile(EMAIL, "1", "5550001111");
        server.enableGoogle(EMAIL);
        LoginManager.getInstance().refresh();
        assertTrue(waitFor(() -> LoginManager.getInstance().getUserInfo().getGoogleStatus() == 1, 10_000));
        SafetySettingActivity safety = openSecuritySettings();
        // The Google check's screen is opened and its switch pressed off.
        NewVerifyActivity googleOff = pressCheckSwitchOff(safety, R.id.rl_google_verify);
        View googleSheet = AppSession.dialogOf(googleOff);
        // Confirming with the code field empty must raise the business_error_1220 text as the
        // latest toast and leave the sheet attached.
        googleSheet.findViewById(R.id.tv_ok).performClick();
        assertEquals(googleOff.getString(R.string.business_error_1220), ShadowToast.getTextOfLatestToast());
        assertFalse("the sheet stays", waitFor(() -> !googleSheet.isAttachedToWindow(), 1_000));
        // The Google screen is closed so the SMS check's screen is the next one started from the
        // settings.
        googleOff.finish();

        NewVerifyActivity verify = pressCheckSwitchOff(safety, R.id.rl_phone);
        View dialog = AppSession.dialogOf(verify);
        // Only the Google code is typed; the SMS code field is left empty.
        type(dialog.findViewById(R.id.public_pwd_code), server.googleCode(EMAIL));
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(verify.getString(R.string.input_phone_check_code), ShadowToast.getTextOfLatestToast());
        assertFalse("the sheet stays", waitFor(() -> !dialog.isAttachedToWindow(), 1_000));
        // The code view's second child is pressed to have a code sent to the bound number, which
        // the next line waits for on the server.
        ViewGroup phoneCode = dialog.findViewById(R.id.public_phone_code);
        phoneCode.getChildAt(1).performClick();
        assertTrue(waitFor(() -> server.lastCode("5550001111") != null, 10_000));
        type(phoneCode, server.lastCode("5550001111"));
        // The Google code is read from the server again just before submitting, now together with
        // the SMS code.
        type(dialog.findViewById(R.id.public_pwd_code), server.googleCode(EMAIL));
        dialog.findViewById(R.id.btn_submit).performClick();
        // The server turns the SMS check off, recorded as isOpenMobileCheck 0.
        assertTrue(waitFor(() -> "0".equals(server.account(EMAIL).get("isOpenMobileCheck")), 10_000));
    }

    /**
     * The gesture switch: the sheet refuses an empty SMS code; the password and the SMS code open the drawing screen;
     * a short gesture is refused, five points twice set it.
     */
    @Test
    public void setAGesturePassword() {
        server.bindMobile(EMAIL, "1", "5550002222");
        LoginManager.getInstance().refresh();
        // With the mobile check on, the gesture sheet asks for an SMS code as well as the
        // password.
        assertTrue(waitFor(() -> LoginManager.getInstance().getUserInfo().isOpenMobileCheck() == 1, 10_000));
        SafetySettingActivity safety = openSecuritySettings();
        // The sheet opens with the password already typed.
        View dialog = gestureSheet(safety, safety.findViewById(R.id.switch_gesture_pwd));
        // Confirming without the SMS code raises business_error_1222 and keeps the sheet.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(safety.getString(R.string.business_error_1222), ShadowToast.getTextOfLatestToast());
        assertFalse("the sheet stays", waitFor(() -> !dialog.isAttachedToWindow(), 1_000));
        ViewGroup phoneCode = dialog.findViewById(R.id.comVerifyViewPhone);
        phoneCode.getChildAt(1).performClick();
        assertTrue(waitFor(() -> server.lastCode("5550002222") != null, 10_000));
        type(phoneCode, server.lastCode("5550002222"));
        dialog.findViewById(R.id.tv_ok).performClick();
        // Password and SMS code together start the drawing screen.
        GesturesPasswordActivity draw = next(safety, GesturesPasswordActivity.class);

        GestureLockView pad = draw.findViewById(R.id.geetest_view);
        View screen = draw.getWindow().getDecorView();
        // A four-point path, 0, 1, 2 and 5, gets the too-short message.
        swipe(pad, 0, 1, 2, 5);
        String tooShort = draw.getString(R.string.gesture_password_short);
        assertTrue(waitFor(() -> texts(screen).contains(tooShort), 5_000));
        // The same five-point path twice, drawn and then confirmed, sets the gesture.
        swipe(pad, 0, 1, 2, 5, 8);
        swipe(pad, 0, 1, 2, 5, 8);
        assertTrue(waitFor(draw::isFinishing, 10_000));
        // The server records the gesture as 1 once it is set.
        assertEquals("1", server.account(EMAIL).get("gesturePwd"));
    }

    /** With e-mail only, the password alone sets a gesture; the switch then turns it off with the password. */
    @Test
    public void setAndTurnOffAGestureWithEmailOnly() {
        SafetySettingActivity safety = openSecuritySettings();
        Switch gesture = safety.findViewById(R.id.switch_gesture_pwd);
        // With no mobile bound the sheet needs only the password, so confirming it goes straight
        // to drawing.
        gestureSheet(safety, gesture).findViewById(R.id.tv_ok).performClick();
        GesturesPasswordActivity draw = next(safety, GesturesPasswordActivity.class);
        swipe(draw.findViewById(R.id.geetest_view), 0, 1, 2, 5, 8);
        swipe(draw.findViewById(R.id.geetest_view), 0, 1, 2, 5, 8);
        assertTrue(waitFor(draw::isFinishing, 10_000));
        // Back on the settings, the gesture switch reads on.
        assertTrue(gesture.isChecked());

        // A second press of the switch with the password turns it off, after which the server's
        // gesturePwd reads empty.
        gestureSheet(safety, gesture).findViewById(R.id.tv_ok).performClick();
        assertTrue(waitFor(() -> !gesture.isChecked() && "".equals(server.account(EMAIL).get("gesturePwd")), 10_000));
    }

    /** Opens the check's screen from its settings row and presses its switch, once it shows on, as a user does; its sheet then shows. */
    private static NewVerifyActivity pressCheckSwitchOff(SafetySettingActivity safety, int row) {
        safety.findViewById(row).performClick();
        NewVerifyActivity verify = next(safety, NewVerifyActivity.class);
        // The verify screen's check switch carries the id switch_gesture_pwd.
        Switch check = verify.findViewById(R.id.switch_gesture_pwd);
        // The switch's on state arrives after the screen opens; pressing it before then would
        // toggle it on instead of off, so it is awaited.
        assertTrue(waitFor(check::isChecked, 10_000));
        check.setPressed(true);
        check.performClick();
        return verify;
    }

    /** Presses the gesture switch as a user does and types the login password into the verify sheet it opens. */
    private static View gestureSheet(SafetySettingActivity safety, Switch gesture) {
        gesture.setPressed(true);
        gesture.performClick();
        // The sheet is taken from the settings screen; callers then press tv_ok or fill further
        // fields.
        View sheet = AppSession.dialogOf(safety);
        type(sheet.findViewById(R.id.security_pass), "Secret123");
        return sheet;
    }

    /** The login-password row: current password and the new one twice change it on the server. */
    @Test
    public void changeTheLoginPassword() {
        SafetySettingActivity safety = openSecuritySettings();
        safety.findViewById(R.id.ll_login_pwd).performClick();
        SetOrModifyPwdActivity change = next(safety, SetOrModifyPwdActivity.class);
        // Current password, then the new one twice with matching text.
        type(change.findViewById(R.id.tap_old_pwd), "Secret123");
        type(change.findViewById(R.id.tap_new_pwd), "Better456");
        type(change.findViewById(R.id.tap_confirm_pwd), "Better456");
        change.findViewById(R.id.cub_next).performClick();
        assertTrue(waitFor(change::isFinishing, 10_000));
        // The server now accepts the new password for the account.
        assertTrue(server.passwordIs(EMAIL, "Better456"));
    }

    /**
     * Two different new passwords are refused on the screen; an empty code for a new number is refused on the sheet, a
     * wrong one by the server.
     */
    @Test
    public void mismatchedPasswordsAndAWrongCodeAreRefused() {
        SafetySettingActivity safety = openSecuritySettings();
        safety.findViewById(R.id.ll_login_pwd).performClick();
        SetOrModifyPwdActivity change = next(safety, SetOrModifyPwdActivity.class);
        type(change.findViewById(R.id.tap_old_pwd), "Secret123");
        type(change.findViewById(R.id.tap_new_pwd), "Better456");
        // The confirmation differs from the new password.
        type(change.findViewById(R.id.tap_confirm_pwd), "Other7890");
        change.findViewById(R.id.cub_next).performClick();
        View form = change.getWindow().getDecorView();
        String mismatch = change.getString(R.string.auth_password_again_hint);
        // The mismatch hint shows on the form, the screen stays open and the server keeps the old
        // password.
        assertTrue(waitFor(() -> texts(form).contains(mismatch), 5_000));
        assertFalse(change.isFinishing());
        assertTrue(server.passwordIs(EMAIL, "Secret123"));
        // Closed so the settings screen can start the bind screen next.
        change.finish();

        safety.findViewById(R.id.tv_phone).performClick();
        BindMobileOrEmailActivity bind = next(safety, BindMobileOrEmailActivity.class);
        type(bind.findViewById(R.id.et_input), "5557654321");
        bind.findViewById(R.id.cub_submit).performClick();
        View dialog = AppSession.dialogOf(bind);
        assertTrue(waitFor(() -> server.lastCode("5557654321") != null, 10_000));
        // Pressed with the code field empty, which must raise the enter_phone_verification_code
        // toast.
        dialog.findViewById(R.id.btn_next_one).performClick();
        assertEquals(bind.getString(R.string.enter_phone_verification_code), ShadowToast.getTextOfLatestToast());
        assertFalse("the sheet stays", waitFor(() -> !dialog.isAttachedToWindow(), 1_000));
        // Picks a code that cannot match: if the server sent 000000 it types 111111, otherwise
        // 000000.
        String wrong = server.lastCode("5557654321").equals("000000") ? "111111" : "000000";
        type(dialog.findViewById(R.id.cv_mobile_code_one), wrong);
        dialog.findViewById(R.id.btn_next_one).performClick();
        View screen = bind.getWindow().getDecorView();
        // The server's refusal text appears on the bind screen, which stays open, and no number is
        // stored.
        assertTrue(waitFor(() -> texts(screen).contains("mobile verification code is wrong or expired"), 10_000));
        assertFalse(bind.isFinishing());
        assertEquals("", server.account(EMAIL).get("mobileNumber"));
    }
}
