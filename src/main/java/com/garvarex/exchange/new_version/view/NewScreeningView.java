/*
 * Only lays out its children top to bottom; each constructor ends in the three-argument one, which
 * sets the vertical orientation.
 */
package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The lower panel of the P2P order pages (order facts and actions), kept hidden until the order has
 * loaded; its children come from the layout.
 */
public class NewScreeningView extends LinearLayout {

    public NewScreeningView(Context context) {
        this(context, null);
    }

    public NewScreeningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewScreeningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set in code, so the XML need not give android:orientation.
        setOrientation(VERTICAL);
    }
}
