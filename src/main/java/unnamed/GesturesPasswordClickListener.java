/*
 * Handles two clicks on the gesture password screen, chosen by the index given at construction.
 * Index 0 closes the activity; when the activity's mode is 1, it first logs out and opens the
 * login screen. Index 1 calls GesturesPasswordActivity.handleClick with true. Any other index
 * throws when clicked.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.new_version.activity.login.GesturesPasswordActivity;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;

import app.market.coin.LoginManager;

public final class GesturesPasswordClickListener implements View.OnClickListener {
    // Selects the action run by onClick.
    public final int caseIndex;
    /**
     * Must be a GesturesPasswordActivity, since both cases cast it.
     */
    public final Object activity;
    public GesturesPasswordClickListener(int i, Object obj) {
        this.caseIndex = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                if (((GesturesPasswordActivity) this.activity).mode == 1) {
                    LoginManager.getInstance().logout();
                    LoginActivity.launch((GesturesPasswordActivity) this.activity);
                }
                ((GesturesPasswordActivity) this.activity).finish();
                return;
            case 1:
                GesturesPasswordActivity.handleClick((GesturesPasswordActivity) this.activity, true);
                return;
            default:
                throw null;
        }
    }
}
