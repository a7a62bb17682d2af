/*
 * Forwards to the CoinMarketCache singleton. Each accessor returns that same cache, so all callers
 * share one state, and the lookup helpers query it directly.
 */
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
        // The result is dropped; the call is made for the creation it triggers.
        CoinMarketCache.getInstance()
    }

    /**
     * The Kotlin property instance is exposed to Java as instanceValue(), because its default
     * getter name getInstance() would clash with this static method.
     */
    @JvmStatic
    fun getInstance(): CoinMarketCache = CoinMarketCache.getInstance()

    /** Itself, for callers that read settings as `CoinDataManager.instance.config`. */
    @get:JvmName("instanceValue")
    val instance: CoinDataManager get() = this

    /** Image-upload settings from public info: uploadType "1" uploads the file with a token, else base64. */
    val config: UploadConfig get() = UploadConfig(CoinMarketCache.getInstance().appUploadImgType)

    /**
     * A new UploadConfig is built on every read of config, so it reflects the cache's current
     * appUploadImgType.
     */
    class UploadConfig(val uploadType: String)

    /** The cache under the names the asset screens use. */
    @JvmStatic
    fun marketCache(): CoinMarketCache = CoinMarketCache.getInstance()

    @JvmStatic
    fun getCoinMarketCache(): CoinMarketCache = CoinMarketCache.getInstance()

    /** The coin of that symbol from the cached coin list, or null. */
    @JvmStatic
    fun getCoinBean(symbol: String?): com.garvarex.exchange.bean.coin.CoinBean? =
        if (symbol == null) null else CoinMarketCache.lookup.findCoinBean(symbol)

    /** The cache as the store of pairs (findCoinMapBySymbol). */
    @JvmStatic
    fun getCoinMapStore(): CoinMarketCache = CoinMarketCache.getInstance()

    /** The pairs quoted in one market (e.g. "USDT"). */
    @JvmStatic
    fun getMarketCoins(market: String?): ArrayList<CoinMapBean> = CoinMarketCache.lookup.getCoinMapsByBase(market)
}
