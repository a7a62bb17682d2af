/*
 * Click listener for a HistoryEntrustActivity: kind 0 closes the activity, and kind 1 toggles the
 * screening popup view spw_layout between visible and gone. On opening, kind 1 also uses up the
 * activity's hasLoaded flag once, clearing it and calling initData on the popup, so later openings
 * skip initData until the flag is set again.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.HistoryEntrustActivity;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

public final class ScreeningToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScreeningToggleClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        RelativeLayout relativeLayout;
        switch (this.kind) {
            case 0:
                ((HistoryEntrustActivity) this.target).finish();
                return;
            case 1:
                relativeLayout = (ScreeningPopupWindowView) ((HistoryEntrustActivity) this.target).findViewCached(R.id.spw_layout);
                // 0 is View.VISIBLE, so a missing view or any view that is not visible counts as
                // closed and takes the opening path.
                if (relativeLayout == null || relativeLayout.getVisibility() != 0) {
                    RelativeLayout shownLayout = (ScreeningPopupWindowView) ((HistoryEntrustActivity) this.target).findViewCached(R.id.spw_layout);
                    if (shownLayout != null) {
                        // The view is shown before the data reload, so initData runs on a view
                        // that is already visible.
                        shownLayout.setVisibility(0);
                    }
                    if (((HistoryEntrustActivity) this.target).hasLoaded) {
                        ((HistoryEntrustActivity) this.target).hasLoaded = false;
                        ScreeningPopupWindowView popupView = (ScreeningPopupWindowView) ((HistoryEntrustActivity) this.target).findViewCached(R.id.spw_layout);
                        if (popupView != null) {
                            popupView.initData();
                        }
                        return;
                    }
                    return;
                }
                RelativeLayout hiddenLayout = (ScreeningPopupWindowView) ((HistoryEntrustActivity) this.target).findViewCached(R.id.spw_layout);
                if (hiddenLayout != null) {
                    // 8 is View.GONE, so the hidden popup also gives up its layout space.
                    hiddenLayout.setVisibility(8);
                }
                return;
            default:
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
