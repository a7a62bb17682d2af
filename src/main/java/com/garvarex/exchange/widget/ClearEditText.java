/*
 * Edit field that registers itself as its own focus listener and text watcher in the constructor.
 * Both callbacks feed setClearIconVisible, which swaps only the end compound drawable and keeps
 * the other three. The focus flag is the state they share, so text changes while unfocused leave
 * the icon as it is.
 */
package com.garvarex.exchange.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit field that shows a clear icon at its end while it has focus and holds text; a tap on the
 * icon empties the field.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An end drawable set in XML becomes the clear icon, and otherwise the platform's clear
        // icon is used. Bounds are set because setCompoundDrawablesRelative draws with the
        // drawable's own bounds.
        Drawable end = getCompoundDrawablesRelative()[2];
        clearDrawable = end != null ? end : context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null end drawable marks the icon as visible, so a hidden icon can't be tapped.
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null
                && getCompoundDrawablesRelative()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit band is the icon's width to the left of the right padding. For example,
            // width 600, padding 20 and icon 48 hit x between 532 and 580.
            boolean touched = event.getX() > right - clearDrawable.getBounds().width() && event.getX() < right;
            if (touched) {
                // Emptying the text fires onTextChanged, which hides the icon. Returning true
                // keeps the release away from the normal edit handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        Editable text = getText();
        setClearIconVisible(hasFocus && text != null && text.length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        if (hasFocus) {
            setClearIconVisible(s != null && s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
