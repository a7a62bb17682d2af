/*
 * A click on the view this listener is attached to hides the whole screening popup by setting it
 * to GONE, which also takes it out of layout.
 */
package app.exchange.screening.listener;

import android.view.View;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

/**
 * 点击隐藏该View
 */
public final class HideViewClickListener implements View.OnClickListener {

    public final ScreeningPopupWindowView view;

    public HideViewClickListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
