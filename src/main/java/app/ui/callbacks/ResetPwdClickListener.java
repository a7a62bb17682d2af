/*
 * Opens the reset-password screen from the safety settings page, sometimes behind a confirmation.
 * When the config's is_open value is "1", a dialog first shows a warning with the config's getHour
 * value formatted into it. After confirmation the screen opens only if phone or Google
 * verification is on; otherwise a snackbar asks for verification. Any other is_open value opens
 * the screen straight away.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.SetOrModifyPwdActivity;
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity;

import app.verify.dialog.ExchangeDialogs;
import app.leverage.SnackbarHelper;
import app.market.coin.CoinMarketCache;
import r2.j.b.Intrinsics;

import java.util.Arrays;

public final class ResetPwdClickListener implements View.OnClickListener {
    public final SafetySettingActivity activity;

    public ResetPwdClickListener(SafetySettingActivity safetySettingActivity) {
        this.activity = safetySettingActivity;
    }

    public final void onClick(View view) {
        // Only the exact string "1" takes the confirmation path; every other value goes directly
        // to the reset screen.
        if (Intrinsics.areEqual(CoinMarketCache.getConfig().is_open(), "1")) {
            ExchangeDialogs.DialogBuilder dialogBuilder = ExchangeDialogs.defaultBuilder;
            Activity activity2 = this.activity;
            String string = activity2.getString(R.string.login_tip_safeSettingChange);
            Intrinsics.b(string, "getString(R.string.login_tip_safeSettingChange)");
            Object[] objArr = {CoinMarketCache.getConfig().getHour()};
            // getHour() is the single argument formatted into the warning template.
            String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
            Intrinsics.d(format, "java.lang.String.format(format, *args)");
            ExchangeDialogs.DialogBuilder.showConfirmDialog(dialogBuilder, activity2, format, new ExchangeDialogs.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Neither phone nor Google verification is on
                    if (activity.getUserInfo().isOpenMobileCheck() == 0 && activity.getUserInfo().getGoogleStatus() == 0) {
                        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                        Window window = activity.getWindow();
                        snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, activity.getString(R.string.security_verify_required), false);
                        return;
                    }
                    // Opens the screen with the same "RESET_PWD" and "FROM_LOGIN" arguments as the
                    // direct path, so both routes reach the same screen state.
                    SetOrModifyPwdActivity.launch(activity, "RESET_PWD", "FROM_LOGIN");
                }
            }, null, null, null, 56);
            return;
        }
        SetOrModifyPwdActivity.launch(this.activity, "RESET_PWD", "FROM_LOGIN");
    }
}
