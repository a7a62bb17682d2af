/*
 * Reacts to the personal-center view's actions for CashFlow4Activity. Only toggleScreeningPopup
 * does anything; the show, hide and reset callbacks are empty. It flips the screening popup
 * between shown and hidden, then applies any reset the activity has queued in pendingReset.
 */
package app.click;

import android.widget.RelativeLayout;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.CashFlow4Activity;
import com.garvarex.exchange.new_version.view.PersonalCenterView;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

public final class CashFlowPopupListener implements PersonalCenterView.OnActionListener {

    public CashFlowPopupListener(CashFlow4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void toggleScreeningPopup() {
        RelativeLayout popup = (ScreeningPopupWindowView) this.activity.findCachedView(R.id.spw_layout);
        // Only a popup that is found and GONE (8) gets set to VISIBLE (0). A visible popup goes to
        // the else branch and is hidden, and a missing popup is left alone.
        if (popup != null && popup.getVisibility() == 8) {
            RelativeLayout shownPopup = (ScreeningPopupWindowView) this.activity.findCachedView(R.id.spw_layout);
            if (shownPopup != null) {
                shownPopup.setVisibility(0);
            }
        } else {
            RelativeLayout hiddenPopup = (ScreeningPopupWindowView) this.activity.findCachedView(R.id.spw_layout);
            if (hiddenPopup != null) {
                hiddenPopup.setVisibility(8);
            }
        }

        CashFlow4Activity cashFlowActivity = this.activity;
        // The queued reset runs after the toggle in either direction. The flag is cleared even
        // when the popup view is missing, so each request runs at most once.
        if (cashFlowActivity.pendingReset) {
            ScreeningPopupWindowView popupView = (ScreeningPopupWindowView) cashFlowActivity.findCachedView(R.id.spw_layout);
            if (popupView != null) {
                popupView.reset();
            }
            this.activity.pendingReset = false;
        }

    }

    public final CashFlow4Activity activity;
}
