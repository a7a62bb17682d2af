/*
 * Handles keyboard actions on a register field. Only action code 6, Android's IME done action,
 * calls e.g.a.a.g.a with the activity and reports the event as handled. Any other action returns
 * false, so default handling still runs.
 */
package app.auth.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garvarex.exchange.new_version.activity.login.RegisterActivity;

public final class RegisterEditorActionListener implements TextView.OnEditorActionListener {

    public final RegisterActivity activity;

    public RegisterEditorActionListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z;
        if (i == 6) {
            e.g.a.a.g.a(this.activity);
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
