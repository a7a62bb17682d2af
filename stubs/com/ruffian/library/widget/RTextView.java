// Stand-in for RWidgetHelper's RTextView: a text view whose rounded background and border are drawn by its helper (getHelper()).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import e.r.a.a.b.c;

public class RTextView extends androidx.appcompat.widget.AppCompatTextView {
    private c helper;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new c(this);
    }

    public c getHelper() {
        return helper;
    }
}
