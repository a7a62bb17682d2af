// Stand-in for MPAndroidChart's CandleData: the candle data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Holds candle data sets.
 */
public class CandleData extends ChartData<e.j.b.a.h.b.d> {
    public CandleData() {
    }

    public CandleData(List<e.j.b.a.h.b.d> sets) {
        super(sets);
    }
}
