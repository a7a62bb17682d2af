/*
 * Recolours the underline of a TextViewAddEditTextView when its focus changes: highlight blue
 * while the input has focus and normal grey once it loses focus. The recoloured view is the cached
 * cet_view_line child.
 */
package app.exchange.screening.listener;

import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.TextViewAddEditTextView;

/**
 * description： 输入框下划线焦点监听
 */
public final class FocusLineListener implements View.OnFocusChangeListener {
    public final TextViewAddEditTextView textView;

    public FocusLineListener(TextViewAddEditTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.textView.findCachedViewById(R.id.cet_view_line).setBackgroundResource(hasFocus ? R.color.focus_highlight_blue : R.color.line_normal_grey);
    }
}
