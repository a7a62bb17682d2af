/*
 * Takes its children from the view_text_and_pwd layout and passes every change of the password
 * field to a PwdInputCallback that holds this whole view. The title and hint come from XML at
 * construction, or from setTitle and setHint later.
 */
package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvarex.exchange.R;

import app.exchange.screening.listener.PwdInputCallback;

/**
 * A labelled password input: a title (android:text in XML) over a PwdSettingView in password mode
 * (android:hint, eye icon to show the text) and an underline. Every change of the text is kept as
 * the content and goes to the PwdChangeListener.
 */
public class TextViewAndPwdView extends LinearLayout {

    /** Hears each new text; returns it. */
    public interface PwdChangeListener {
        String onTextChanged(String text);

        default void onPwdChanged(String text) {
            onTextChanged(text);
        }
    }

    private final TextView titleView;
    private final PwdSettingView pwdView;
    private PwdChangeListener listener;
    /**
     * Starts empty rather than null, so it reads as empty before the first change.
     */
    private String pwdContent = "";

    public TextViewAndPwdView(Context context) {
        this(context, null);
    }

    public TextViewAndPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this LinearLayout; the
        // two lookups below work only after this call.
        LayoutInflater.from(context).inflate(R.layout.view_text_and_pwd, this, true);
        titleView = findViewById(R.id.tv_title);
        pwdView = findViewById(R.id.cet_pwd_view);
        // Without attrs, the title and hint keep whatever the layout file sets.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            titleView.setText(a.getText(0));
            pwdView.setHintEditText(a.getText(1));
            a.recycle();
        }
        pwdView.setListener(new PwdInputCallback(this));
    }

    public PwdChangeListener getListener() {
        return listener;
    }

    public void setListener(PwdChangeListener listener) {
        this.listener = listener;
    }

    public String getPwdContent() {
        return pwdContent;
    }

    public void setPwdContent(String content) {
        this.pwdContent = content;
    }

    /**
     * Has the same effect as android:text in XML, for code that builds or reuses the view.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setHint(CharSequence hint) {
        pwdView.setHintEditText(hint);
    }
}
