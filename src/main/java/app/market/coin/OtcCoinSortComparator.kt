/*
 * Orders CoinBean coins ascending by sort, for listing the coins open for OTC.
 */
package app.market.coin

import com.garvarex.exchange.bean.coin.CoinBean
import java.util.Comparator

class OtcCoinSortComparator : Comparator<CoinBean> {

    override fun compare(means: CoinBean, minus: CoinBean): Int {
        return compareValues(means.sort, minus.sort)
    }

}
