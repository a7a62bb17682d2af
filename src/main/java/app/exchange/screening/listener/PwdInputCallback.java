/*
 * Connects a PwdSettingView's input callback to a TextViewAndPwdView. Each text change is stored
 * as the view's password content and then passed to the view's PwdChangeListener when one is
 * registered. Completion and value-change events are ignored.
 */
package app.exchange.screening.listener;

import com.garvarex.exchange.new_version.view.PwdSettingView;
import com.garvarex.exchange.new_version.view.TextViewAndPwdView;

import org.jetbrains.annotations.NotNull;

import r2.j.b.Intrinsics;

/**
 * description： 输入框Callback
 */
public final class PwdInputCallback implements PwdSettingView.InputCallback {
    public final TextViewAndPwdView textView;

    @Override
    public void onComplete() {
    }

    @Override
    public void onValueChanged(int value) {
    }

    public PwdInputCallback(TextViewAndPwdView textView) {
        this.textView = textView;
    }

    @Override
    @NotNull
    public String onTextChange(@NotNull String str) {
        Intrinsics.f(str, "text");
        this.textView.setPwdContent(str);
        if (this.textView.getListener() != null) {
            TextViewAndPwdView.PwdChangeListener listener = this.textView.getListener();
            if (listener != null) {
                listener.onPwdChanged(str);
            }
        }
        // The text is returned unchanged, so this callback stores and reports the input but never
        // alters it.
        return str;
    }
}
