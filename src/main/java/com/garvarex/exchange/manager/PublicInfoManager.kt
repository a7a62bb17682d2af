package com.garvarex.exchange.manager

import app.market.coin.CoinMarketCache
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.tencent.mmkv.MMKV

/**
 * What public/index stored: the "public_info" MMKV store (written by PublicInfoCallback) and the
 * feature flags, market zones and pair lists read back from it through CoinMarketCache.
 */
object PublicInfoManager {

    /** The public_info store. */
    @JvmField
    val store: MMKV = CoinMarketCache.store

    /** The CoinMarketCache holding the local settings (asset visibility, theme). */
    @JvmStatic
    val instance: CoinMarketCache
        get() = CoinMarketCache.lookup.instance

    /** Finance ("financeOpen" = "1" and the app language in financeOpenLanguage). */
    @JvmStatic
    val isFinanceOpen: Boolean
        get() = CoinMarketCache.lookup.isFinanceOpen

    /** Options ("optionOpen" = "1" and the app language in optionOpenLanguage). */
    @JvmStatic
    val isOptionOpen: Boolean
        get() = CoinMarketCache.lookup.isOptionOpen

    /** OTC ("otcOpen" = "1"). */
    @JvmStatic
    val isOtcOpen: Boolean
        get() = CoinMarketCache.lookup.isOtcOpen

    /** Market zone titles in display order (a new list each time). */
    @JvmStatic
    val marketSort: ArrayList<String>
        get() = CoinMarketCache.lookup.marketSort

    /** Every pair of every zone, by sort. */
    @JvmStatic
    val allCoinMaps: ArrayList<CoinMapBean>
        get() = CoinMarketCache.lookup.allCoinMaps

    /** Names of the coins open for OTC, by name. */
    @JvmStatic
    fun getOTCMarkets(): ArrayList<String> = CoinMarketCache.lookup.otcCoinNames
}
