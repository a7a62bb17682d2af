/*
 * Builds a vertical pair, a 32 dp icon over a 12 sp centred label, and exposes both views so
 * callers can set them directly or through setIconAndText.
 */
package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/** One homepage shortcut: an icon over its label, sharing the shortcut row equally. */
public class HomeFuncItemView extends LinearLayout {
    public final ImageView iconView;
    public final TextView textView;

    public HomeFuncItemView(Context context) {
        this(context, null);
    }

    public HomeFuncItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Width 0 with weight 1 gives each item an equal share when the parent is a horizontal
        // LinearLayout; a parent that adds it with other params replaces these.
        setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        float density = context.getResources().getDisplayMetrics().density;
        // 32 dp in pixels, truncated: at density 2.75 that is 88.
        int icon = (int) (32 * density);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(icon, icon));
        textView = new TextView(context);
        textView.setTextSize(12f);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 6 dp gap between the icon and the label.
        textParams.topMargin = (int) (6 * density);
        addView(textView, textParams);
    }

    /** Shows the icon and the label of this shortcut. */
    public void setIconAndText(@DrawableRes int iconRes, @StringRes int textRes) {
        iconView.setImageResource(iconRes);
        textView.setText(textRes);
    }
}
