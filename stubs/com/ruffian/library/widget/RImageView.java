// Stand-in for RWidgetHelper's RImageView: a image view whose rounded background and border are drawn by its helper (getHelper()).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import e.r.a.a.b.c;

public class RImageView extends androidx.appcompat.widget.AppCompatImageView {
    private c helper;

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new c(this);
    }

    public c getHelper() {
        return helper;
    }
}
