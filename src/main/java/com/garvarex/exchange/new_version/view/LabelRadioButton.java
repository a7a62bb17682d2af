/*
 * Keeps one flag, labelEnable, and copies it into the selected state and the text colour whenever
 * it changes; the radio button's checked state is left alone.
 */
package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;

/**
 * A K-line indicator option (MA, BOLL, MACD...): a radio button whose label is shown highlighted
 * while the indicator it names is on (setLabelEnable(true)) and in the plain text colour otherwise.
 */
public class LabelRadioButton extends AppCompatRadioButton {

    private boolean labelEnable;

    public LabelRadioButton(Context context) {
        this(context, null);
    }

    public LabelRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removes the radio circle, so only the label shows.
        setButtonDrawable(null);
        // Also applied at construction, so a new button starts off, in the plain colour.
        applyLabel();
    }

    /** Marks the indicator as on (label highlighted) or off. */
    public void setLabelEnable(boolean enable) {
        labelEnable = enable;
        applyLabel();
    }

    public boolean isLabelEnable() {
        return labelEnable;
    }

    private void applyLabel() {
        setSelected(labelEnable);
        setTextColor(ContextCompat.getColor(getContext(), labelEnable ? R.color.color_16AA74 : R.color.text_black));
    }
}
