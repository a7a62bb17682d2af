/*
 * Validates each password edit with RegisterActivity.checkPasswordStatic and stores the result in
 * pwdValid. RegisterAccountWatcher also reads pwdValid.
 */
package app.auth.ui;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.RegisterActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.new_version.view.PwdSettingView;

import org.jetbrains.annotations.NotNull;

public final class RegisterPwdListener implements PwdSettingView.InputListener {

    public final RegisterActivity activity;

    public RegisterPwdListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onAction(int i) {
    }

    @Override
    public void onAreaClick() {
    }

    @Override
    @NotNull
    public String onTextChanged(@NotNull String str) {
        r2.j.b.g.f(str, "text");
        RegisterActivity registerActivity = this.activity;
        boolean z = RegisterActivity.checkPasswordStatic(registerActivity, str);
        registerActivity.pwdValid = z;
        ((CommonlyUsedButton) this.activity.findViewCached(R.id.mBtnRegister)).setButtonEnabled(this.activity.pwdValid);
        return str;
    }
}
