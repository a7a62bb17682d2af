/*
 * Pushes each edit from the password widget into SetOrModifyPwdActivity: it stores the text in
 * contentString, then calls buttonState, and returns the text to the widget unchanged.
 */
package app.account.security;

import com.garvarex.exchange.new_version.activity.personalCenter.SetOrModifyPwdActivity;
import com.garvarex.exchange.new_version.view.TextViewAndPwdView;

import org.jetbrains.annotations.NotNull;

public final class PasswordInputListener implements TextViewAndPwdView.PwdChangeListener {
  public final SetOrModifyPwdActivity activity;

  public PasswordInputListener(SetOrModifyPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  @NotNull
  public String onTextChanged(@NotNull String str) {
    activity.contentString = str;
    activity.buttonState();
    return str;
  }
}
