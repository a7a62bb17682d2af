/*
 * Switches the register form between e-mail and phone entry when a tab is selected. It flips
 * RegisterActivity.isEmailMode without reading the tab index, so the tabs and the flag stay
 * aligned only while every selection is a real change; reselecting goes to the empty
 * onTabReselect. For each mode it shows or hides the country-code row, sets the account hint,
 * title and input type, and restores the text last stored for that mode.
 */
package app.auth.ui;

import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.RegisterActivity;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.garvarex.exchange.new_version.view.PwdSettingView;

public final class RegisterTabSelectListener implements OnTabSelectListener {

    public final RegisterActivity activity;

    public RegisterTabSelectListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onTabReselect(int i) {
    }

    @Override
    public void onTabSelect(int i) {
        RegisterActivity registerActivity = this.activity;
        // switches between e-mail and phone number input
        registerActivity.isEmailMode = !registerActivity.isEmailMode;
        if (registerActivity.isEmailMode) {
            PwdSettingView pwdSettingView = (PwdSettingView) this.activity.findViewCached(R.id.mPsvCountryCode);
            if (pwdSettingView != null) {
                // The country-code row is hidden (8, GONE) in e-mail mode and shown (0, VISIBLE)
                // only for phone entry.
                pwdSettingView.setVisibility(8);
            }
            CustomizeEditText customizeEditText = (CustomizeEditText) this.activity.findViewCached(R.id.mCetAccount);
            if (customizeEditText != null) {
                customizeEditText.setHint(this.activity.getString(R.string.register_email));
            }
            TextView textView = (TextView) this.activity.findViewCached(R.id.mTvTitleAccount);
            if (textView != null) {
                textView.setText(this.activity.getString(R.string.register_email));
            }
            CustomizeEditText customizeEditText2 = (CustomizeEditText) this.activity.findViewCached(R.id.mCetAccount);
            if (customizeEditText2 != null) {
                // Input type 1 is InputType.TYPE_CLASS_TEXT, a general text keyboard for an
                // address.
                customizeEditText2.setInputType(1);
            }
            ((CustomizeEditText) this.activity.findViewCached(R.id.mCetAccount)).setText(this.activity.emailAccount);
            return;
        }
        PwdSettingView pwdSettingView2 = (PwdSettingView) this.activity.findViewCached(R.id.mPsvCountryCode);
        if (pwdSettingView2 != null) {
            pwdSettingView2.setVisibility(0);
        }
        CustomizeEditText customizeEditText3 = (CustomizeEditText) this.activity.findViewCached(R.id.mCetAccount);
        if (customizeEditText3 != null) {
            customizeEditText3.setHint(this.activity.getString(R.string.register_mobile));
        }
        TextView textView2 = (TextView) this.activity.findViewCached(R.id.mTvTitleAccount);
        if (textView2 != null) {
            textView2.setText(this.activity.getString(R.string.register_mobile));
        }
        CustomizeEditText customizeEditText4 = (CustomizeEditText) this.activity.findViewCached(R.id.mCetAccount);
        if (customizeEditText4 != null) {
            // Input type 3 is InputType.TYPE_CLASS_PHONE, a dial-pad keyboard.
            customizeEditText4.setInputType(3);
        }
        ((CustomizeEditText) this.activity.findViewCached(R.id.mCetAccount)).setText(this.activity.phoneAccount);
    }
}
