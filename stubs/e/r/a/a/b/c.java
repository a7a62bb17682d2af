// Stand-in for RWidgetHelper's background helper (minified e.r.a.a.b.c): draws the view's rounded background and border; g(int) sets the border colour.
package e.r.a.a.b;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class c {
    private final View view;
    private final GradientDrawable drawable = new GradientDrawable();
    private int backgroundColor = Color.TRANSPARENT;
    private int borderColor = Color.TRANSPARENT;
    private int borderWidth;
    private float cornerRadius;

    public c(View view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        this.borderWidth = Math.max(1, Math.round(density));
        this.cornerRadius = 4 * density;
    }

    /** Sets the border colour and redraws. */
    public c g(int color) {
        borderColor = color;
        apply();
        return this;
    }

    public c setBackgroundColorNormal(int color) {
        backgroundColor = color;
        apply();
        return this;
    }

    public c setBorderWidthNormal(int width) {
        borderWidth = width;
        apply();
        return this;
    }

    public c setCornerRadius(float radius) {
        cornerRadius = radius;
        apply();
        return this;
    }

    public int getBorderColor() {
        return borderColor;
    }

    private void apply() {
        drawable.setColor(backgroundColor);
        drawable.setStroke(borderWidth, borderColor);
        drawable.setCornerRadius(cornerRadius);
        if (view.getBackground() != drawable) {
            view.setBackground(drawable);
        } else {
            view.invalidate();
        }
    }
}
