// Stand-in for MPAndroidChart's IDataSet (with the minified member names the app calls): j0 = values drawn, v0 = entry count, E0 = entry at index, s0 = axis side, x = value text colour.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet {
    boolean j0();

    int v0();

    Entry E0(int index);

    YAxis.AxisDependency s0();

    int x(int index);

    String getLabel();

    int getColor();

    boolean isHighlightEnabled();
}
