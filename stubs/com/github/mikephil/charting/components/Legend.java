// Stand-in for MPAndroidChart's Legend: labelled colour keys of the data sets, drawn at the bottom left; z = word wrap.
package com.github.mikephil.charting.components;

/**
 * Flag z is ignored by BarLineChartBase's single-row legend.
 */
public class Legend extends ComponentBase {
    /** Whether long legends wrap onto several lines. */
    public boolean z;
}
