/*
 * Compares two FundCoinInfoBean items, received as the generic T, for the withdraw-mode sort in
 * SelectCoinCallback.
 */
package app.click;

import com.garvarex.exchange.bean.fund.FundCoinInfoBean;
import com.garvarex.exchange.new_version.activity.SelectCoinActivity;

import app.market.coin.CoinRateUtil;

import java.util.Comparator;

/** Orders coins by their BTC valuation, highest first. */
public final class CoinBtcValueComparator<T> implements Comparator<T> {

    public CoinBtcValueComparator(SelectCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(T first, T second) {
        FundCoinInfoBean secondBean = (FundCoinInfoBean) second;
        // Each valuation string goes through convertValue with "BTC", and element 0 of the result
        // is parsed. Text that is not a number throws NumberFormatException and aborts the sort.
        double secondValue = Double.parseDouble(CoinRateUtil.helper.convertValue("BTC", secondBean.getAllBtcValuatin())[0]);
        String tag = this.activity.tag;
        secondBean.getCoinName();
        Double boxedSecondValue = secondValue;
        FundCoinInfoBean firstBean = (FundCoinInfoBean) first;
        double firstValue = Double.parseDouble(CoinRateUtil.helper.convertValue("BTC", firstBean.getAllBtcValuatin())[0]);
        String firstTag = this.activity.tag;
        firstBean.getCoinName();
        // The second coin's value is passed as the first argument, and the first coin's value as
        // the second.
        return e.l.a.l.s(boxedSecondValue, firstValue);
    }

    public final SelectCoinActivity activity;
}
