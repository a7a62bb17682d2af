/*
 * Orders quote ticks by type. Both arguments are cast to QuotesData.Tick, and the second tick is
 * compared against the first tick's type using AppUtils.compareTickType.
 */
package app.coin.select;

import com.garvarex.exchange.bean.QuotesData;

import app.util2.AppUtils;

import java.util.Comparator;

/**
 * 按类型比较 Tick 的比较器
 */
public final class QuotesTickComparator<T> implements Comparator<T> {

    @Override public final int compare(T t, T t1) {
        Integer type = ((QuotesData.Tick) t).getType();
        return AppUtils.compareTickType((QuotesData.Tick) t1, type);
    }
}
