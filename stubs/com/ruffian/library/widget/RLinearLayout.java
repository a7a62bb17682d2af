// Stand-in for RWidgetHelper's RLinearLayout: a linear layout whose rounded background and border are drawn by its helper (getHelper()).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import e.r.a.a.b.c;

public class RLinearLayout extends android.widget.LinearLayout {
    private c helper;

    public RLinearLayout(Context context) {
        this(context, null);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new c(this);
    }

    public c getHelper() {
        return helper;
    }
}
