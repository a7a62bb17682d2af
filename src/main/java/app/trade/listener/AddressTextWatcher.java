/*
 * Checks the withdrawal address as it is typed. Each change is stored in the fragment's address
 * field. The tv_address_check_tip view and the confirm state are then set by whether the text is
 * empty, matches the selected network's address regex, or fails it. Only afterTextChanged does any
 * work.
 */
package app.trade.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.regex.RegexHelper;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.WithDrawChainFragment;

import org.jetbrains.annotations.Nullable;

public final class AddressTextWatcher implements TextWatcher {
    public final WithDrawChainFragment fragment;

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    public AddressTextWatcher(WithDrawChainFragment withDrawChainFragment) {
        this.fragment = withDrawChainFragment;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        // String.valueOf turns a null Editable into the text "null", so address is never null
        // after this line.
        this.fragment.address = String.valueOf(editable);
        boolean isEmpty = this.fragment.address.length() == 0;
        // Empty input hides the tip (8 is View.GONE) and disables confirm, so an empty field shows
        // no error.
        if (isEmpty) {
            TextView textView = (TextView) this.fragment.findCachedView(R.id.tv_address_check_tip);
            if (textView != null) {
                textView.setVisibility(8);
            }
            this.fragment.setConfirmEnabled(false);
        } else if (RegexHelper.isMatch(this.fragment.selectedNetwork.getAddressRegex(), this.fragment.address)) {
            TextView textView2 = (TextView) this.fragment.findCachedView(R.id.tv_address_check_tip);
            if (textView2 != null) {
                textView2.setVisibility(8);
            }
            // A match passes null to setConfirmEnabled rather than false. The branch below shows
            // the tip (0 is View.VISIBLE) and disables confirm.
            this.fragment.setConfirmEnabled(null);
        } else {
            TextView textView3 = (TextView) this.fragment.findCachedView(R.id.tv_address_check_tip);
            if (textView3 != null) {
                textView3.setVisibility(0);
            }
            this.fragment.setConfirmEnabled(false);
        }
    }
}
