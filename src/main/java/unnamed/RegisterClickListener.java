/*
 * Handles four clicks on the registration screen, chosen by the construction index. Index 0 calls
 * forwardBack with true, and index 1 opens the user agreement in the in-app browser. Index 2 opens
 * the area selection screen, and index 3 opens login and closes registration. Any other index
 * throws.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;
import com.garvarex.exchange.new_version.activity.login.RegisterActivity;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;
import com.garvarex.exchange.ui.activity.SelectAreaActivity;

import app.util.AppLanguageUtils;

public final class RegisterClickListener implements View.OnClickListener {

    // Selects the action run by onClick.
    public final int caseIndex;
    /**
     * Must be a RegisterActivity, since each case casts it.
     */
    public final Object activity;
    public RegisterClickListener(int i, Object obj) {
        this.caseIndex = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        switch(this.caseIndex) {
            case 0: {
                RegisterActivity.forwardBack((RegisterActivity)this.activity, true);
                return;
            }
            case 1: {
                // The agreement page follows the app language: the Arabic page when the
                // application context is set to Arabic, otherwise the English page.
                String dominan = AppLanguageUtils.isArabic(MalFinanceApp.getAppContext())
                        ? "https://docs.company.example/ar/user-agreement"
                        : "https://docs.company.example/en/user-agreement";

                // The browser title is the register_action_agreement string, resolved through the
                // activity.
                InnerBrowserActivity.companion.start((RegisterActivity)this.activity,
                        ((RegisterActivity)this.activity).getString(R.string.register_action_agreement),
                        dominan);
                return;
            }
            case 2: {
                ((RegisterActivity)this.activity).startActivity(new Intent((RegisterActivity)this.activity,
                        SelectAreaActivity.class));
                return;
            }
            case 3: {
                // Login is launched while the activity is still alive to serve as context;
                // finishing afterwards removes registration from the back stack.
                LoginActivity.launch((RegisterActivity)this.activity);
                ((RegisterActivity)this.activity).finish();
                return;
            }
        }
        throw null;
    }
}
