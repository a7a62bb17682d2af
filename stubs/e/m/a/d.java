// Stand-in for TitleBar's default-method holder (minified e.m.a.d): the default bodies of the right (a) and title (b) click callbacks, which do nothing.
package e.m.a;

import com.hjq.bar.TitleBar;

public final class d {
    private d() {
    }

    /** Default right-click body. */
    public static void a(e_2 listener, TitleBar titleBar) {
    }

    /** Default title-click body. */
    public static void b(e_2 listener, TitleBar titleBar) {
    }
}
