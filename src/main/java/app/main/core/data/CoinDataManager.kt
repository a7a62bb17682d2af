package app.main.core.data

import app.market.coin.CoinMarketCache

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
}
