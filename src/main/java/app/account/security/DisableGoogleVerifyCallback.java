/*
 * Overrides only markOff, so every other step of handling the disable result comes from
 * OpenMobileCheckCallback; the constructor passes the verification activity straight through to
 * it.
 */
package app.account.security;

import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.personalCenter.NewVerifyActivity;

/**
 * Handles the result of turning off Google verification (user/security/auth/gauth/disable). Success clears
 * googleStatus and closes the screen; failure turns the switch back on, as for the mobile check.
 */
public final class DisableGoogleVerifyCallback extends OpenMobileCheckCallback {
  public DisableGoogleVerifyCallback(NewVerifyActivity activity) {
    super(activity);
  }

  /** Zero marks Google verification as off. */
  @Override protected void markOff(UserInfoData userInfo) {
    userInfo.setGoogleStatus(0);
  }
}
