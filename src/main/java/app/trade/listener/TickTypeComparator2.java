/*
 * Compares QuotesData.Tick items by type, passing the second tick and the first tick's type to
 * AppUtils.compareType, which decides the order.
 */
package app.trade.listener;

import com.garvarex.exchange.bean.QuotesData;

import app.util2.AppUtils;

import java.util.Comparator;

public final class TickTypeComparator2<T> implements Comparator<T> {
    /**
     * 比较 to与from
     */
    @Override
    public int compare(T from, T to) {
        Integer fromType = ((QuotesData.Tick) (Object) from).getType();
        return AppUtils.compareType((QuotesData.Tick) to, fromType);
    }
    
}
