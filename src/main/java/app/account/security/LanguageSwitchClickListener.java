/*
 * Opens ToggleLanguageActivity when the bound view is clicked; the settings activity is both the
 * Intent's source context and the caller of startActivity, and no state is read or changed.
 */
package app.account.security;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvarex.exchange.new_version.activity.ToggleLanguageActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.NewSettingActivity;

public final class LanguageSwitchClickListener implements View.OnClickListener {
  public final NewSettingActivity activity;
  
  public LanguageSwitchClickListener(NewSettingActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View paramView) {
    Context context2 = (Context)this.activity;
    Context context1 = (Context)this.activity;
    Intent intent = new Intent(context1, ToggleLanguageActivity.class);
    context2.startActivity(intent);
  }
}
