/*
 * Tracks the code typed on the single verification page. Every change is stored in
 * activity.verifyCode, and reaching exactly six characters submits the code at once and enables
 * the submit button.
 */
package app.auth.ui;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.SingleVerificationActivity;
import com.garvarex.exchange.new_version.view.ComVerifyView;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import org.jetbrains.annotations.NotNull;

/**
 * 监听验证码输入
 */
public final class SingleVerificationCodeWatcher implements ComVerifyView.VerifyCodeListener {

    public final SingleVerificationActivity activity;

    public SingleVerificationCodeWatcher(SingleVerificationActivity activity) {
        this.activity = activity;
    }

    @NotNull
    @Override
    public String onVerifyCodeChanged(@NotNull String verifyCode) {
        this.activity.verifyCode = verifyCode;
        // Only the length is checked. For example "12345" keeps the button disabled, the sixth
        // character triggers submitCode, and deleting back to five disables the button again.
        if (verifyCode.length() == 6) {
            // 提交验证码
            SingleVerificationActivity.submitCode(this.activity);
            CommonlyUsedButton mCubtn = (CommonlyUsedButton) this.activity.findCachedView(R.id.cubtn_view);
            if (mCubtn != null) {mCubtn.setButtonEnabled(true);}
        } else {
            CommonlyUsedButton mCubtn = (CommonlyUsedButton) this.activity.findCachedView(R.id.cubtn_view);
            if (mCubtn != null) {mCubtn.setButtonEnabled(false);}
        }
        return verifyCode;
    }
}
