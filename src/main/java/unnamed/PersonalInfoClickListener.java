/*
 * Click listener for the KYC rows of a PersonalInfoActivity. Kinds 0 and 1 show a snackbar on the
 * window's decor view with the kyc_required_first or kyc_under_review_tip text. Kinds 2 and 3
 * start VerifyResultActivity or VerifyActivity, using the activity's own context field as the
 * Intent's Context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import app.leverage.SnackbarHelper;
import com.garvarex.exchange.ui.new_ui.VerifyActivity;
import com.garvarex.exchange.ui.new_ui.VerifyResultActivity;
import com.garvarex.exchange.ui.new_ui.main.PersonalInfoActivity;
import r2.j.b.Intrinsics;
import com.garvarex.exchange.R;

public final class PersonalInfoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PersonalInfoClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        Window window;
        Context context;
        switch (this.kind) {
            case 0:
                window = ((PersonalInfoActivity) this.target).getWindow();
                // With no window, null is passed as the anchor view; the closing false is the same
                // for both messages.
                SnackbarHelper.instance.showSnackbar(window != null ? window.getDecorView() : null, ((PersonalInfoActivity) this.target).getString(R.string.kyc_required_first), false);
                return;
            case 1:
                window = ((PersonalInfoActivity) this.target).getWindow();
                SnackbarHelper.instance.showSnackbar(window != null ? window.getDecorView() : null, ((PersonalInfoActivity) this.target).getString(R.string.kyc_under_review_tip), false);
                return;
            case 2:
                context = ((PersonalInfoActivity) this.target).context;
                // When the context field is unset, Intrinsics.m is called with the field name and
                // a NullPointerException is thrown, so no screen is launched.
                if (context == null) {
                    Intrinsics.m("context");
                    throw null;
                }
                ((PersonalInfoActivity) this.target).startActivity(new Intent(context, VerifyResultActivity.class));
                return;
            case 3:
                context = ((PersonalInfoActivity) this.target).context;
                if (context == null) {
                    Intrinsics.m("context");
                    throw null;
                }
                ((PersonalInfoActivity) this.target).startActivity(new Intent(context, VerifyActivity.class));
                return;
            default:
                // Any kind outside 0 to 3 throws a NullPointerException.
                throw null;
        }
    }
}
