// Stand-in for MPAndroidChart's ComponentBase: enabled flag (field a), text colour (f) and text size shared by axes, legend and description.
package com.github.mikephil.charting.components;

import android.content.res.Resources;

/**
 * Shared enabled flag, text colour and text size, converted from dp.
 */
public abstract class ComponentBase {
    /** Whether the component is drawn. */
    public boolean a = true;
    /** Text colour. */
    public int f = 0xFF000000;
    protected float textSize = 10f * Resources.getSystem().getDisplayMetrics().density;

    public boolean isEnabled() { return a; }
    public void setEnabled(boolean enabled) { a = enabled; }
    public void setTextColor(int color) { f = color; }
    public int getTextColor() { return f; }
    /** Text size in dp. */
    public void setTextSize(float sizeDp) { textSize = sizeDp * Resources.getSystem().getDisplayMetrics().density; }
    /** Same as setTextSize. */
    public void a(float sizeDp) { setTextSize(sizeDp); }
    public float getTextSize() { return textSize; }
}
