/*
 * Relays each text change in a PwdSettingView's input. The view's own text listener, if one is
 * set, receives the new text first, and then the text is stored on the view itself.
 */
package app.exchange.screening.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.new_version.view.PwdSettingView;

import org.jetbrains.annotations.Nullable;

/**
 * 密码模式设置布局PwdSettingView->监听TextWatcher
 */
public final class PwdTextWatcher implements TextWatcher {

    public final PwdSettingView view;

    public PwdTextWatcher(PwdSettingView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        if (view.getOnTextListener() != null) {
            PwdSettingView.OnTextListener onTextListener = view.getOnTextListener();
            if (onTextListener != null) {
                onTextListener.onTextChanged(String.valueOf(s));
            }
        }
        // setText runs whether or not a listener is registered, and always after any listener
        // call.
        view.setText(String.valueOf(s));
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }
}
