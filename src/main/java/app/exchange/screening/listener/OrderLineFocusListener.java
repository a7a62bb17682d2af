/*
 * Colors the order section's divider line with the focus color while its field has focus, and with
 * the default gray otherwise.
 */
package app.exchange.screening.listener;

import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

/**
 * 分割线焦点监听事件
 */
public final class OrderLineFocusListener implements View.OnFocusChangeListener {

    public final ScreeningPopupWindowView view;

    public OrderLineFocusListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The order line must be among the cached views, because the result is used directly.
        view.findCachedView(R.id.v_order_line)
                .setBackgroundResource(hasFocus ? R.color.line_focus_color :
                        R.color.color_default_line_gray);
    }
}
