/*
 * Shows the invite-code field when the attached checkbox is checked and removes it from the layout
 * when unchecked. It uses visibility 0 (VISIBLE) and 8 (GONE). Hiding the field leaves its text in
 * place.
 */
package app.auth.ui;

import android.widget.CompoundButton;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.RegisterActivity;
import com.garvarex.exchange.new_version.view.CustomizeEditText;

public final class RegisterInviteCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final RegisterActivity activity;

    public RegisterInviteCheckListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CustomizeEditText customizeEditText = (CustomizeEditText) this.activity.findViewCached(R.id.mCetPwdInviteCode);
        r2.j.b.g.b(customizeEditText, "mCetPwdInviteCode");
        customizeEditText.setVisibility(z ? 0 : 8);
    }
}
