// Stand-in for com.blankj.utilcode.util.BarUtils (minified e.g.a.a.t): b = getNavBarHeight.
package e.g.a.a;

import com.blankj.utilcode.util.BarUtils;

public final class t {
    private t() {
    }

    /** Height of the navigation bar in pixels, 0 when there is none. */
    public static int b() {
        return BarUtils.getNavBarHeight();
    }
}
