// Stand-in for TitleBar's OnTitleBarListener: left/title/right click callbacks, each optional; maps onto the minified e.m.a.e_2.
package com.hjq.bar;

import e.m.a.e_2;

public interface OnTitleBarListener extends e_2 {
    default void onLeftClick(TitleBar titleBar) {
    }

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
