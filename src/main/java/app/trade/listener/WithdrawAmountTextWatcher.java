/*
 * Validates the amount typed on the internal withdrawal screen after each edit. It adjusts the
 * text in two steps that test it against ".", subtracts the withdrawBean fee to get the received
 * amount, and then checks in order: a negative received amount, an amount below the minimum
 * transfer, an amount above the coinInfo normal balance, and an amount above the maximum transfer.
 * The first failing check disables confirm, shows its tip and hides the received-amount line. If
 * none fails, the account check runs again and the received amount is shown with the coin name.
 */
package app.trade.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.fragment.WithDrawInternalFragment;

import org.jetbrains.annotations.Nullable;

import app.common.CommonUtils;
import app.util2.AppUtils;

public final class WithdrawAmountTextWatcher implements TextWatcher {

    public final WithDrawInternalFragment fragment;


    public WithdrawAmountTextWatcher(WithDrawInternalFragment fragment) {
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
        // Clearing the field disables confirm and hides both the tip and the received-amount line,
        // so no earlier message stays visible.
        if (String.valueOf(editable).length() == 0) {
            fragment.updateConfirmButton(Boolean.FALSE);
            TextView tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_real_amount);
            if (tv != null)
                tv.setVisibility(View.GONE);
            tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_amount_tip);
            if (tv != null)
                tv.setVisibility(View.GONE);
        } else {
            String amount = String.valueOf(editable);
            // The two checks run one after the other on the same local variable, so text replaced
            // by "0" is then tested again. Only this copy changes; the field's text is not
            // rewritten.
            if (r2.n.h.B(amount, ".", false, 2)) {
                amount = "0";
            }
            if (r2.n.h.d(amount, ".", false, 2)) {
                amount = amount.substring(0, amount.length() - 1);
            }
            // The fee is passed as text from withdrawBean, and the received amount is whatever
            // CommonUtils.subtract returns, turned back into a string.
            String realAmount = CommonUtils.subtract(amount, String.valueOf(fragment.withdrawBean.getFee())).toString();

            // Only the first failing check sets the tip. For example, with a minimum of 1, a
            // normal balance of 50 and a maximum of 100, an input of 0.5 stops at the minimum
            // check and 60 stops at the balance check, provided the received amount is not
            // negative. parseDouble throws NumberFormatException on text it cannot read.
            if (Double.parseDouble(realAmount) < 0) {
                this.fragment.updateConfirmButton(Boolean.FALSE);
                TextView tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_amount_tip);
                if (tv != null)
                    tv.setVisibility(View.VISIBLE);
                tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_amount_tip);
                if (tv != null)
                    tv.setText(fragment.getString(R.string.withdraw_amount_below_fee));
                tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_real_amount);
                if (tv != null)
                    tv.setVisibility(View.GONE);
            } else if (Double.parseDouble(amount) < fragment.withdrawBean.getMinTransferAmount()) {
                this.fragment.updateConfirmButton(Boolean.FALSE);
                TextView tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_amount_tip);
                if (tv != null)
                    tv.setVisibility(View.VISIBLE);
                tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_amount_tip);
                if (tv != null) {
                    String string = fragment.getString(R.string.minimum_transfer_amount_symbol);
                    // Two values fill the minimum-amount string: the minimum transfer amount as
                    // text and the coin name.
                    AppUtils.formatToView(new Object[]{String.valueOf(fragment.withdrawBean.getMinTransferAmount()), fragment.coinName}, 2, string, "java.lang.String.format(format, *args)", tv);
                }
                tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_real_amount);
                if (tv != null)
                    tv.setVisibility(View.GONE);
            } else if (Double.parseDouble(amount) > Double.parseDouble(fragment.coinInfo.getNormalBalance())) {
                this.fragment.updateConfirmButton(Boolean.FALSE);
                TextView tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_amount_tip);
                if (tv != null)
                    tv.setVisibility(View.VISIBLE);
                tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_amount_tip);
                if (tv != null)
                    tv.setText(fragment.getString(R.string.withdraw_amount_below_min));
                tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_real_amount);
                if (tv != null)
                    tv.setVisibility(View.GONE);
            } else if (Double.parseDouble(amount) > fragment.withdrawBean.getMaxTransferAmount()) {
                this.fragment.updateConfirmButton(Boolean.FALSE);
                TextView tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_amount_tip);
                if (tv != null)
                    tv.setVisibility(View.VISIBLE);
                tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_amount_tip);
                if (tv != null) {
                    String string = fragment.getString(R.string.maximum_transfer_amount_symbol);
                    // Two values fill the maximum-amount string: the maximum transfer amount as
                    // text and the coin name.
                    AppUtils.formatToView(new Object[]{String.valueOf(fragment.withdrawBean.getMaxTransferAmount()), fragment.coinName}, 2, string, "java.lang.String.format(format, *args)", tv);
                }
                tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_real_amount);
                if (tv != null)
                    tv.setVisibility(View.GONE);
            } else {
                // All checks passed. Confirm is not enabled directly here. The account check runs
                // again, then the tip is hidden and the received-amount line is shown in its own
                // color.
                WithDrawInternalFragment.checkAccount(fragment, null, 1);
                TextView tv = (TextView) fragment.getCachedView(R.id.tv_withdraw_internal_amount_tip);
                if (tv != null)
                    tv.setVisibility(View.GONE);
                tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_real_amount);
                if (tv != null)
                    tv.setVisibility(View.VISIBLE);
                tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_real_amount);
                if (tv != null)
                    tv.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.withdraw_real_amount_text));
                tv = (TextView) this.fragment.getCachedView(R.id.tv_withdraw_internal_real_amount);
                if (tv != null) {
                    String string = fragment.getString(R.string.get_amount);
                    // The received amount is passed through CommonUtils.formatAmount before it is
                    // placed with the coin name into the get-amount string.
                    AppUtils.formatToView(new Object[]{CommonUtils.formatAmount(realAmount), fragment.coinName}, 2, string, "java.lang.String.format(format, *args)", tv);
                }
            }
        }
    }
}
