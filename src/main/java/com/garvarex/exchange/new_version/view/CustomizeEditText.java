/*
 * Adds nothing to AppCompatEditText: the three usual constructors pass straight through, so the
 * view can be inflated from XML, with or without a style attribute, or made in code.
 */
package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's plain text input (an EditText with the app's look; hint, input type and IME options
 * come from XML as for any EditText).
 */
public class CustomizeEditText extends AppCompatEditText {

    public CustomizeEditText(Context context) {
        super(context);
    }

    public CustomizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
