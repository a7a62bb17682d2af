/*
 * Opens SafetySettingActivity from the personal center when a click arrives. It does so through
 * the SingleCall sequence rather than directly: reset it, set the navigation task, queue a
 * SecurityGuard for the activity and start the run, the same steps PersonalCenterActionListener
 * uses for avatar taps.
 */
package app.account.security;

import android.content.Intent;
import android.view.View;

import app.security.SecurityGuard;
import app.util.call.CallTask;
import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity;
import com.garvarex.exchange.util.clasp.SingleCall;

public final class SafetySettingClickListener implements View.OnClickListener {
  public final PersonalCenterActivity activity;

  public SafetySettingClickListener(PersonalCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    SingleCall singleCall = SingleCall.companion.getInstance();
    CallTask task = new CallTask() {
      @Override
      public void call() {
        activity.startActivity(new Intent(activity, SafetySettingActivity.class));
      }
    };
    singleCall.reset();
    singleCall.state.task = task;
    singleCall.enqueue(new SecurityGuard(activity));
    singleCall.runNext();
  }
}
