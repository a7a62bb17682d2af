/*
 * Forwards a toggle callback to the settings screen's title layout, setting its toggled state.
 */
package app.account.security;

import com.garvarex.exchange.R;

public final class SettingTitleListener implements app.click.ToggleCallback {
    public final com.garvarex.exchange.new_version.activity.personalCenter.NewSettingActivity activity;

    public SettingTitleListener(com.garvarex.exchange.new_version.activity.personalCenter.NewSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean isOn) {
        com.garvarex.exchange.new_version.view.PersonalCenterView titleLayout = (com.garvarex.exchange.new_version.view.PersonalCenterView) this.activity.getCachedView(R.id.title_layout);
        // A title layout that is missing from the view cache makes the toggle a no-op.
        if (titleLayout != null) {
            titleLayout.setToggled(isOn);
        }
    }
}
