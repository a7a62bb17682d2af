/*
 * Starts the app from its launcher entry against a local ExchangeServer and checks two things: the
 * normal path to the main screen, and a back press during the splash. Each test gets its own
 * server from startServer, and stopServer hands it to AppSession.stop afterwards. The launch test
 * follows the chain by hand: the manifest's launcher activity, then the service it asks for, then
 * the activity it starts after its delay, then the main screen. waitForTexts and collectTexts
 * gather the main screen's texts, which are printed next to a rendered PNG.
 */
package com.garvarex.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.market.coin.CoinMarketCache;
import com.garvarex.exchange.manager.RatesService;
import com.garvarex.exchange.ui.activity.SplashActivity;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import server.ExchangeServer;

/**
 * The app's start, done the way the host does it (README: "Start the app"): the replacement server on the ports that
 * res/values/server_addresses.xml names, the manifest's launcher activity, its hand-over to MainActivity, a PNG of
 * what MainActivity shows (target/app-start.png) and the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStartTest {
    /**
     * The server for the current test, created before each test and stopped after it.
     */
    private ExchangeServer server;

    @Before
    public void startServer() {
        // These two ports must match the addresses the app's resources name, or the app reaches no
        // server.
        server = ExchangeServer.start(18080, 18081);
    }

    @After
    public void stopServer() {
        AppSession.stop(server);
    }

    @Test
    public void launcherOpensMainActivityWithTheHomeTabFromTheServer() throws Exception {
        // setPackage limits the query to this app, so only its own launcher entries are counted.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Exactly one launcher entry is required. The test then starts whatever class the manifest
        // names instead of assuming SplashActivity.
        assertEquals(1, launchers.size());
        Class<? extends Activity> splashClass = Class.forName(launchers.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        // setup runs create, start, resume and the first layout, so the splash's start-up work,
        // including its startService call, is done before the next line.
        Activity splash = Robolectric.buildActivity(splashClass, main).setup().get();
        // The host's part: it runs the service the splash starts (the rates the prices are shown in).
        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(RatesService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records startService calls, so the service is built here and its
        // onStartCommand is run with flags 0 and start id 1.
        Robolectric.buildService(RatesService.class, service).create().startCommand(0, 1);

        // Allows up to 10 s for the splash to start its next screen; the helper polls every 100
        // ms.
        Intent next = waitForStartedActivity(splash, 10_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Returns as soon as a pair name with /USDT appears, or after 15 s with whatever is on
        // screen then.
        String texts = waitForTexts(activity, 15_000);

        View root = activity.getWindow().getDecorView();
        // A window not yet laid out can report 0 by 0, and createBitmap refuses a zero size, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // Real pixels come from the native graphics mode set on the class. The PNG path is
        // relative to the working directory.
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screen saved to " + png.getAbsolutePath() + "\nTexts on screen:\n" + texts);
        View home = activity.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
        // Each assertion carries the collected texts as its message, so a failure shows what was
        // on screen.
        assertTrue(texts, home != null && home.isShown());
        assertTrue(texts, texts.contains("BTC/USDT"));
        // what the app stored of public/index and otc/public_info
        assertTrue(CoinMarketCache.store.decodeString("market", "").contains("BTC/USDT"));
        assertTrue(activity.getSharedPreferences("OTCsymbols", 0).getString("public_otc_info", "").contains("otcDefaultPaycoin"));
    }

    /** Back pressed during the splash closes it, and its delay then opens no main screen. */
    @Test
    public void backDuringTheSplashOpensNothing() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, main).setup();
        SplashActivity splash = controller.get();
        // Back is pressed right after setup, before the splash's delay has run out.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // The finished splash is taken through pause, stop and destroy as the system would, so any
        // clean-up in those steps runs before the wait.
        controller.pause().stop().destroy();
        // Fifty rounds of a 100 ms sleep plus 100 ms of looper time, about 5 s in all. Background
        // timers get real time, and their posts to the main thread get run.
        for (int waited = 0; waited < 5_000; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Nothing may have been started, even after the whole wait.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Runs the main looper until the activity has started another one (its timers run on Rx threads). */
    private static Intent waitForStartedActivity(Activity from, long millis) throws InterruptedException {
        // The deadline is wall-clock time. Each round sleeps for real so timer threads can
        // progress, then advances the paused main looper by 100 ms so their posts run.
        long end = System.currentTimeMillis() + millis;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(from).getNextStartedActivity();
        }
        // Fails with this message when the deadline passes and no activity was started.
        assertNotNull("no activity started", next);
        return next;
    }

    /** Runs the main looper until the server's data reached the screen (a pair's name shows), then gives the texts. */
    private static String waitForTexts(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        String texts = "";
        // The loop ends on the first snapshot containing /USDT. After a timeout the last snapshot
        // is returned without it, and the caller's checks fail with those texts.
        while (!texts.contains("/USDT") && System.currentTimeMillis() < end) {
            // Each round waits 200 ms of real time but advances the looper by only 100 ms.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            StringBuilder sb = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), sb);
            texts = sb.toString();
        }
        return texts;
    }

    /**
     * Walks the views depth-first and appends the text of each visible, non-empty TextView on its
     * own line, in layout order.
     */
    private static void collectTexts(View view, StringBuilder sb) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
