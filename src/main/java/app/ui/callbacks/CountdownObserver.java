/*
 * Drives the send-code button of a ComGetCodeView through a countdown. Each onNext shows the
 * remaining seconds and keeps the button disabled and grey. onComplete re-enables it with the
 * resend text, the blue color and a hint chosen by showCodeIcon. onSubscribe and onError do
 * nothing.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.new_ui.ComGetCodeView;

import app.common.CommonUtils;

import org.jetbrains.annotations.NotNull;

import p2.a.a.b.u;
import p2.a.a.c.b;
import com.garvarex.exchange.R;

/**
 * 倒计时：Observer
 * */
public final class CountdownObserver implements u {
    public final ComGetCodeView codeView;
    public final Context context;
    public CountdownObserver(final ComGetCodeView codeView, final Context context) {
        this.codeView = codeView;
        this.context = context;
    }

    @Override
    public final void onSubscribe(@NotNull final b disposable) { }

    @Override
    public final void onNext(final Object o) {
        // Any Number is accepted; a value of 5 shows as 5s. The disabled, grey state is reapplied
        // on every tick.
        final long aLong = ((Number) o).longValue();
        codeView.getBtnSendCode().setText(String.valueOf(aLong) + "s");
        codeView.getBtnSendCode().setTextColor(ContextCompat.getColor(context, R.color.text_disabled_grey));
        codeView.getBtnSendCode().setEnabled(false);
    }

    @Override
    public final void onError(@NotNull final Throwable throwable) { }

    @Override
    public final void onComplete() {
        codeView.btnSendCode.setEnabled(true);
        codeView.btnSendCode.setText(codeView.getResources().getString(R.string.resend_code));
        // The hint depends on whether the view shows its code icon, choosing between two
        // verification-code hint strings.
        if (codeView.showCodeIcon) {
            codeView.etCode.setHint(CommonUtils.getString(R.string.hint_verification_code));
        } else {
            codeView.etCode.setHint(CommonUtils.getString(R.string.hint_enter_verification_code));
        }
        codeView.btnSendCode.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.theme_accent_blue));
    }
}
