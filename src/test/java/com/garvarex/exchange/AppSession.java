package com.garvarex.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import app.market.coin.CoinRateUtil;
import app.market.coin.LoginManager;
import com.garvarex.exchange.fiat.fragment.FiatFragment;
import com.garvarex.exchange.manager.RatesService;
import com.garvarex.exchange.new_version.activity.login.GesturesPasswordActivity;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;
import com.garvarex.exchange.new_version.activity.login.SingleVerificationActivity;
import com.garvarex.exchange.otc.activity.MyAssetActivity;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import org.robolectric.Robolectric;
import server.ExchangeServer;

/** What the host does between the app's screens in the job tests: runs the main looper, starts the activity asked for. */
final class AppSession {
    private AppSession() {
    }

    /**
     * Runs the main looper (on the app's clock, so layouts and delays run) until the condition holds; as much real time
     * passes as the clock moves on, for the app's and the server's threads.
     */
    static boolean waitFor(BooleanSupplier condition, long millis) {
        for (long waited = 0; waited < millis; waited += 100) {
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }

    /**
     * Stops the server, then lets the main looper run what the app's sockets and requests posted last: a value posted to
     * shared live data and dropped undelivered when the looper is cleared for the next test would hold back every later
     * post of the run.
     */
    static void stop(ExchangeServer server) {
        server.stop();
        waitFor(() -> false, 500);
    }

    /** The host's part of the splash: starts RatesService, as the splash asks it to, and waits for its rates. */
    static void startRates() {
        Robolectric.buildService(RatesService.class).create().startCommand(0, 1);
        assertTrue(waitFor(() -> CoinRateUtil.helper.getCurrentRates() != null, 10_000));
    }

    /** The activity that `from` starts next, created and resumed as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return expected.cast(nextAll(from, expected).get(expected));
    }

    /**
     * The activities that `from` starts next, one of each class, in whatever order they come. A login screen that isn't
     * asked for is passed over: an earlier screen of the test, left open, may ask for the login again.
     */
    static Map<Class<?>, Activity> nextAll(Activity from, Class<?>... expected) {
        Map<Class<?>, Activity> started = new HashMap<>();
        boolean loginAsked = Arrays.asList(expected).contains(LoginActivity.class);
        for (int i = 0; i < expected.length; i++) {
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && (loginAsked
                    || !LoginActivity.class.getName().equals(next[0].getComponent().getClassName())), 10_000);
            assertNotNull("no activity started from " + from.getClass().getSimpleName(), next[0]);
            Class<?> type = Arrays.stream(expected).filter(c -> c.getName().equals(next[0].getComponent().getClassName()))
                    .findFirst().orElseThrow(() -> new AssertionError("started " + next[0].getComponent().getClassName()));
            started.put(type, Robolectric.buildActivity(type.asSubclass(Activity.class), next[0]).setup().get());
        }
        return started;
    }

    /**
     * Signs in an account the server already has, through the app's screens: the trade tab opens the login screen,
     * then the e-mailed code is typed; gives the main screen the app opens afterwards.
     */
    static MainActivity logIn(MainActivity main, ExchangeServer server, String email, String password) {
        tabs(main).getChildAt(2).performClick();
        return signIn(next(main, LoginActivity.class), server, email, password);
    }

    /** Fills in the login screen and the e-mailed code; gives the main screen the app opens afterwards. */
    static MainActivity signIn(LoginActivity login, ExchangeServer server, String email, String password) {
        type(login.findViewById(R.id.mCetAccount), email);
        type(login.findViewById(R.id.mPsvPwd), password);
        login.findViewById(R.id.mCubLogin).performClick();
        SingleVerificationActivity verify = next(login, SingleVerificationActivity.class);
        type(verify.findViewById(R.id.mCvvVerificationCode), server.lastCode(email));
        // The main screen and, with no gesture password yet, the offer to set one up start in either order (the main
        // screen comes from a posted task); the user leaves the offer.
        if (!LoginManager.getInstance().getGesturePwd().isEmpty()) return next(verify, MainActivity.class);
        Map<Class<?>, Activity> started = nextAll(verify, MainActivity.class, GesturesPasswordActivity.class);
        started.get(GesturesPasswordActivity.class).finish();
        return (MainActivity) started.get(MainActivity.class);
    }

    /** The tabs of the main screen's bottom bar. */
    static ViewGroup tabs(Activity main) {
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_container)).getChildAt(0);
    }

    /** The shown fragment of the type under the manager, searched through child managers; null while there is none. */
    static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
            if (f.isAdded()) {
                T inner = shown(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Presses the fiat tab (the fourth) and gives its fragment once its P2P page is there. */
    static FiatFragment fiatTab(MainActivity main) {
        View tab = tabs(main).getChildAt(3);
        assertEquals(main.getString(R.string.fiat), texts(tab).trim()); // each tab is named by its page
        tab.performClick();
        FiatFragment[] fiat = new FiatFragment[1];
        assertTrue(waitFor(() -> (fiat[0] = shown(main.getSupportFragmentManager(), FiatFragment.class)) != null
                && fiat[0].getOtcTradingFragment() != null && fiat[0].getOtcTradingFragment().getView() != null, 10_000));
        return fiat[0];
    }

    /**
     * The home tab's "My accounts" service, then the page of the accounts screen for the account type ("bibi", "fabi",
     * "bibao") at its place in the pager, once it has its view.
     */
    static OTCAssetFragment accountsPage(MainActivity main, String type, int place) {
        tabs(main).getChildAt(0).performClick();
        View[] entry = new View[1];
        assertTrue(waitFor(() -> {
            ViewGroup services = main.findViewById(R.id.recycler_center_service);
            for (int i = 0; services != null && i < services.getChildCount(); i++) {
                if (texts(services.getChildAt(i)).contains("My accounts")) entry[0] = services.getChildAt(i);
            }
            return entry[0] != null;
        }, 15_000));
        entry[0].performClick();
        MyAssetActivity accounts = next(main, MyAssetActivity.class);
        ((ViewPager) accounts.findViewById(R.id.vp_otc_asset)).setCurrentItem(place);
        OTCAssetFragment[] page = new OTCAssetFragment[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : accounts.getSupportFragmentManager().getFragments()) {
                if (f instanceof OTCAssetFragment && type.equals(((OTCAssetFragment) f).assetType) && f.getView() != null) {
                    page[0] = (OTCAssetFragment) f;
                }
            }
            return page[0] != null;
        }, 10_000));
        return page[0];
    }

    /** Picks the first source of the open picture sheet and answers the album it opens with a small PNG. */
    static void pickPicture(Activity screen, RecyclerView sources) {
        assertTrue(waitFor(() -> sources.getChildCount() > 0, 5_000));
        sources.getChildAt(0).performClick();
        Intent album = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The view of the dialog the activity shows last. */
    static View dialogOf(AppCompatActivity activity) {
        DialogFragment[] shown = new DialogFragment[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) shown[0] = (DialogFragment) f;
            }
            return shown[0] != null;
        }, 5_000));
        return shown[0].getView();
    }

    /** Draws through the gesture pad's points (0-8, row by row) as a finger would. */
    static void swipe(View pad, int... points) {
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int n = 0; n < points.length; n++) {
            float x = (pad.getWidth() - 3 * cell) / 2f + (points[n] % 3 + 0.5f) * cell;
            float y = (pad.getHeight() - 3 * cell) / 2f + (points[n] / 3 + 0.5f) * cell;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + n, n == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (n == points.length - 1) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + n + 1, MotionEvent.ACTION_UP, x, y, 0));
        }
        waitFor(() -> false, 300);
    }

    /** Types into the first text field inside the view. */
    static void type(View view, String text) {
        EditText field = firstEditText(view);
        assertNotNull(field);
        field.setText(text);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown text views under the view, a line each. */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
