package app.main.core.data

import app.market.coin.CoinMarketCache
import com.garvarex.exchange.bean.coin.CoinMapBean

/**
 * Access to the shared market cache (CoinMarketCache) under the names its callers use.
 */
object CoinDataManager {
    /** Creates the shared cache if it does not exist yet; creating it requests public/index. */
    @JvmStatic
    fun initialize() {
        CoinMarketCache.getInstance()
    }

    @JvmStatic
    fun getInstance(): CoinMarketCache = CoinMarketCache.getInstance()

    /** The cache as the store of pairs (findCoinMapBySymbol). */
    @JvmStatic
    fun getCoinMapStore(): CoinMarketCache = CoinMarketCache.getInstance()

    /** The pairs quoted in one market (e.g. "USDT"). */
    @JvmStatic
    fun getMarketCoins(market: String?): ArrayList<CoinMapBean> = CoinMarketCache.lookup.getCoinMapsByBase(market)
}
