/*
 * Forwards toggle events from a ToggleCallback source to the title_layout PersonalCenterView of
 * NewVerifyActivity, setting its toggle state to the value received.
 */
package app.account.security;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.NewVerifyActivity;
import com.garvarex.exchange.new_version.view.PersonalCenterView;
import app.click.ToggleCallback;

public final class TitleLayoutListener implements ToggleCallback {
    public final NewVerifyActivity activity;

    public TitleLayoutListener(NewVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToggle(boolean toggle) {
        PersonalCenterView personalCenterView = (PersonalCenterView) activity.getCachedView(R.id.title_layout);
        // If the activity has no cached title view, the toggle is dropped without error.
        if (personalCenterView != null) {
            personalCenterView.setToggleState(toggle);
        }
    }
}
