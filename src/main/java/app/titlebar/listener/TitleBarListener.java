package app.titlebar.listener;

import com.hjq.bar.TitleBar;

/**
 * Title bar listener with named callbacks: a left press must be handled, the title and the right
 * part do nothing unless overridden. Maps TitleBar's a/b/c (title, left, right) onto them.
 */
public interface TitleBarListener extends e.m.a.e_2 {
    void onLeftClick(TitleBar titleBar);

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }

    @Override
    default void a(TitleBar titleBar) {
        onTitleClick(titleBar);
    }

    @Override
    default void b(TitleBar titleBar) {
        onLeftClick(titleBar);
    }

    @Override
    default void c(TitleBar titleBar) {
        onRightClick(titleBar);
    }
}
