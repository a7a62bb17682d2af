/*
 * Drives the app through Robolectric, starting from the main screen, to test login with an
 * e-mailed code, registration, password recovery and a refused password. Each test gets a fresh
 * server on two local ports and a fresh main activity in @Before. @After logs out of the shared
 * LoginManager and stops the server, so no session or posted work carries into the next test.
 * Screens are reached with AppSession.next, which builds the activity the previous screen started,
 * and the server's lastCode supplies each code it sent.
 */
package com.garvarex.exchange;

import static com.garvarex.exchange.AppSession.next;
import static com.garvarex.exchange.AppSession.texts;
import static com.garvarex.exchange.AppSession.type;
import static com.garvarex.exchange.AppSession.waitFor;
import static com.garvarex.exchange.AppSession.tabs;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import app.market.coin.LoginManager;
import com.garvarex.exchange.new_version.activity.login.ForgetPasswordActivity;
import com.garvarex.exchange.new_version.activity.login.GesturesPasswordActivity;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;
import com.garvarex.exchange.new_version.activity.login.MultiVerificationActivity;
import com.garvarex.exchange.new_version.activity.login.SetPasswordActivity;
import com.garvarex.exchange.new_version.activity.login.RegisterActivity;
import com.garvarex.exchange.new_version.activity.login.SingleVerificationActivity;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ExchangeServer;

/** Account jobs from the main screen against the replacement server: log in (A1), register (A2), recover a password (A3). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The single account address every test registers, logs in or recovers with.
     */
    private static final String EMAIL = "ann@example.com";
    private ExchangeServer server;
    private MainActivity main;

    @Before
    public void start() {
        server = ExchangeServer.start(18080, 18081);
        // setup() creates and resumes the activity, so the bottom tabs exist before any test
        // presses one.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        // LoginManager is a singleton that outlives the activity, so without this logout a session
        // would leak into the next test.
        LoginManager.getInstance().logout();
        AppSession.stop(server);
    }

    /** The trade tab needs a session: pressing it opens the login screen. */
    private LoginActivity pressTradeTab() {
        // Child 2 is the third tab. It needs a session, so without one it leads to the login
        // screen, which next waits for.
        tabs(main).getChildAt(2).performClick();
        return next(main, LoginActivity.class);
    }

    private void submitLogin(LoginActivity login, String password) {
        type(login.findViewById(R.id.mCetAccount), EMAIL);
        type(login.findViewById(R.id.mPsvPwd), password);
        login.findViewById(R.id.mCubLogin).performClick();
    }

    @Test
    public void logInWithTheEmailedCode() {
        // The server must know the user before login, otherwise no code is sent for the
        // verification step.
        server.addUser(EMAIL, "Secret123");
        LoginActivity login = pressTradeTab();
        submitLogin(login, "Secret123");
        SingleVerificationActivity verify = next(login, SingleVerificationActivity.class);

        View code = verify.findViewById(R.id.mCvvVerificationCode);
        type(code, "12345");
        verify.findViewById(R.id.tv_confirm).performClick();
        // Waits the full half second with an always-false condition, giving any request time to go
        // out before checking that none succeeded.
        waitFor(() -> false, 500);
        assertFalse("a code of fewer than 6 digits is not sent", LoginManager.getInstance().isLogin());

        // No confirm press follows: the test expects the full code to go out as soon as it is
        // typed, and the session to carry this address within ten seconds.
        type(code, server.lastCode(EMAIL));
        assertTrue(waitFor(() -> LoginManager.getInstance().getUserInfo() != null
                && EMAIL.equals(LoginManager.getInstance().getUserInfo().getEmail()), 10_000));
        assertTrue(verify.isFinishing());
    }

    @Test
    public void registerByEmailThenTheSameAccountCannotRegisterAgain() {
        LoginActivity login = pressTradeTab();
        login.findViewById(R.id.mTvRegister).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        // The register-way tab strip holds its tabs in its first child, and index 1 selects the
        // second way, used here for e-mail.
        ViewGroup ways = (ViewGroup) ((ViewGroup) register.findViewById(R.id.mStlRegisterWay)).getChildAt(0);
        ways.getChildAt(1).performClick();
        type(register.findViewById(R.id.mCetAccount), EMAIL);
        type(register.findViewById(R.id.mPsvPwd), "Secret123");
        register.findViewById(R.id.mBtnRegister).performClick();
        SingleVerificationActivity verify = next(register, SingleVerificationActivity.class);
        assertTrue(waitFor(() -> server.lastCode(EMAIL) != null, 5_000));
        type(verify.findViewById(R.id.mCvvVerificationCode), server.lastCode(EMAIL));
        // Both the main screen and the gesture-password offer must start after registration, in
        // either order.
        AppSession.nextAll(verify, MainActivity.class, GesturesPasswordActivity.class);
        assertTrue(LoginManager.getInstance().isLogin());

        // Pressing register again on the still-open register screen, for the same address, must
        // show the refusal text on that screen.
        register.findViewById(R.id.mBtnRegister).performClick();
        View screen = register.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(screen).contains(register.getString(2131689506)), 10_000));
    }

    @Test
    public void recoverThePasswordByEmailThenLogInWithTheNewOne() {
        server.addUser(EMAIL, "Secret123");
        LoginActivity login = pressTradeTab();
        login.findViewById(R.id.mTvForgetPwd).performClick();
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget.findViewById(R.id.cet_view), EMAIL);
        forget.findViewById(R.id.cubtn_view).performClick();
        MultiVerificationActivity verify = next(forget, MultiVerificationActivity.class);
        View emailCode = verify.findViewById(R.id.mCvvEmailCode);
        ((ViewGroup) emailCode).getChildAt(((ViewGroup) emailCode).getChildCount() - 1).performClick();
        assertTrue(waitFor(() -> server.lastCode(EMAIL) != null, 5_000));
        type(emailCode, server.lastCode(EMAIL));
        verify.findViewById(R.id.mBtnNext).performClick();
        SetPasswordActivity reset = next(verify, SetPasswordActivity.class);
        type(reset.findViewById(R.id.cet_pwd_view), "NewSecret1");
        type(reset.findViewById(R.id.cet_pwd_again_view), "NewSecret1");
        reset.findViewById(R.id.cubtn_view).performClick();
        // Recovery ends back on the login screen, where signIn logs in with the new password and
        // the e-mailed code.
        AppSession.signIn(next(reset, LoginActivity.class), server, EMAIL, "NewSecret1");
        assertTrue(LoginManager.getInstance().isLogin());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() {
        server.addUser(EMAIL, "Secret123");
        LoginActivity login = pressTradeTab();
        submitLogin(login, "Wrong1234");
        View screen = login.getWindow().getDecorView();
        // The refusal must appear as text on the login screen, and the session must stay logged
        // out.
        assertTrue(waitFor(() -> texts(screen).contains("wrong account or password"), 10_000));
        assertFalse(LoginManager.getInstance().isLogin());
    }
}
