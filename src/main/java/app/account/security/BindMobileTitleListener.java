/*
 * Forwards toggle events to the title bar of the bind screen by setting the PersonalCenterView's
 * toggle state to whatever state the callback receives.
 */
package app.account.security;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.BindMobileOrEmailActivity;
import com.garvarex.exchange.new_version.view.PersonalCenterView;

import app.click.ToggleCallback;

public final class BindMobileTitleListener implements ToggleCallback {
  public final BindMobileOrEmailActivity activity;

  public BindMobileTitleListener(BindMobileOrEmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onToggle(boolean state) {
    ((PersonalCenterView) activity.getCachedView(R.id.title_layout)).setToggleState(state);
  }
}
