/*
 * Reacts to taps on the personal center header. Avatar and nickname taps run the same SingleCall
 * sequence: reset it, set a task that opens PersonalInfoActivity, queue a SecurityGuard for the
 * activity, then start the run. Real-name taps open RealNameCertificationActivity only for auth
 * levels 2 or 3. Account taps do nothing.
 */
package app.account.security;

import app.security.SecurityGuard;
import app.util.call.CallTask;
import app.util2.AppUtils;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity;
import com.garvarex.exchange.new_version.view.PersonalCenterView;
import com.garvarex.exchange.ui.new_ui.main.PersonalInfoActivity;
import com.garvarex.exchange.util.clasp.SingleCall;

public final class PersonalCenterActionListener implements PersonalCenterView.ActionListener {
  public final PersonalCenterActivity activity;

  public PersonalCenterActionListener(PersonalCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAccountClick() {
  }

  @Override
  public void onAvatarClick() {
    SingleCall singleCall = SingleCall.companion.getInstance();
    CallTask task = new CallTask() {
      @Override
      public void call() {
        PersonalInfoActivity.start(activity);
      }
    };
    // The order is reset, then task assignment, then guard enqueue, then runNext; onNicknameClick
    // and SafetySettingClickListener repeat the same order.
    singleCall.reset();
    singleCall.state.task = task;
    singleCall.enqueue(new SecurityGuard(activity));
    singleCall.runNext();
  }

  @Override
  public void onNicknameClick() {
    SingleCall singleCall = SingleCall.companion.getInstance();
    CallTask task = new CallTask() {
      @Override
      public void call() {
        PersonalInfoActivity.start(activity);
      }
    };
    singleCall.reset();
    singleCall.state.task = task;
    singleCall.enqueue(new SecurityGuard(activity));
    singleCall.runNext();
  }

  @Override
  public void onRealNameClick() {
    // A null result from loadUserInfo makes the tap do nothing, and so does level 0, level 1 or
    // any other level.
    UserInfoData userInfo = AppUtils.loadUserInfo("LoginManager.getInstance()");
    // Levels 2 and 3 are the same pair that UserInfoCallback shows with certification state 0.
    if (userInfo != null
        && (userInfo.getAuthLevel() == 2 || userInfo.getAuthLevel() == 3)) {
      RealNameCertificationActivity.launch(activity);
    }
  }
}
