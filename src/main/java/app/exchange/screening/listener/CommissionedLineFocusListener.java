/*
 * Highlights the underline of the commissioned section while its field has focus, and turns it
 * back to the default gray when focus leaves.
 */
package app.exchange.screening.listener;

import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

/**
 * 焦点监听事件
 */
public final class CommissionedLineFocusListener implements View.OnFocusChangeListener {

    public final ScreeningPopupWindowView view;

    public CommissionedLineFocusListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        View line = view.findCachedView(R.id.v_commissioned_line);
        // If the cached lookup finds no line, the focus change has no visible effect.
        if (line != null) {
            line.setBackgroundResource(hasFocus ? R.color.line_focus_color :
                    R.color.color_default_line_gray);
        }
    }
}
