/*
 * Copies the register screen's account text into RegisterActivity on every keystroke and toggles
 * mBtnRegister. The processed text goes into account and also into emailAccount or phoneAccount,
 * depending on isEmailMode. Keeping a copy per mode lets the tab listener restore each mode's text
 * when switching. The button is enabled only when account is non-empty and pwdValid, which the
 * password listener sets, is true.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.RegisterActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import org.jetbrains.annotations.Nullable;

import app.util.StringUtils;

public final class RegisterAccountWatcher implements TextWatcher {

    public final RegisterActivity activity;

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    public RegisterAccountWatcher(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
        RegisterActivity registerActivity = this.activity;
        boolean z = registerActivity.isEmailMode;
        String obj = r2.n.h.H(String.valueOf(charSequence)).toString();
        // Phone-mode text also goes through removeZeroHeader. E-mail text keeps only the r2.n.h.H
        // result.
        if (!z) {
            obj = StringUtils.removeZeroHeader(obj);
            r2.j.b.g.b(obj, "StringUtils.removeZeroHeader(s.toString().trim())");
        }
        r2.j.b.g.f(obj, "<set-?>");
        registerActivity.account = obj;
        RegisterActivity registerActivity2 = this.activity;
        if (registerActivity2.isEmailMode) {
            String str = registerActivity2.account;
            r2.j.b.g.f(str, "<set-?>");
            registerActivity2.emailAccount = str;
        } else {
            String str2 = registerActivity2.account;
            r2.j.b.g.f(str2, "<set-?>");
            registerActivity2.phoneAccount = str2;
        }
        // Both conditions must hold. For example, a typed account with a still-invalid password
        // leaves the button disabled, and an empty account disables it whatever pwdValid says.
        if (!(this.activity.account.length() > 0) || !this.activity.pwdValid) {
            CommonlyUsedButton commonlyUsedButton = (CommonlyUsedButton) this.activity.findViewCached(R.id.mBtnRegister);
            if (commonlyUsedButton != null) {
                commonlyUsedButton.setButtonEnabled(false);
            }
        } else {
            CommonlyUsedButton commonlyUsedButton2 = (CommonlyUsedButton) this.activity.findViewCached(R.id.mBtnRegister);
            if (commonlyUsedButton2 != null) {
                commonlyUsedButton2.setButtonEnabled(true);
            }
        }
    }
}
