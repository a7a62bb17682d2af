/*
 * Click listener on a SingleVerificationActivity: kind 0 calls handleVerify with true, and kind 1
 * swaps the activity's two verification types and reports the switch.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.new_version.activity.login.SingleVerificationActivity;

public final class SingleVerificationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SingleVerificationClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                SingleVerificationActivity.handleVerify((SingleVerificationActivity) this.target, true);
                return;
            case 1:
                // Swap the current and the other verification type, then apply the change
                SingleVerificationActivity singleVerificationActivity = (SingleVerificationActivity) this.target;
                int i = singleVerificationActivity.currentType;
                singleVerificationActivity.currentType = singleVerificationActivity.otherType;
                singleVerificationActivity.otherType = i;
                // switchType gets the old current type first and the new one second, so current 1
                // with other 2 becomes current 2 with other 1 and calls switchType(1, 2).
                singleVerificationActivity.switchType(i, singleVerificationActivity.currentType);
                return;
            default:
                throw null;
        }
    }
}
