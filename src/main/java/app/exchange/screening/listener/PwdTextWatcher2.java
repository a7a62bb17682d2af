/*
 * Watches a TextViewAddEditTextView's text. On every change it first hands the new text to the
 * view's InputChangeListener, if one is set, and then stores the text as the view's password
 * content. Only onTextChanged does any work; the before and after hooks are empty.
 */
package app.exchange.screening.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.new_version.view.TextViewAddEditTextView;

import org.jetbrains.annotations.Nullable;

/**
 * description： 输入框监听
 */
public final class PwdTextWatcher2 implements TextWatcher {
    public final TextViewAddEditTextView editView;

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
    }

    public PwdTextWatcher2(TextViewAddEditTextView editView) {
        this.editView = editView;
    }

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
        if (this.editView.getListener() != null) {
            TextViewAddEditTextView.InputChangeListener listener = this.editView.getListener();
            if (listener != null) {
                // The listener runs before setPwdContent, so it receives the new text through its
                // argument rather than through the view's stored content.
                listener.onInputChanged(String.valueOf(charSequence));
            }
        }
        this.editView.setPwdContent(String.valueOf(charSequence));
    }
}
