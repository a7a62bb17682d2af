// Stand-in for a page-indicator library's item (minified e.v.a.c.a): one indicator's centre (a, b) and radius c.
package e.v.a.c;

public class a {
    /** Centre x, in pixels. */
    public float a;
    /** Centre y, in pixels. */
    public float b;
    /** Radius, in pixels. */
    public float c;

    public a() {
    }

    public a(float x, float y, float radius) {
        this.a = x;
        this.b = y;
        this.c = radius;
    }
}
