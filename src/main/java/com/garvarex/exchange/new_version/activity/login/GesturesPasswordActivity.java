/*
 * A screen that either records a new gesture password or checks one with the server, depending on
 * the intent extras. onCreate reads SET_TYPE, SET_TOKEN, SET_STATUS and SET_LOGINANDSET into mode,
 * account, verifyOnly, isReset and loginAndSet. GesturePasswordCallback and the click listeners
 * then work from those public fields. While setting, isConfirming and firstPassword hold the state
 * between the two drawings, and handleClick resets that state. Callers start the screen through
 * Companion or Navigator, which pack the extras and choose between a plain start and one that
 * waits for a result.
 */
package com.garvarex.exchange.new_version.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.new_ui.NewBaseActivity;
import com.wangnan.library.GestureLockView;

import app.auth.ui.GesturePasswordCallback;
import unnamed.GesturesPasswordClickListener;

/**
 * Gesture password screen. Type 0 sets a new gesture (drawn twice) with the flow token the server
 * gave after the password and codes were checked; types 1 (unlock, where leaving logs out) and 2
 * (check before a transfer), or status true, verify the drawn gesture with the server. The drawing
 * goes to GesturePasswordCallback.
 */
public class GesturesPasswordActivity extends NewBaseActivity {
    /**
     * Intent extra keys, read back in onCreate.
     */
    public static final String SET_TYPE = "SET_TYPE";
    public static final String SET_TOKEN = "SET_TOKEN";
    public static final String SET_STATUS = "SET_STATUS";
    public static final String SET_LOGINANDSET = "SET_LOGINANDSET";

    /**
     * instance is the same object as Companion; navigator is a separate Navigator.
     */
    public static final Companion Companion = new Companion();
    public static final Companion instance = Companion;
    public static final Navigator navigator = new Navigator();

    /** SET_TYPE: 0 set, 1 unlock, 2 verify. */
    public int mode;
    /** 0 while setting or verifying the gesture. */
    public int step;
    /** The flow token for setting (SET_TOKEN), else "". */
    public String account = "";
    /**
     * True when SET_STATUS is true or the type is not 0; it hides the redraw button and keeps
     * handleClick from resetting the drawing state.
     */
    public boolean verifyOnly;
    /** A new gesture is being set with a flow token. */
    public boolean isReset;
    /** Opened right after login (SET_LOGINANDSET). */
    public boolean loginAndSet;
    /** True while the next drawing is the first of the two. */
    public boolean isConfirming = true;
    /**
     * Holds the first drawing until the second one is compared with it; handleClick empties it.
     */
    public String firstPassword = "";

    /** Starts the screen; a positive requestCode from an activity asks for its result. */
    public static class Companion {
        public void start(Context context, int type, String token, boolean status, boolean loginAndSet, int requestCode) {
            Intent intent = new Intent(context, GesturesPasswordActivity.class);
            intent.putExtra(SET_TYPE, type);
            intent.putExtra(SET_TOKEN, token);
            intent.putExtra(SET_STATUS, status);
            intent.putExtra(SET_LOGINANDSET, loginAndSet);
            // A requestCode of 0 or below, or a context that is not an activity, starts the screen
            // without waiting for a result.
            if (requestCode > 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

        /** start with defaults for the arguments whose bit is set in mask (8 status, 16 loginAndSet, 32 requestCode). */
        public static void start$default(Companion companion, Context context, int type, String token,
                                         boolean status, boolean loginAndSet, int requestCode, int mask) {
            // Example: mask 40 (8 and 32) sends status false and requestCode 0, and passes
            // loginAndSet unchanged. Bits below 8 have no effect, so type and token are always
            // passed as given.
            companion.start(context, type, token,
                    (mask & 8) == 0 && status,
                    (mask & 16) == 0 && loginAndSet,
                    (mask & 32) != 0 ? 0 : requestCode);
        }
    }

    /** The navigator form of the same start. */
    public static final class Navigator extends Companion {
        public static void start(Navigator navigator, Context context, int type, String token,
                                 boolean status, boolean loginAndSet, int requestCode, int mask) {
            // Goes through the same mask handling as Companion.
            start$default(navigator, context, type, token, status, loginAndSet, requestCode, mask);
        }
    }

    /** The redraw button: clears the pattern and, when setting, starts again from the first drawing. */
    public static void handleClick(GesturesPasswordActivity activity, boolean restart) {
        // With restart false, or in a verify mode, only the drawn pattern is cleared and the
        // titles stay.
        if (restart && !activity.verifyOnly) {
            activity.isConfirming = true;
            activity.firstPassword = "";
            ((TextView) activity.findViewById(R.id.tv_gestures_title_second)).setText(activity.getString(R.string.set_gesture_password));
        }
        ((GestureLockView) activity.findViewById(R.id.geetest_view)).e();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestures_password);
        Intent intent = getIntent();
        mode = intent.getIntExtra(SET_TYPE, 0);
        String token = intent.getStringExtra(SET_TOKEN);
        // A missing token becomes "", which later makes isReset false.
        account = token != null ? token : "";
        loginAndSet = intent.getBooleanExtra(SET_LOGINANDSET, false);
        // Example: type 0 with status true verifies; types 1 and 2 verify whatever the status.
        verifyOnly = intent.getBooleanExtra(SET_STATUS, false) || mode != 0;
        // Example: type 0 with token "abc" gives true; type 0 with no token gives false.
        isReset = !verifyOnly && !TextUtils.isEmpty(account);
        step = 0;
        ((TextView) findViewById(R.id.tv_gestures_title)).setText(
                getString(verifyOnly ? R.string.gesture_verify_title : R.string.set_gesture_password));
        ((TextView) findViewById(R.id.tv_gestures_title_second)).setText(
                getString(verifyOnly ? R.string.gesture_verify_hint : R.string.set_gesture_password));
        ((GestureLockView) findViewById(R.id.geetest_view)).setGestureLockListener(new GesturePasswordCallback(this));
        findViewById(R.id.iv_back).setOnClickListener(new GesturesPasswordClickListener(0, this));
        TextView redraw = findViewById(R.id.tv_confirm);
        // Verifying has no second drawing, so the redraw button is hidden.
        redraw.setVisibility(verifyOnly ? android.view.View.GONE : android.view.View.VISIBLE);
        redraw.setOnClickListener(new GesturesPasswordClickListener(1, this));
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the back icon's listener, so both exits behave alike; the
        // default back handling is not called here.
        findViewById(R.id.iv_back).performClick();
    }
}
