/*
 * Lays out an account menu row in code on a RelativeLayout with 16dp padding. The title is pinned
 * to the start edge, and the 6dp dot is anchored to the title's end and top. The 12dp arrow sits
 * at the parent's end, and the status text sits at the arrow's start; every child except the dot
 * is centred vertically. Children are placed by id rules, so the ids set on each child are what
 * hold the row together. The setters afterwards change only the texts and the arrow's visibility.
 */
package com.garvarex.exchange.ui.new_ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvarex.exchange.R;

/**
 * One row of the account menus: a title (android:text in XML) on the left, a status text
 * (android:hint) and an arrow on the right, and a red dot badge (hidden until shown).
 */
public class AccountItemView extends RelativeLayout {
    private final TextView titleView;
    private final TextView statusView;
    /** The unread dot next to the title. */
    public final View badgeView;

    public AccountItemView(Context context) {
        this(context, null);
    }

    public AccountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence title = null;
        CharSequence status = null;
        if (attrs != null) {
            // Values come back in the order requested, so index 0 is android:text and index 1 is
            // android:hint. Either one is null when the attribute is absent.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            title = a.getText(0);
            status = a.getText(1);
            a.recycle();
        }
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);
        // Makes the row itself take clicks across its full area.
        setClickable(true);

        titleView = new TextView(context);
        titleView.setId(R.id.tv_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setText(title);
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tp.addRule(ALIGN_PARENT_START);
        tp.addRule(CENTER_VERTICAL);
        addView(titleView, tp);

        badgeView = new View(context);
        // The dot reuses R.id.search_badge as its id. Its rules point at R.id.tv_title, so the
        // title must keep that id.
        badgeView.setId(R.id.search_badge);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        badgeView.setBackground(dot);
        badgeView.setVisibility(GONE);
        LayoutParams bp = new LayoutParams(dp(6), dp(6));
        bp.addRule(END_OF, R.id.tv_title);
        bp.addRule(ALIGN_TOP, R.id.tv_title);
        addView(badgeView, bp);

        ImageView arrow = new ImageView(context);
        arrow.setId(R.id.iv_right);
        arrow.setImageResource(android.R.drawable.ic_media_play);
        LayoutParams ap = new LayoutParams(dp(12), dp(12));
        ap.addRule(ALIGN_PARENT_END);
        ap.addRule(CENTER_VERTICAL);
        addView(arrow, ap);

        // The status text is placed by START_OF iv_right, so it depends on the arrow keeping that
        // id.
        statusView = new TextView(context);
        statusView.setId(R.id.tv_status);
        statusView.setText(status);
        LayoutParams sp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sp.addRule(START_OF, R.id.iv_right);
        sp.addRule(CENTER_VERTICAL);
        addView(statusView, sp);
    }

    /**
     * Converts dp to pixels with rounding: at density 2.75, dp(6) is (int)(16.5 + 0.5) = 17
     * pixels.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setStatusText(String text) {
        statusView.setText(text);
    }

    /** Whether the arrow on the right is shown. */
    public boolean getShowArrow() {
        // Looks the arrow up by id on each call, since no field holds it. INVISIBLE would also
        // report false here.
        return findViewById(R.id.iv_right).getVisibility() == VISIBLE;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden arrow takes no space.
     */
    public void setShowArrow(boolean show) {
        findViewById(R.id.iv_right).setVisibility(show ? VISIBLE : GONE);
    }
}
