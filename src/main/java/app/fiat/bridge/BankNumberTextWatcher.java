/*
 * Shows or hides the bank number hint on the deposit form after each edit of the watched field.
 */
package app.fiat.bridge;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.fiat.activity.BankDepositInfoSubmitActivity;

import org.jetbrains.annotations.Nullable;

import r2.j.b.g;

public final class BankNumberTextWatcher implements TextWatcher {
    public final BankDepositInfoSubmitActivity activity;

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        TextView tipView = (TextView) activity.findViewCached(R.id.mTvBankNumberEmptyTip);
        g.b(tipView, "mTvBankNumberEmptyTip");
        // The hint is hidden (8) only when the text is non-empty and exactly 4 characters long;
        // otherwise it is shown (0). For example, "1234" hides it, while "", "123", "12345" or a
        // null editable leave it showing.
        tipView.setVisibility((editable != null ? ((editable.toString() == null ? 1 : editable.toString().length() == 0 ? 1 : 0) == 0 ? (editable.toString().length() == 4 ? 1 : 0) != 0 : false) : false) ? 8 : 0);
    }

    /**
     * Only the after-change callback matters here; the two other callbacks are intentionally
     * empty.
     */
    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
    }

    public BankNumberTextWatcher(BankDepositInfoSubmitActivity activity) {
        this.activity = activity;
    }
}
