/*
 * Orders elements by their CoinBean sort values; every element has to be a CoinBean, or the cast
 * throws ClassCastException.
 */
package app.asset.address;

import com.garvarex.exchange.bean.coin.CoinBean;

import java.util.Comparator;

public final class CoinSortComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T o1, T o2) {
        return e.l.a.l.s(((CoinBean) o1).getSort(), ((CoinBean) o2).getSort());
    }
}
