/*
 * Handles the logout button on NewSettingActivity by asking for confirmation first. It opens a
 * confirm dialog from the shared default ExchangeDialogs builder with the logout description text
 * and hands the confirm action to LogoutConfirmListener, so no logout request is sent until the
 * user agrees.
 */
package app.account.security;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.NewSettingActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import app.verify.dialog.ExchangeDialogs;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutClickListener implements CommonlyUsedButton.ButtonClickListener {
    public final NewSettingActivity activity;

    public LogoutClickListener(NewSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        NewSettingActivity activity = this.activity;

        ExchangeDialogs.DialogBuilder dialogBuilder = ExchangeDialogs.defaultBuilder;
        String string = activity.getString(R.string.common_tip_logoutDesc);

        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.common_tip_logoutDesc)");

        // mask 56: the last three arguments take their default values
        ExchangeDialogs.DialogBuilder.showConfirmDialogWithDefaults(dialogBuilder, activity, string, new LogoutConfirmListener(activity), null, null, null, 56);
    }
}
