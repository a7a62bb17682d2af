/*
 * Gives the shared divider line the focus color while the watched field has focus, and the default
 * gray after focus leaves.
 */
package app.exchange.screening.listener;

import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

public final class ViewLineFocusListener implements View.OnFocusChangeListener{

    public final ScreeningPopupWindowView view;

    public ViewLineFocusListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // view_line must be among the cached views, because the result is used without a null
        // check.
        view.findCachedView(R.id.view_line)
                .setBackgroundResource(hasFocus ? R.color.line_focus_color :
                        R.color.color_default_line_gray);
    }
}
