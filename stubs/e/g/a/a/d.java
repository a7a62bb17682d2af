// Stand-in for com.blankj.utilcode.util.SizeUtils (minified e.g.a.a.d): b = dp2px.
package e.g.a.a;

import com.blankj.utilcode.util.SizeUtils;

public final class d {
    private d() {
    }

    /** dp to pixels, rounded. */
    public static int b(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
