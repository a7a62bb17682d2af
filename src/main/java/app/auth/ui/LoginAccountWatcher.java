/*
 * Copies each change of the login account field into activity.mAccount. The login button is
 * enabled only when both the account and activity.mPassword are non-empty, so neither field alone
 * can enable it.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import org.jetbrains.annotations.Nullable;

/**
 * EditText 账号内容改变监听内部类
 */
public final class LoginAccountWatcher implements TextWatcher {

    public final LoginActivity activity;

    public LoginAccountWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(@Nullable CharSequence record, int start, int before, int count) {
        this.activity.mAccount = String.valueOf(record);

        // mPassword must already be non-null when the first account change arrives, since its
        // length is read directly. For example account "a" with password "" keeps the button
        // disabled.
        if (this.activity.mPassword.length() > 0 && this.activity.mAccount.length() > 0) {
            CommonlyUsedButton mCubtn = (CommonlyUsedButton) activity.findCachedView(R.id.mCubLogin);
            if (mCubtn != null) { mCubtn.setButtonEnabled(true); }
        } else {
            CommonlyUsedButton mCubtn = (CommonlyUsedButton) activity.findCachedView(R.id.mCubLogin);
            if (mCubtn != null) { mCubtn.setButtonEnabled(false); }
        }
    }
    @Override
    public void beforeTextChanged(@Nullable CharSequence record, int start, int count, int after) { }
    @Override
    public void afterTextChanged(@Nullable Editable record) { }
}
