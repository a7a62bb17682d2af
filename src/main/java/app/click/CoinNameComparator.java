/*
 * Compares two FundCoinInfoBean items by coin name; SelectCoinCallback uses it to sort
 * non-withdraw lists for the letter side bar.
 */
package app.click;

import com.garvarex.exchange.bean.fund.FundCoinInfoBean;

import java.util.Comparator;

public final class CoinNameComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        return e.l.a.l.s(((FundCoinInfoBean) first).getCoinName(), ((FundCoinInfoBean) second).getCoinName());
    }
}
