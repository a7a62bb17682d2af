/*
 * Builds the whole block in code rather than from a layout: a horizontal row holding a 12sp title
 * and a help icon, then a 14sp value text under it. The XML title is read once, in the
 * two-argument constructor. After that, the title and value change only through the setters. The
 * tips listener sits in a field that getOnTipsListener exposes.
 */
package com.garvarex.exchange.treaty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvarex.exchange.R;

import unnamed.TipsClickListener;

/**
 * A title over a value, as in the contract asset and order rows. The title (android:text in XML)
 * sits in a horizontal LinearLayout with a tips icon; tapping either asks the tips listener.
 */
public class ComTitleValueView extends LinearLayout {

    /** Tapped the title or its tips icon. */
    public interface OnTipsListener {
        void onTipsClick();
    }

    private final TextView titleView;
    private final TextView bottomView;
    private OnTipsListener onTipsListener;

    public ComTitleValueView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor passes null attrs here. That skips the attribute read and
     * leaves the title empty until setTopText is called.
     */
    public ComTitleValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CharSequence title = null;
        if (attrs != null) {
            // With a one-entry attribute array, index 0 is android:text. The TypedArray has to be
            // recycled once it has been read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = a.getText(0);
            a.recycle();
        }
        LinearLayout top = new LinearLayout(context);
        top.setOrientation(HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setId(R.id.tv_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setText(title);
        top.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ImageView tips = new ImageView(context);
        tips.setImageResource(android.R.drawable.ic_menu_help);
        // The help icon starts hidden and has no id of its own.
        tips.setVisibility(GONE);
        top.addView(tips, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(top, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bottomView = new TextView(context);
        bottomView.setId(R.id.tv_value);
        bottomView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(bottomView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Both taps use the same listener class with this view; only the first argument tells them
        // apart, 0 for the title and 1 for the icon.
        titleView.setOnClickListener(new TipsClickListener(0, this));
        tips.setOnClickListener(new TipsClickListener(1, this));
    }

    /**
     * Returns an empty string, not null, when no title was set, because TextView stores null text
     * as empty.
     */
    public String getTopText() {
        return titleView.getText().toString();
    }

    public void setTopText(String text) {
        titleView.setText(text);
    }

    public void setBottom(String text) {
        bottomView.setText(text);
    }

    public void setBottomColor(int color) {
        bottomView.setTextColor(color);
    }

    public OnTipsListener getOnTipsListener() {
        return onTipsListener;
    }

    /**
     * Replaces any earlier listener; null is accepted and stored as it is.
     */
    public void setOnTipsListener(OnTipsListener listener) {
        this.onTipsListener = listener;
    }
}
