/*
 * Routes a tap on a verification entry in the safety settings screen by the actionType given at
 * construction. Type 0 opens Google validation, type 1 opens the new verification screen only when
 * phone verification is on, and any other value does nothing.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.NewVerifyActivity;
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity;

import app.leverage.SnackbarHelper;

public final class VerifyActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final SafetySettingActivity activity;

    public VerifyActionClickListener(SafetySettingActivity safetySettingActivity, int i) {
        this.activity = safetySettingActivity;
        this.actionType = i;
    }

    public final void onClick(View view) {
        int i = this.actionType;
        if (i != 0) {
            if (i == 1) {
                // Any isOpenMobileCheck value other than 1, including 0, counts as phone check off
                // and shows a hint instead of opening the screen.
                if (this.activity.getUserInfo().isOpenMobileCheck() != 1) {
                    SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                    Window window = this.activity.getWindow();
                    snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.login_tips_openPhone), false);
                    return;
                }
                NewVerifyActivity.launch(this.activity, 0);
            }
        } else {
            this.activity.startActivity(new Intent(this.activity, GoogleValidationActivity.class));
        }
    }
}
