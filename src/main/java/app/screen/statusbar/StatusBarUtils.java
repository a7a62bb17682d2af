package app.screen.statusbar;

import android.app.Activity;
import android.view.View;

import app.market.coin.CoinMarketCache;

/** Status-bar icon colour for the app theme: dark icons on the day theme, light ones at night. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Applies the current theme (CoinMarketCache's theme mode, 0 = day). */
    public static void setup(Activity activity) {
        if (CoinMarketCache.getInstance().isDefaultTheme()) {
            setDayTheme(activity);
        } else {
            setNightTheme(activity);
        }
    }

    public static void setDayTheme(Activity activity) {
        setLightStatusBar(activity, true);
    }

    public static void setNightTheme(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
