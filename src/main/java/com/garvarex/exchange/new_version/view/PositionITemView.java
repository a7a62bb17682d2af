/*
 * Lays out a horizontal row in code with two TextViews: the title takes the free width and the
 * value, aligned to the end, wraps its own text. The getters and setters pass straight through to
 * these two views.
 */
package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * One row of a position or contract order: a title on the left and its value on the right.
 */
public class PositionITemView extends LinearLayout {
    private final TextView titleView;
    private final TextView valueView;

    public PositionITemView(Context context) {
        this(context, null);
    }

    public PositionITemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        valueView = new TextView(context);
        valueView.setGravity(Gravity.END);
        // Zero width with weight 1 gives the title whatever width the value leaves, so the value
        // keeps its own width and sits at the row's end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public String getTitle() {
        // TextView keeps null as empty text, so after setTitle(null) this returns "", never null.
        return titleView.getText().toString();
    }

    public void setTitle(@Nullable String title) {
        titleView.setText(title);
    }

    public String getValue() {
        return valueView.getText().toString();
    }

    public void setValue(@Nullable String value) {
        valueView.setText(value);
    }

    /** Colour of the value text. */
    public void setTailValueColor(int color) {
        // Changes only the value text; the title keeps its colour.
        valueView.setTextColor(color);
    }
}
