/*
 * Dialog key listener that consumes key code 4 (KeyEvent.KEYCODE_BACK) and leaves every other key
 * to default handling. It is shared through INSTANCE because it holds no state.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 检查更新，对话框的监听
 * */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
        return 4 == keyCode; // 拦截返回键
    }
}
