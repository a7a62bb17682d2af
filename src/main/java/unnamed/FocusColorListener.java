/*
 * Focus listener that recolors the border helper of one of two input containers in a
 * WithDrawInternalFragment: kind 0 the internal account row, kind 1 the amount-fee row. On focus
 * gain the color is focus_highlight_blue, on loss input_border_normal, and it is resolved through
 * ContextCompat against the fragment's host context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.WithDrawInternalFragment;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;

public final class FocusColorListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusColorListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int i = this.kind;
        e.r.a.a.b.c helper;
        if (i == 0) {
            RLinearLayout rl_withdraw_internal_account = (RLinearLayout) ((WithDrawInternalFragment) this.target).findCachedViewById(R.id.rl_withdraw_internal_account);
            // If the cached view is missing or returns no helper, the focus change is silently
            // ignored.
            if (rl_withdraw_internal_account != null && (helper = rl_withdraw_internal_account.getHelper()) != null) {
                Context context = ((WithDrawInternalFragment) this.target).getHostContext();
                // The helper receives the resolved color int, not the resource id.
                helper.g(ContextCompat.getColor(context, hasFocus ? R.color.focus_highlight_blue : R.color.input_border_normal));
            }
        } else if (i == 1) {
            RRelativeLayout rl_withdraw_internal_amount_fee = (RRelativeLayout) ((WithDrawInternalFragment) this.target).findCachedViewById(R.id.rl_withdraw_internal_amount_fee);
            if (rl_withdraw_internal_amount_fee != null && (helper = rl_withdraw_internal_amount_fee.getHelper()) != null) {
                Context context2 = ((WithDrawInternalFragment) this.target).getHostContext();
                helper.g(ContextCompat.getColor(context2, hasFocus ? R.color.focus_highlight_blue : R.color.input_border_normal));
            }
        } else {
            // Kinds other than 0 and 1 throw a NullPointerException on focus change.
            throw null;
        }
    }
}
