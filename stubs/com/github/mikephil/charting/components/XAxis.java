// Stand-in for MPAndroidChart's XAxis: position (field P) and first/last label clipping (field O).
package com.github.mikephil.charting.components;

/**
 * Adds label position P and first/last label alignment flag O.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    /** Where the labels go. */
    public XAxisPosition P = XAxisPosition.TOP;
    /** Keep the first and last labels inside the chart. */
    public boolean O;

    public void setPosition(XAxisPosition position) { P = position; }
    public XAxisPosition getPosition() { return P; }
    public void setAvoidFirstLastClipping(boolean enabled) { O = enabled; }
}
