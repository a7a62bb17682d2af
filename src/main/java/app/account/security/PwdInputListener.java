/*
 * Feeds each change of the password field into SetOrModifyPwdActivity: the text is stored as
 * password and checkInput is run again, so the activity validates against the latest value; the
 * text itself is returned to the view unchanged.
 */
package app.account.security;

import com.garvarex.exchange.new_version.activity.personalCenter.SetOrModifyPwdActivity;
import com.garvarex.exchange.new_version.view.TextViewAndPwdView;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PwdInputListener implements TextViewAndPwdView.PwdChangeListener {
    public final SetOrModifyPwdActivity activity;

    public PwdInputListener(SetOrModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    @NotNull
    public final String onTextChanged(@NotNull String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        SetOrModifyPwdActivity setOrModifyPwdActivity = activity;
        Intrinsics.checkParameterIsNotNull(text, "<set-?>");
        setOrModifyPwdActivity.password = text;
        activity.checkInput();
        return text;
    }
}
