package app.util

import app.market.coin.CoinMarketCache
import com.garvarex.exchange.bean.newhomepage.HomepageTradeBean
import java.util.Locale

/** Gives server pairs ("btcusdt") their display names ("BTC/USDT") from the cached coin map. */
object CoinNameMatcher {
    /**
     * Returns the beans whose symbol is a known pair, in order, each with its display name set.
     * A bean that already has a name is kept as it is.
     */
    @JvmStatic
    fun matchTopSymbols(trades: ArrayList<HomepageTradeBean>): ArrayList<HomepageTradeBean> {
        val names = ArrayList<String>()
        for (coins in CoinMarketCache.lookup.getMarketWithCoinMap().values) {
            names.addAll(coins.keys)
        }
        val result = ArrayList<HomepageTradeBean>()
        for (trade in trades) {
            val match = names.firstOrNull {
                it.replace("/", "").lowercase(Locale.getDefault()) == trade.symbol.lowercase(Locale.getDefault())
            }
            if (match != null) {
                trade.name = match
                result.add(trade)
            } else if (trade.name.isNotEmpty()) {
                result.add(trade)
            }
        }
        return result
    }
}
