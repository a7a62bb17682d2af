/*
 * Forwards toggle events to the title bar of the password screen by setting the
 * PersonalCenterView's toggle state to the received state, and does nothing when title_layout is
 * not found.
 */
package app.account.security;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.SetOrModifyPwdActivity;
import com.garvarex.exchange.new_version.view.PersonalCenterView;

import app.click.ToggleCallback;

public final class TitleLayoutListener2 implements ToggleCallback {
  public final SetOrModifyPwdActivity activity;

  public TitleLayoutListener2(SetOrModifyPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onToggle(boolean state) {
    PersonalCenterView titleLayout = (PersonalCenterView) activity.getCachedView(R.id.title_layout);
    if (titleLayout != null) {
      titleLayout.setToggleState(state);
    }
  }
}
