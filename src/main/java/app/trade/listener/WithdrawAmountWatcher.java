/*
 * Checks the typed withdrawal amount against the selected network's fee, minimum and maximum, and
 * against the coin's normal balance. afterTextChanged normalizes the text, computes obj with
 * CommonUtils.sub from the amount and the network's withdraw fee, then runs the checks in a fixed
 * order. The first failure disables confirm, shows tv_amount_tip with its message and hides
 * tv_real_amount. If every check passes, confirm gets null, the tip is hidden, and tv_real_amount
 * shows the formatted obj with the coin name.
 */
package app.trade.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.CommonUtils;
import app.util2.AppUtils;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.fragment.WithDrawChainFragment;
import r2.j.b.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class WithdrawAmountWatcher implements TextWatcher {
    public final WithDrawChainFragment fragment;

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    public WithdrawAmountWatcher(WithDrawChainFragment withDrawChainFragment) {
        this.fragment = withDrawChainFragment;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        boolean isEmpty = String.valueOf(editable).length() == 0;
        // Empty text disables confirm and hides both the real amount and the tip (8 is View.GONE),
        // so no message appears.
        if (isEmpty) {
            this.fragment.setConfirmEnabled(false);
            TextView textView = (TextView) this.fragment.findCachedView(R.id.tv_real_amount);
            if (textView != null) {
                textView.setVisibility(8);
            }
            TextView textView2 = (TextView) this.fragment.findCachedView(R.id.tv_amount_tip);
            if (textView2 != null) {
                textView2.setVisibility(8);
            }
            return;
        }
        String valueOf = String.valueOf(editable);
        // Text that the r2.n.h.B check on "." flags is replaced by "0" outright.
        if (r2.n.h.B(valueOf, ".", false, 2)) {
            valueOf = "0";
        }
        // Text that the r2.n.h.d check on "." flags loses its last character before any number is
        // parsed.
        if (r2.n.h.d(valueOf, ".", false, 2)) {
            int length = valueOf.length() - 1;
            String substring = valueOf.substring(0, length);
            Intrinsics.d(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            valueOf = substring;
        }
        // obj holds CommonUtils.sub of the amount and the network's withdraw fee, as a string. It
        // drives the first check and is also the value shown on success.
        String obj = CommonUtils.sub(valueOf, String.valueOf(this.fragment.selectedNetwork.getWithdrawFee())).toString();
        Intrinsics.b(obj, "BigDecimalUtils.sub(valu…ee.toString()).toString()");
        // The checks run in this order and the first failure wins: obj below zero, then amount
        // below withdrawMin, above the normal balance, above withdrawMax. An amount that fails
        // several, such as one under both the fee and the minimum, shows only the fee message.
        // This assumes the text parses as a number; Double.parseDouble throws
        // NumberFormatException for other text.
        if (Double.parseDouble(obj) < 0.0d) {
            this.fragment.setConfirmEnabled(false);
            TextView textView3 = (TextView) this.fragment.findCachedView(R.id.tv_amount_tip);
            if (textView3 != null) {
                textView3.setVisibility(0);
            }
            TextView textView4 = (TextView) this.fragment.findCachedView(R.id.tv_amount_tip);
            if (textView4 != null) {
                textView4.setText(this.fragment.getString(R.string.withdraw_amount_below_fee));
            }
            TextView textView5 = (TextView) this.fragment.findCachedView(R.id.tv_real_amount);
            if (textView5 != null) {
                textView5.setVisibility(8);
            }
            return;
        } else if (Double.parseDouble(valueOf) < this.fragment.selectedNetwork.getWithdrawMin()) {
            this.fragment.setConfirmEnabled(false);
            TextView textView6 = (TextView) this.fragment.findCachedView(R.id.tv_amount_tip);
            if (textView6 != null) {
                textView6.setVisibility(0);
            }
            TextView textView7 = (TextView) this.fragment.findCachedView(R.id.tv_amount_tip);
            if (textView7 != null) {
                // The tip copies the text shown in tv_min_withdraw_amount, or gets null if that
                // view is missing.
                TextView textView8 = (TextView) this.fragment.findCachedView(R.id.tv_min_withdraw_amount);
                textView7.setText(textView8 != null ? textView8.getText() : null);
            }
            TextView textView9 = (TextView) this.fragment.findCachedView(R.id.tv_real_amount);
            if (textView9 != null) {
                textView9.setVisibility(8);
            }
            return;
        } else if (Double.parseDouble(valueOf) > Double.parseDouble(this.fragment.coinInfo.getNormalBalance())) {
            this.fragment.setConfirmEnabled(false);
            TextView textView6 = (TextView) this.fragment.findCachedView(R.id.tv_amount_tip);
            if (textView6 != null) {
                textView6.setVisibility(0);
            }
            TextView textView7 = (TextView) this.fragment.findCachedView(R.id.tv_amount_tip);
            if (textView7 != null) {
                textView7.setText(this.fragment.getString(R.string.withdraw_amount_below_min));
            }
            TextView textView8 = (TextView) this.fragment.findCachedView(R.id.tv_real_amount);
            if (textView8 != null) {
                textView8.setVisibility(8);
            }
            return;
        } else if (Double.parseDouble(valueOf) > this.fragment.selectedNetwork.getWithdrawMax()) {
            this.fragment.setConfirmEnabled(false);
            TextView textView6 = (TextView) this.fragment.findCachedView(R.id.tv_amount_tip);
            if (textView6 != null) {
                textView6.setVisibility(0);
            }
            TextView textView7 = (TextView) this.fragment.findCachedView(R.id.tv_amount_tip);
            if (textView7 != null) {
                // Same as the minimum case, but copying the text of tv_max_withdraw_amount.
                TextView textView8 = (TextView) this.fragment.findCachedView(R.id.tv_max_withdraw_amount);
                textView7.setText(textView8 != null ? textView8.getText() : null);
            }
            TextView textView9 = (TextView) this.fragment.findCachedView(R.id.tv_real_amount);
            if (textView9 != null) {
                textView9.setVisibility(8);
            }
            return;
        } else {
            // All checks pass, for example with obj non-negative, amount 10, withdrawMin 2,
            // balance 50 and withdrawMax 100. Confirm then gets null rather than false, and the
            // real amount is shown.
            this.fragment.setConfirmEnabled(null);
            TextView textView6 = (TextView) this.fragment.findCachedView(R.id.tv_amount_tip);
            if (textView6 != null) {
                textView6.setVisibility(8);
            }
            TextView textView7 = (TextView) this.fragment.findCachedView(R.id.tv_real_amount);
            if (textView7 != null) {
                textView7.setVisibility(0);
            }
            TextView textView8 = (TextView) this.fragment.findCachedView(R.id.tv_real_amount);
            if (textView8 != null) {
                // The real-amount color is set on each passing change, using the application
                // context from MalFinanceApp.
                textView8.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.withdraw_real_amount_text));
            }
            TextView textView9 = (TextView) this.fragment.findCachedView(R.id.tv_real_amount);
            if (textView9 != null) {
                String string = this.fragment.getString(R.string.get_amount);
                Intrinsics.b(string, "getString(R.string.get_amount)");
                // The get_amount format string is filled with CommonUtils.formatAmount of obj and
                // the fragment's coinName.
                AppUtils.formatToView(new Object[]{CommonUtils.formatAmount(obj), this.fragment.coinName}, 2, string,
                        "java.lang.String.format(format, *args)", textView9);
            }
        }
    }
}
