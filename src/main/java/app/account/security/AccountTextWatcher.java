/*
 * Watches the account field on the bind screen and, on every keystroke, stores a normalized copy
 * of the typed text in the activity's mPhoneAccount, then enables the submit button only while
 * that copy is non-empty. The text goes through h.H first and then through
 * CommonUtils.removeZeroHeader; the activity's bindType decides whether an extra removal step runs
 * before the unconditional one.
 */
package app.account.security;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.BindMobileOrEmailActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import org.jetbrains.annotations.Nullable;

import app.common.CommonUtils;
import r2.n.h;

public final class AccountTextWatcher implements TextWatcher {
  public final BindMobileOrEmailActivity activity;

  public AccountTextWatcher(BindMobileOrEmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(@Nullable Editable s) {}

  @Override
  public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
    String accountText = h.H(String.valueOf(s)).toString();
    if (activity.bindType != 1) {
      accountText = CommonUtils.removeZeroHeader(accountText);
    }
    BindMobileOrEmailActivity bindActivity = activity;
    String phoneAccount = CommonUtils.removeZeroHeader(accountText);
    bindActivity.mPhoneAccount = phoneAccount;

    // The check reads the field that was just written, so the button state always matches the
    // stored account, and an input that normalizes to empty disables submit.
    if (TextUtils.isEmpty(activity.mPhoneAccount)) {
      ((CommonlyUsedButton) activity.getCachedView(R.id.cub_submit)).setButtonEnabled(false);
    } else {
      ((CommonlyUsedButton) activity.getCachedView(R.id.cub_submit)).setButtonEnabled(true);
    }
  }
}
