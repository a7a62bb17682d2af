/*
 * Shows or hides the invite code field as the switch changes. Checked makes it VISIBLE, and
 * unchecked makes it GONE, so it also gives up its layout space.
 */
package app.auth.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.SetPasswordActivity;
import com.garvarex.exchange.new_version.view.PwdSettingView;

/**
 * 添加邀请码 Switch 切换监听内部类
 */
public final class InviteCodeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SetPasswordActivity activity;

    public InviteCodeToggleListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PwdSettingView mCetPwdInviteCodeView = (PwdSettingView) activity.findCachedView(R.id.cet_pwd_invite_code_view);
        // The cast result is not null-checked, so cet_pwd_invite_code_view must exist in the
        // activity's layout.
        mCetPwdInviteCodeView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
