// Stand-in for TitleBar (com.hjq.bar.TitleBar): a bar with a left (back) view, a centred title (field g) and a right view, reporting clicks to its listener.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import e.m.a.e_2;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    private final TextView leftView;
    /** The title view. */
    public final TextView g;
    private final TextView rightView;
    private e_2 listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        leftView = part(context, Gravity.START | Gravity.CENTER_VERTICAL, pad);
        // Shows an arrow character; the real TitleBar shows a back icon drawable.
        leftView.setText("\u2190");
        g = part(context, Gravity.CENTER, pad);
        g.setSingleLine(true);
        g.setEllipsize(TextUtils.TruncateAt.END);
        g.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        rightView = part(context, Gravity.END | Gravity.CENTER_VERTICAL, pad);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
    }

    private TextView part(Context context, int gravity, int pad) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        view.setTextColor(Color.BLACK);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    /** Sets the click listener (same as setOnTitleBarListener). */
    public TitleBar g(e_2 listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setOnTitleBarListener(e_2 listener) {
        return g(listener);
    }

    /** Sets the right view's icon (setRightIcon). */
    public TitleBar h(android.graphics.drawable.Drawable icon) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return this;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getTitleView() {
        return g;
    }

    public TextView getRightView() {
        return rightView;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.b(this);
        } else if (v == g) {
            listener.a(this);
        } else if (v == rightView) {
            listener.c(this);
        }
    }
}
