/*
 * Keeps the forgot-password account in step with the text field. Each change is normalized and
 * stored in activity.unusedInput for the next-step listener to send, and the next button is
 * enabled only when that value is not empty.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.ForgetPasswordActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import app.util.StringUtils;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

/**
 * EditText 账号内容改变监听内部类
 */
public final class ForgetPasswordAccountWatcher implements TextWatcher {

    public final ForgetPasswordActivity activity;

    public ForgetPasswordAccountWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        String record = StringsKt.trim((CharSequence) String.valueOf(s)).toString();
        if (!(StringsKt.contains(record, "@", true))) {
            record = StringUtils.removeZeroHeader(record); // 去除手机号前面多余的 0
        }

        this.activity.unusedInput = record;

        if (activity.unusedInput.length() > 0) {
            CommonlyUsedButton mCubtn = (CommonlyUsedButton) activity.findCachedView(R.id.cubtn_view);
            if (mCubtn != null) { mCubtn.setButtonEnabled(true); }
        } else {
            CommonlyUsedButton mCubtn = (CommonlyUsedButton) activity.findCachedView(R.id.cubtn_view);
            if (mCubtn != null) { mCubtn.setButtonEnabled(false); }
        }
    }
    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) { }
    @Override
    public void afterTextChanged(@Nullable Editable s) { }
}
