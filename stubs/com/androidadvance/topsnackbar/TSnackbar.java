// Stand-in for TopSnackbar's TSnackbar: a message bar shown at the top of the screen for a while; field c is its view, e() shows it.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    /** The snackbar's view: a layout holding the message TextView (id snackbar_text). */
    public final LinearLayout c;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        c = new LinearLayout(context);
        c.setBackgroundColor(0xFF323232);
        c.setGravity(Gravity.CENTER_VERTICAL);
        TextView message = new TextView(context);
        int id = context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName());
        message.setId(id != 0 ? id : View.generateViewId());
        message.setTextColor(Color.WHITE);
        message.setText(text);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        c.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findParent(view), text, duration);
    }

    /** The nearest FrameLayout-like container up from view (the content frame or the decor). */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            // Only FrameLayouts match, with the content frame preferred; the library's TSnackbar
            // also returns the first CoordinatorLayout it meets.
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            Object parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return fallback;
    }

    /** Shows the bar at the top of its parent, then removes it when its duration ends. */
    public void e() {
        handler.post(() -> {
            if (c.getParent() == null) {
                ViewGroup.LayoutParams lp = c.getLayoutParams();
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                // The bar is added at once, with no slide-in and no queue, so several bars can
                // show together; the library's TSnackbar animates it in and shows one bar at a
                // time.
                parent.addView(c, flp);
            }
            if (duration != LENGTH_INDEFINITE) {
                handler.postDelayed(this::dismiss, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
            }
        });
    }

    public void dismiss() {
        handler.post(() -> {
            if (c.getParent() == parent) {
                parent.removeView(c);
            }
        });
    }
}
