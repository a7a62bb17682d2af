/*
 * Watches the recipient-account field of the internal withdrawal screen. After each edit it stores
 * the text in the fragment field that matches the current identifier type. It then either shows
 * the empty-input tip and disables confirm, or hides the tip and asks the fragment to check the
 * account.
 */
package app.trade.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.WithDrawInternalFragment;

import org.jetbrains.annotations.Nullable;

public final class WithdrawAccountTextWatcher implements TextWatcher {
    public final WithDrawInternalFragment fragment;


    public WithdrawAccountTextWatcher(WithDrawInternalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        // A null Editable becomes the text "null", which is stored and treated as non-empty below.
        String account = String.valueOf(editable);
        // Only "userid", "email" and "mobile" are stored. Any other type leaves all three fields
        // unchanged while the tip logic below still runs. A null identifierType makes the switch
        // throw a NullPointerException.
        switch (this.fragment.identifierType) {
            case "userid":
                this.fragment.accountUserId = account;
                break;
            case "email":
                this.fragment.accountEmail = account;
                break;
            case "mobile":
                this.fragment.accountMobile = account;
                break;
        }


        if (account.length() == 0) {
            TextView textView = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_check_tip);
            if (textView != null)
                textView.setVisibility(View.VISIBLE);
            fragment.updateConfirmButton(Boolean.FALSE);
        } else {
            TextView textView = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_check_tip);
            if (textView != null)
                textView.setVisibility(View.GONE);
            // This branch does not enable confirm by itself. It only hides the tip and calls the
            // account check with null and 1.
            WithDrawInternalFragment.checkAccount(fragment, null, 1);
        }
    }
}
