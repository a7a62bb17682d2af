/*
 * Each instance is bound to one kind and one activity when it is built; a click passes both
 * unchanged to BindMobileOrEmailActivity.launch together with the fixed change-flow tag.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.new_version.activity.personalCenter.BindMobileOrEmailActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.NewVerifyActivity;

/**
 * Click on the bound-account row of the verification screen: kind 0 changes the bound mobile
 * number, kind 1 the bound e-mail (BindMobileOrEmailActivity in its change flow).
 */
public final class AccountItemClickListener implements View.OnClickListener {
    public final int kind;
    public final NewVerifyActivity activity;

    public AccountItemClickListener(int kind, NewVerifyActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // BindMobileOrEmailActivity takes 0 for mobile and 1 for e-mail, the same values as kind.
        if (kind == 0 || kind == 1) {
            BindMobileOrEmailActivity.launch(activity, kind, "VALIDATION_CHANGE");
        }
    }
}
