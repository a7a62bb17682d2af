/*
 * Wraps one ImmersionBar per activity or fragment and keeps a copy of four of its settings in a
 * Params object that screens can edit directly. The chaining calls pass straight through to
 * ImmersionBar and return this; navigationBarColor also copies the resolved colour back into the
 * copy. init, or applyStatusBar, writes the four copied fields onto ImmersionBar's own parameters
 * and then applies them, so it must come after every other call, and whatever the Params fields
 * hold at that moment wins.
 */
package app.common.util;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Status- and navigation-bar styling of an activity, on ImmersionBar: the calls and the fields of
 * barParams (also named params) collect the settings, init()/applyStatusBar() put them on the window.
 */
public final class StatusBarHelper {
    public final Activity activity;
    public final Params barParams;
    /**
     * The same object as barParams under a second name, so a write through either is seen by both.
     */
    public final Params params;
    private final ImmersionBar bar;

    /** The settings the screens write directly; mode is ImmersionBar's keyboard (soft input) mode. */
    public static final class Params {
        public int statusBarColor;
        public int navigationBarColor;
        public boolean fullScreen;
        public int mode;

        /**
         * A snapshot of ImmersionBar's values when the helper is built; later changes inside
         * ImmersionBar are not seen here, except navigationBarColor, which the helper copies in.
         */
        Params(BarParams from) {
            statusBarColor = from.statusBarColor;
            navigationBarColor = from.navigationBarColor;
            fullScreen = from.fullScreen;
            mode = from.keyboardMode;
        }
    }

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
        this.bar = ImmersionBar.with(activity);
        this.barParams = new Params(bar.getBarParams());
        this.params = barParams;
    }

    /** A tab fragment's bars (its activity's window, set up through the fragment). */
    private StatusBarHelper(androidx.fragment.app.Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.bar = ImmersionBar.with(fragment);
        this.barParams = new Params(bar.getBarParams());
        this.params = barParams;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static StatusBarHelper with(androidx.fragment.app.Fragment fragment) {
        return new StatusBarHelper(fragment);
    }

    public static StatusBarHelper create(Activity activity) {
        return new StatusBarHelper(activity);
    }

    /** An activity's helper has no fragment: null. */
    public androidx.fragment.app.Fragment getSupportFragment() {
        return null;
    }

    /** An activity's helper has no fragment: null. */
    public android.app.Fragment getFragment() {
        return null;
    }

    public StatusBarHelper fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public StatusBarHelper navigationBarColor(int colorRes) {
        bar.navigationBarColor(colorRes);
        // Reading the colour back matters because init writes barParams over ImmersionBar's
        // values; without this line init would reset the colour to the one taken at construction.
        barParams.navigationBarColor = bar.getBarParams().navigationBarColor;
        return this;
    }

    public StatusBarHelper statusBarDarkFont(boolean dark, float alpha) {
        bar.statusBarDarkFont(dark, alpha);
        return this;
    }

    /** Dark (true) or light status-bar icons, as statusBarDarkFont. */
    public StatusBarHelper setStatusBarColor(boolean dark, float alpha) {
        return statusBarDarkFont(dark, alpha);
    }

    /** Keeps the title bar (may be null) below the status bar. */
    public StatusBarHelper setTitleBar(View titleBar, boolean statusBarColorTransformEnable) {
        if (titleBar != null) {
            bar.titleBar(titleBar, statusBarColorTransformEnable);
        }
        return this;
    }

    public void init() {
        // Only these four fields are copied over; dark font, title bar and fitsSystemWindows stay
        // as the earlier calls set them inside ImmersionBar.
        BarParams real = bar.getBarParams();
        real.statusBarColor = barParams.statusBarColor;
        real.navigationBarColor = barParams.navigationBarColor;
        real.fullScreen = barParams.fullScreen;
        real.keyboardMode = barParams.mode;
        bar.init();
    }

    public void applyStatusBar() {
        init();
    }
}
