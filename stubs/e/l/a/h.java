// Stand-in for com.gyf.immersionbar.ImmersionBar (minified e.l.a.h): w/x = with(Activity/Fragment), builder calls
// e = fitsSystemWindows, n = navigationBarColor(res), t = statusBarDarkFont(dark, alpha), l = init; fields d = the
// activity, o = the BarParams, x = keyboard handling; statics h = getStatusBarHeight, r = setTitleBar,
// s = setTitleBarMarginTop. Settings are collected here and handed to the real ImmersionBar on l().
package e.l.a;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

public final class h {
    public final Activity d;
    public final c o = new c();
    /** Keyboard handling as last asked for (the library's temporary copy of o.F). */
    public boolean x;

    private final ImmersionBar bar;

    private h(Activity activity, ImmersionBar bar) {
        this.d = activity;
        this.bar = bar;
    }

    public static h w(Activity activity) {
        return new h(activity, ImmersionBar.with(activity));
    }

    public static h x(Fragment fragment) {
        return new h(fragment.requireActivity(), ImmersionBar.with(fragment));
    }

    public h e(boolean fits) {
        o.t = fits;
        return this;
    }

    public h n(int colorRes) {
        bar.navigationBarColor(colorRes);
        return this;
    }

    public h t(boolean darkFont, float statusAlpha) {
        bar.statusBarDarkFont(darkFont, statusAlpha);
        return this;
    }

    /** Applies the settings to the window. */
    public void l() {
        bar.statusBarColorInt(o.d)
                .fitsSystemWindows(o.t)
                .keyboardEnable(o.F && x, o.G)
                .init();
    }

    public static int h(Activity activity) {
        return activity == null ? 0 : ImmersionBar.getStatusBarHeight(activity);
    }

    /** Pads the views' tops by the status bar height (and grows them by as much). */
    public static void r(Activity activity, int statusBarHeight, View... views) {
        if (activity != null) {
            ImmersionBar.setTitleBar(activity, statusBarHeight, views);
        }
    }

    /** Moves the views down by the status bar height through their top margin. */
    public static void s(Activity activity, int statusBarHeight, View... views) {
        if (activity != null) {
            ImmersionBar.setTitleBarMarginTop(activity, statusBarHeight, views);
        }
    }
}
