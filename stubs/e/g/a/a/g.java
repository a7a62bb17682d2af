// Stand-in for com.blankj.utilcode.util.KeyboardUtils (minified e.g.a.a.g): a(Activity) = hideSoftInput,
// b(View) = showSoftInput, field a = the decor-view gap taken as baseline (the library's sDecorViewDelta).
package e.g.a.a;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

public final class g {
    /** Gap between decor bottom and visible frame bottom while no keyboard shows (bars only). */
    public static int a;

    private g() {
    }

    public static void a(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static void b(View view) {
        KeyboardUtils.showSoftInput(view);
    }
}
