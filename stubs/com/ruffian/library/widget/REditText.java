// Stand-in for RWidgetHelper's REditText: a edit text whose rounded background and border are drawn by its helper (getHelper()).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import e.r.a.a.b.c;

public class REditText extends androidx.appcompat.widget.AppCompatEditText {
    private c helper;

    public REditText(Context context) {
        this(context, null);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new c(this);
    }

    public c getHelper() {
        return helper;
    }
}
