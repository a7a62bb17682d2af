/*
 * Forwards every text change in the watched field to ComGetCodeView.setCode as a String; the
 * before and after hooks do nothing.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.ui.new_ui.ComGetCodeView;

import org.jetbrains.annotations.NotNull;

/**
 * 验证码，TextWatcher
 * */
public final class CodeTextWatcher implements TextWatcher {
    public final ComGetCodeView codeView;
    public CodeTextWatcher(final ComGetCodeView view) {
        this.codeView = view;
    }

    @Override
    public final void onTextChanged(@NotNull final CharSequence s, final int start, final int before, final int count) {
        // This is called with the full current text on each edit, so setCode receives the whole
        // value, not just the changed span.
        codeView.setCode(s.toString());
    }

    @Override
    public final void beforeTextChanged(@NotNull final CharSequence s, final int start, final int count, final int after) { }

    @Override
    public final void afterTextChanged(@NotNull final Editable s) { }
}
