/*
 * Swaps a LinearLayout's background between the focused and normal input drawables as focus
 * changes. The layout it paints is fixed at construction and can be a container of the view whose
 * focus is watched.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.LinearLayout;
import com.garvarex.exchange.R;

/**
 * LinearLayout Focus Listener
 * */

public final class FocusBackgroundListener implements View.OnFocusChangeListener {
    public final LinearLayout layout;
    public FocusBackgroundListener(final LinearLayout layout) { this.layout = layout; }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        if (hasFocus) {
            this.layout.setBackgroundResource(R.drawable.bg_input_focused);
        } else {
            this.layout.setBackgroundResource(R.drawable.bg_input_normal);
        }
    }
}
