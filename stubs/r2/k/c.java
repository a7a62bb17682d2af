// Stand-in for kotlin.ranges.IntRange (minified r2.k.c); IntRange is final, so this holds one (r2.n.h.D takes it).
package r2.k;

import kotlin.ranges.IntRange;

/**
 * Unlike IntRange, this is not iterable, and equals compares identity only.
 */
public final class c {
    public final IntRange range;

    public c(int start, int endInclusive) {
        this.range = new IntRange(start, endInclusive);
    }

    public int getFirst() {
        return range.getFirst();
    }

    public int getLast() {
        return range.getLast();
    }

    @Override
    public String toString() {
        return range.toString();
    }
}
