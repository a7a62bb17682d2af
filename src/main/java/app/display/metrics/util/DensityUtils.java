/*
 * Scales dp by the display density and adds 0.5 before the int cast to round to the nearest pixel:
 * 10 dp at density 2.625 gives 26.25 + 0.5, so 26.
 */
package app.display.metrics.util;

import android.util.TypedValue;

import com.garvarex.exchange.new_version.MalFinanceApp;

/**
 * Converts dp to pixels with the display metrics of the app context.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                MalFinanceApp.Companion.getAppContext().getResources().getDisplayMetrics()) + 0.5f);
    }
}
