/*
 * Click handler for the identity-verification entry on the home page. Through the shared
 * SingleCall with a SecurityGuard step queued, it runs a task that loads the stored user info and
 * opens either the verification-success screen or the verification screen. The user info is read
 * inside the task, not in onClick, so its value is the one present when the task runs.
 */
package app.trade.listener;

import android.content.Context;
import android.view.View;

import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationSuccessActivity;
import com.garvarex.exchange.new_version.fragment.NewVersionHomepageFragment;
import com.garvarex.exchange.util.clasp.SingleCall;

import app.security.SecurityGuard;
import app.util.call.CallTask;
import app.util2.AppUtils;

public final class RealNameClickListener implements View.OnClickListener {

    public final NewVersionHomepageFragment fragment;


    public RealNameClickListener(NewVersionHomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SingleCall singleCall = SingleCall.Companion.getInstance();
        CallTask task = new CallTask() {
            @Override
            public void call() {

                UserInfoData infoData = AppUtils.loadUserInfo("LoginManager.getInstance()");
                // Auth level 0 leads to the success screen. Any other level, or no stored user
                // info, opens the verification flow. For example, a null infoData takes the else
                // branch.
                if (infoData != null && infoData.getAuthLevel() == 0) {
                    Context context = NewVersionHomepageFragment.contextOf(fragment);
                    AppUtils.startActivityClass(context, "context", context, RealNameCertificationSuccessActivity.class);
                } else {
                    RealNameCertificationActivity.launch(NewVersionHomepageFragment.contextOf(fragment));
                }
            }
        };
        // The shared instance is reset before the new task is attached, then the guard is queued
        // and runNext starts it.
        singleCall.reset();
        singleCall.callUnit.task = task;
        singleCall.enqueue(new SecurityGuard(NewVersionHomepageFragment.contextOf(fragment)));
        singleCall.runNext();
    }
}
