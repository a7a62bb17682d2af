/*
 * Orders QuotesData.Tick values by type. It casts both arguments and returns
 * AppUtils.compareTickType(tick2, tick1's type); non-Tick elements throw ClassCastException.
 */
package app.trade.listener;

import app.util2.AppUtils;
import com.garvarex.exchange.bean.QuotesData;

import java.util.Comparator;

public final class TickTypeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T tick1, T tick2) {
        Integer type = ((QuotesData.Tick) tick1).getType();
        return AppUtils.compareTickType((QuotesData.Tick) tick2, type);
    }
}
