/*
 * Hooks the password-setting widget on the bind screen: formatted text passes through unchanged,
 * tapping the area selector opens SelectAreaActivity, and status changes are ignored.
 */
package app.account.security;

import android.content.Intent;

import com.garvarex.exchange.new_version.activity.personalCenter.BindMobileOrEmailActivity;
import com.garvarex.exchange.new_version.view.PwdSettingView;
import com.garvarex.exchange.ui.activity.SelectAreaActivity;

import org.jetbrains.annotations.NotNull;

public final class BindMobileSettingListener implements PwdSettingView.PwdSettingListener {
  public final BindMobileOrEmailActivity activity;

  public BindMobileSettingListener(BindMobileOrEmailActivity activity) {
    this.activity = activity;
  }

  @Override
  @NotNull
  public String formatText(@NotNull String text) {
    return text;
  }

  @Override
  public void onAreaClick() {
    // The picker is opened with startActivity, not for a result, so this listener receives nothing
    // back from it.
    activity.startActivity(new Intent(activity, SelectAreaActivity.class));
  }

  @Override
  public void onStatusChanged(int status) {}
}
