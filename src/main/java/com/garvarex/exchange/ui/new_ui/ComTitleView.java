package com.garvarex.exchange.ui.new_ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvarex.exchange.R;

/**
 * A screen's title row: a back arrow that closes the hosting activity, the title (android:text in
 * XML, or setTitle) in the middle, and an action icon (iv_right) on the right for the screen to wire.
 */
public class ComTitleView extends RelativeLayout {
    private final TextView titleView;

    public ComTitleView(Context context) {
        this(context, null);
    }

    public ComTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence title = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = a.getText(0);
            a.recycle();
        }
        // The same 48dp value sets the bar's minimum height and the size of both square side
        // buttons, so the buttons fill that height.
        int height = dp(48);
        setMinimumHeight(height);

        ImageView back = new ImageView(context);
        back.setId(R.id.iv_back);
        back.setImageResource(R.mipmap.ic_back_black);
        back.setScaleType(ImageView.ScaleType.CENTER);
        // Finishes the host only when this view's context is an Activity; with any other context,
        // such as a wrapper, the tap does nothing.
        back.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        LayoutParams bp = new LayoutParams(height, height);
        bp.addRule(ALIGN_PARENT_START);
        bp.addRule(CENTER_VERTICAL);
        addView(back, bp);

        titleView = new TextView(context);
        titleView.setId(R.id.tv_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setText(title);
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, not between the buttons, so a long title can run under them;
        // the single-line setting keeps it to one row.
        tp.addRule(CENTER_IN_PARENT);
        addView(titleView, tp);

        // No image or click handler is set here; the hosting screen supplies both through
        // iv_right.
        ImageView right = new ImageView(context);
        right.setId(R.id.iv_right);
        right.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams rp = new LayoutParams(height, height);
        rp.addRule(ALIGN_PARENT_END);
        rp.addRule(CENTER_VERTICAL);
        addView(right, rp);
    }

    /**
     * Rounds dp to pixels: dp(48) at density 1.5 gives 72 pixels.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
