// Stand-in for MPAndroidChart's Entry: one (x, y) point; field g and b() are the x value.
package com.github.mikephil.charting.data;

public class Entry {
    /** The x value. */
    public float g;
    private float y;
    private Object data;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.g = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    /** The x value. */
    public float b() { return g; }
    public float getX() { return g; }
    public void setX(float x) { g = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }

    @Override
    public String toString() {
        return "Entry, x: " + g + " y: " + y;
    }
}
