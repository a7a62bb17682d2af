/*
 * Orders CoinMapBean pairs ascending by their sort field, for sorting whole pair lists.
 */
package app.market.coin

import com.garvarex.exchange.bean.coin.CoinMapBean
import java.util.Comparator

class CoinMapSortComparator : Comparator<CoinMapBean> {
    override fun compare(coinMapBean: CoinMapBean, t1: CoinMapBean): Int {
        return compareValues(coinMapBean.sort, t1.sort)
    }
}
