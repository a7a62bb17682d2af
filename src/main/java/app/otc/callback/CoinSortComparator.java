/*
 * Orders items by CoinBean sort value. Every element must be a CoinBean, or the casts throw
 * ClassCastException despite the generic T.
 */
package app.otc.callback;

import com.garvarex.exchange.bean.coin.CoinBean;

import app.common.CommonUtils;

import java.util.Comparator;

public final class CoinSortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        return CommonUtils.compareValues(((CoinBean) o1).getSort(), ((CoinBean) o2).getSort());
    }
}
