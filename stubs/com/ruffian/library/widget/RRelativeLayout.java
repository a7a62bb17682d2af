// Stand-in for RWidgetHelper's RRelativeLayout: a relative layout whose rounded background and border are drawn by its helper (getHelper()).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import e.r.a.a.b.c;

public class RRelativeLayout extends android.widget.RelativeLayout {
    private c helper;

    public RRelativeLayout(Context context) {
        this(context, null);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new c(this);
    }

    public c getHelper() {
        return helper;
    }
}
