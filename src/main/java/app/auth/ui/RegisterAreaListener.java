/*
 * Handles input events from the country-code row on the register screen. A tap on its area opens
 * SelectAreaActivity; actions are ignored, and text is returned unchanged.
 */
package app.auth.ui;

import android.content.Intent;

import com.garvarex.exchange.new_version.activity.login.RegisterActivity;
import com.garvarex.exchange.new_version.view.PwdSettingView;
import com.garvarex.exchange.ui.activity.SelectAreaActivity;

import org.jetbrains.annotations.NotNull;

public final class RegisterAreaListener implements PwdSettingView.InputListener {

    public final RegisterActivity activity;

    public RegisterAreaListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onAction(int i) {
    }

    @Override
    public void onAreaClick() {
        this.activity.startActivity(new Intent(this.activity, SelectAreaActivity.class));
    }

    @Override
    @NotNull
    public String onTextChanged(@NotNull String str) {
        r2.j.b.g.f(str, "text");
        return str;
    }
}
