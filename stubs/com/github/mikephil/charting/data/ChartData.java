// Stand-in for MPAndroidChart's ChartData: the chart's data sets (field i) and their x/y extent.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet> {
    /** The data sets. */
    public List<T> i;

    public ChartData() {
        i = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... sets) {
        i = new ArrayList<>(Arrays.asList(sets));
    }

    public ChartData(List<T> sets) {
        i = sets == null ? new ArrayList<>() : sets;
    }

    public List<T> getDataSets() { return i; }
    public int getDataSetCount() { return i.size(); }
    public T getDataSetByIndex(int index) { return index >= 0 && index < i.size() ? i.get(index) : null; }
    /**
     * Adds the set even when it is null and updates no cached bounds, unlike MPAndroidChart, whose
     * addDataSet ignores null and recalculates min and max.
     */
    public void addDataSet(T set) { i.add(set); }

    public int getEntryCount() {
        int n = 0;
        for (T set : i) n += set.v0();
        return n;
    }

    /** {xMin, xMax} over all entries, or null without entries. */
    public float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (T set : i) {
            for (int k = 0; k < set.v0(); k++) {
                float x = set.E0(k).getX();
                min = Math.min(min, x);
                max = Math.max(max, x);
            }
        }
        return min > max ? null : new float[]{min, max};
    }

    /** {yMin, yMax} of the sets on one axis side (within x range [fromX, toX]), or null without entries. */
    public float[] yRange(YAxis.AxisDependency side, float fromX, float toX) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (T set : i) {
            if (set.s0() != side) continue;
            for (int k = 0; k < set.v0(); k++) {
                Entry e = set.E0(k);
                if (e.getX() < fromX || e.getX() > toX) continue;
                float lo = e instanceof CandleEntry ? ((CandleEntry) e).getLow() : e.getY();
                float hi = e instanceof CandleEntry ? ((CandleEntry) e).getHigh() : e.getY();
                min = Math.min(min, lo);
                max = Math.max(max, hi);
            }
        }
        return min > max ? null : new float[]{min, max};
    }
}
