// Stand-in for MPAndroidChart's DataSet: a labelled list of entries (sorted by x) with colour, value text and axis side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet {
    protected final List<T> entries;
    private final String label;
    private int color = 0xFF8CEAFF;
    private int valueTextColor = 0xFF000000;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private YAxis.AxisDependency axis = YAxis.AxisDependency.LEFT;

    /**
     * Keeps the given list itself, or a new empty one for null, but works out no lowest and
     * highest x and y as MPAndroidChart's constructor does.
     */
    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<T> getEntries() { return entries; }
    @Override public boolean j0() { return drawValues; }
    @Override public int v0() { return entries.size(); }
    @Override public T E0(int index) { return entries.get(index); }
    @Override public YAxis.AxisDependency s0() { return axis; }
    @Override public int x(int index) { return valueTextColor; }
    @Override public String getLabel() { return label; }
    @Override public int getColor() { return color; }
    @Override public boolean isHighlightEnabled() { return highlightEnabled; }

    public void setColor(int color) { this.color = color; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    public void setAxisDependency(YAxis.AxisDependency axis) { this.axis = axis; }
}
