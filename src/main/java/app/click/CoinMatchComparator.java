/*
 * Compares history strings for CoinItemClickListener, ordering them around the single coinName
 * given at construction.
 */
package app.click;

import java.util.Comparator;

/** Puts the given coin name ahead of all others. */
public final class CoinMatchComparator<T> implements Comparator<T> {

    public CoinMatchComparator(String coinName) {
        this.coinName = coinName;
    }

    @Override
    public final int compare(T first, T second) {
        String firstName = (String) first;
        // Each side is mapped to whether it differs from coinName, so the matching entry yields
        // false on its side.
        Boolean firstDiffers = !r2.j.b.g.a(this.coinName, firstName);
        String secondName = (String) second;
        return e.l.a.l.s(firstDiffers, !r2.j.b.g.a(this.coinName, secondName));
    }

    public final String coinName;
}
