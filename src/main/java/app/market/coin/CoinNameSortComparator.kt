/*
 * Orders CoinBean coins ascending by their sort field, for the OTC coin name list.
 */
package app.market.coin

import com.garvarex.exchange.bean.coin.CoinBean
import java.util.Comparator

class CoinNameSortComparator : Comparator<CoinBean> {

    override fun compare(means: CoinBean, minus: CoinBean): Int {
        return compareValues(means.sort, minus.sort)
    }

}
