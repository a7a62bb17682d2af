/*
 * Receives the codes entered in the withdrawal verification dialog and forwards one of them, with
 * a type number, to the fragment for verification.
 */
package app.trade.listener;

import com.garvarex.exchange.new_version.fragment.WithDrawInternalFragment;

import org.jetbrains.annotations.Nullable;

import app.verify.dialog.ExchangeDialogs.OnQuadStringCallback;

public final class WithdrawInternalCallback implements OnQuadStringCallback {
    public final WithDrawInternalFragment fragment;


    public WithdrawInternalCallback(WithDrawInternalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmitCallback(@Nullable String authCode, @Nullable String secondAuthCode, @Nullable String accountAuthCode, @Nullable String reason) {

        // Only the first non-empty code is sent, checked in this order: the account code with type
        // 1, the second code with type 3, then the first code with type 2. For example, if the
        // account code and the first code are both filled, only the account code is sent. If all
        // three are null or empty, no request is made.
        if (accountAuthCode != null && accountAuthCode.length() > 0) {
            WithDrawInternalFragment.requestVerification(fragment, 1, accountAuthCode);
        } else if (secondAuthCode != null && secondAuthCode.length() > 0) {
            WithDrawInternalFragment.requestVerification(fragment, 3, secondAuthCode);
        } else if (authCode != null && authCode.length() > 0) {
            WithDrawInternalFragment.requestVerification(fragment, 2, authCode);
        }
    }
}
