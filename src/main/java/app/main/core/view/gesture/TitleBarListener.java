/*
 * Finishes the gesture editing activity it was built with when the title bar's left item is
 * tapped. Only onLeftClick is overridden, so the other title bar taps keep the interface's
 * defaults.
 */
package app.main.core.view.gesture;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.garvarex.exchange.widget.gesture.GestureEditActivity;

/**
 * Title bar of GestureEditActivity: back closes the screen without saving.
 */
public final class TitleBarListener implements OnTitleBarListener {
    public final GestureEditActivity activity;

    public TitleBarListener(GestureEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        activity.finish();
    }
}
