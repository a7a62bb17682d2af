package app.titlebar;

import com.hjq.bar.TitleBar;

import e.m.a.d;
import e.m.a.e_2;

/** The title bar library's default bodies for the title and right clicks, which listeners without their own handling call. */
public final class TitleBarHelper {
    private TitleBarHelper() {
    }

    public static void onTitleClick(e_2 listener, TitleBar titleBar) {
        d.b(listener, titleBar);
    }

    public static void onRightClick(e_2 listener, TitleBar titleBar) {
        d.a(listener, titleBar);
    }
}
