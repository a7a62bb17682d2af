/*
 * Reacts to clicks from the mail screen's PersonalCenterView. Only the filter toggle has
 * behaviour: it shows or hides the screening popup and fills it with data the first time it opens.
 */
package app.ui.callbacks;

import android.widget.RelativeLayout;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.PersonalCenterView;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;
import com.garvarex.exchange.ui.new_ui.MailActivity;

public final class PersonalCenterListener implements PersonalCenterView.OnClickCallback {
    public final MailActivity activity;

    @Override
    public void onHeaderClick() {
    }

    @Override
    public void onExtraClick() {
    }

    @Override
    public void onFooterClick() {
    }
    /**
     * 切换筛选窗口
     */
    @Override
    public void onToggleFilter() {
        RelativeLayout layout = (ScreeningPopupWindowView) activity.findCachedView(R.id.spw_layout);
        int visibility = layout.getVisibility();
        // 0 is View.VISIBLE and 8 is View.GONE. Any non-visible state, including INVISIBLE, counts
        // as hidden and is switched to visible.
        if (visibility == 0) {
            layout = (ScreeningPopupWindowView) activity.findCachedView(R.id.spw_layout);
            layout.setVisibility(8);
        } else {
            layout = (ScreeningPopupWindowView) activity.findCachedView(R.id.spw_layout);
            layout.setVisibility(0);
            // isFirstLoad is cleared before initData, so the popup's data loads only on its first
            // opening.
            if (activity.isFirstLoad) {
                activity.isFirstLoad = false;
                ((ScreeningPopupWindowView) activity.findCachedView(R.id.spw_layout)).initData();
            }
        }
    }


    public PersonalCenterListener(MailActivity activity) {
        this.activity = activity;
    }
}
