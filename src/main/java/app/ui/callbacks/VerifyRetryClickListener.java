/*
 * Retry button handler on the verification result screen. It opens a fresh VerifyActivity and
 * finishes the result screen, so back navigation does not return to it.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvarex.exchange.ui.new_ui.VerifyActivity;
import com.garvarex.exchange.ui.new_ui.VerifyResultActivity;

public final class VerifyRetryClickListener implements View.OnClickListener {
    public final VerifyResultActivity activity;

    public VerifyRetryClickListener(VerifyResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        Context context = this.activity.context;
        activity.startActivity(new Intent(context, VerifyActivity.class));
        this.activity.finish();
    }
}
