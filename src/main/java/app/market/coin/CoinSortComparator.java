/*
 * Orders CoinBean elements by their getSort values through CommonUtils.compareSort; other element
 * types fail the cast.
 */
package app.market.coin;

import com.garvarex.exchange.bean.coin.CoinBean;

import app.common.CommonUtils;

import java.util.Comparator;

public final class CoinSortComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
		return CommonUtils.compareSort(((CoinBean) first).getSort(),((CoinBean) second).getSort());
	}
}
