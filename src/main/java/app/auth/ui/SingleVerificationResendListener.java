/*
 * Submits the entered code when the button is tapped, through the same
 * SingleVerificationActivity.submitCode call that SingleVerificationCodeWatcher makes once six
 * characters are typed.
 */
package app.auth.ui;

import com.garvarex.exchange.new_version.activity.login.SingleVerificationActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

/**
 * 提交验证码按钮监听内部类
 */
public final class SingleVerificationResendListener implements CommonlyUsedButton.ButtonClickListener {

    public final SingleVerificationActivity activity;

    public SingleVerificationResendListener(SingleVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {
        // 提交验证码
        SingleVerificationActivity.submitCode(this.activity);
    }
}
