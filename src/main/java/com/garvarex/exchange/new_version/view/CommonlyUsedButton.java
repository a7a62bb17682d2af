package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;

/**
 * The app's full-width action button: a label (android:text in XML, or setContent) that is dimmed
 * and ignores taps while disabled, and passes a tap to its ButtonClickListener while enabled.
 */
public class CommonlyUsedButton extends FrameLayout {

    /** Tap callback; implementers override either name (the button calls onClick). */
    public interface ButtonClickListener {
        default void onClick() {
            onButtonClick();
        }

        default void onButtonClick() {
        }
    }

    private final TextView label;
    private ButtonClickListener listener;
    private boolean buttonEnabled = true;

    public CommonlyUsedButton(Context context) {
        this(context, null);
    }

    public CommonlyUsedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonlyUsedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(16f);
        label.setTextColor(0xFFFFFFFF);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            if (text != null) {
                label.setText(text);
            }
        }
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_16AA74));
        }
        setClickable(true);
        super.setOnClickListener(v -> {
            if (buttonEnabled && listener != null) {
                listener.onClick();
            }
        });
        applyEnabled();
    }

    /** Enables or disables the button (a disabled one is dimmed and ignores taps). */
    public void setButtonEnabled(boolean enabled) {
        buttonEnabled = enabled;
        applyEnabled();
    }

    public boolean isButtonEnabled() {
        return buttonEnabled;
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /** Sets the label. */
    public void setContent(CharSequence text) {
        label.setText(text);
    }

    public CharSequence getContent() {
        return label.getText();
    }

    private void applyEnabled() {
        setEnabled(buttonEnabled);
        setAlpha(buttonEnabled ? 1f : 0.5f);
    }
}
