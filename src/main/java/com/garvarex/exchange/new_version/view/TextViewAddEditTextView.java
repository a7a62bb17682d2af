/*
 * Builds its three children in code, in a fixed order, and passes text changes to a
 * PwdTextWatcher2 and focus changes to a FocusLineListener. Both helpers get this whole view, not
 * the EditText. From another package they can reach only its public accessors: the listener, the
 * stored content and findCachedViewById.
 */
package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvarex.exchange.R;

import app.exchange.screening.listener.FocusLineListener;
import app.exchange.screening.listener.PwdTextWatcher2;

/**
 * A labelled input: a title (android:text in XML) over an EditText (android:hint) and an underline
 * that follows the focus. Every change of the text goes to the InputChangeListener and is kept as
 * the content.
 */
public class TextViewAddEditTextView extends LinearLayout {

    /** Hears each new text; returns it. */
    public interface InputChangeListener {
        String onTextChanged(String text);

        /**
         * Calls onTextChanged and drops its result, so an implementation needs only onTextChanged,
         * and the interface still works as a lambda.
         */
        default void onInputChanged(String text) {
            onTextChanged(text);
        }
    }

    private final TextView titleView;
    private final EditText editText;
    private final View lineView;
    private InputChangeListener listener;
    /**
     * Starts empty rather than null, so it reads as empty before the first edit.
     */
    private String pwdContent = "";

    public TextViewAddEditTextView(Context context) {
        this(context, null);
    }

    /**
     * With null attrs, as from the one-argument constructor, title and hint stay null and both
     * views start blank.
     */
    public TextViewAddEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CharSequence title = null;
        CharSequence hint = null;
        if (attrs != null) {
            // The TypedArray follows this array's order: index 0 is android:text and 1 is
            // android:hint; an attribute left out of the XML reads as null.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            title = a.getText(0);
            hint = a.getText(1);
            a.recycle();
        }
        titleView = new TextView(context);
        // findViewById searches only this view's own children, so two of these views on one screen
        // each find their own children under the same ids.
        titleView.setId(R.id.tv_title);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setId(R.id.et_input);
        editText.setHint(hint);
        // Dropping the EditText's background removes its built-in underline, which leaves lineView
        // as the only line.
        editText.setBackground(null);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lineView = new View(context);
        lineView.setId(R.id.cet_view_line);
        lineView.setBackgroundColor(0xFFDDDDDD);
        // The height is 2 raw pixels, not dp.
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 2));
        editText.addTextChangedListener(new PwdTextWatcher2(this));
        editText.setOnFocusChangeListener(new FocusLineListener(this));
    }

    public EditText getEditText() {
        return editText;
    }

    public InputChangeListener getListener() {
        return listener;
    }

    public void setListener(InputChangeListener listener) {
        this.listener = listener;
    }

    public String getPwdContent() {
        return pwdContent;
    }

    public void setPwdContent(String content) {
        this.pwdContent = content;
    }

    /** The child views by id (title, input, underline). */
    public View findCachedViewById(int id) {
        return findViewById(id);
    }
}
