package app.market.coin

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api.ApiManager
import app.api.SignatureUtil
import com.google.gson.Gson
import com.garvarex.exchange.bean.coin.CoinBean
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.TreeMap

class CoinMarketCache {

    val className = CoinMarketCache::class.java.simpleName

    /**
     * 创建时签名公共参数并发起请求
     */
    init {
        requestPublicInfo()
    }

    /** Asks the server for public/index; PublicInfoObserver stores the reply in the public_info store. */
    fun requestPublicInfo() {
        // Double-checked creation of the shared ApiManager. The outer check skips the lock once an
        // instance exists; the inner check stops two threads that both saw null from each creating
        // one.
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        val apiManager = ApiManager.instance!!
        val params: TreeMap<String, String> = apiManager.getCommonParams(false)
        val mainApi = apiManager.mainApi
        // Runs after the common params are built and before they are turned into the request body,
        // so the body carries the signed params.
        SignatureUtil.sign(params)
        // The request is sent from the constructor, so every new CoinMarketCache triggers one
        // public-info fetch, handled by PublicInfoObserver.
        mainApi.getPublicInfo(apiManager.toRequestBody(params)).subscribeOn(p2.a.a.h.a.b).subscribe(PublicInfoObserver())
    }

    /**
     * 根据 symbol 查找币对，找不到时返回默认的 BTC/USDT 币对
     */
    fun findCoinMapBySymbol(symbol: String): CoinMapBean {
        // Fallback returned when no cached pair has this symbol: a BTC/USDT pair with fixed
        // precisions.
        var coinMapBeanOut: CoinMapBean = CoinMapBean(
            4, 0.000001, "btcusdt", "0.0001,0.01,1",
            0.00000001, 4, "BTC/USDT", 0.000001,
            0.00000001, false, false, 1
        )
        // The loop never breaks, so if several pairs share a symbol, the last one in sort order
        // wins.
        for (coinMapBean in lookup.allCoinMaps) {
            if (symbol == coinMapBean.symbol) {
                coinMapBeanOut = coinMapBean
            }
        }
        return coinMapBeanOut
    }

    /** The pair of that symbol (CoinListStore keeps it with a liked or visited symbol). */
    fun getCoinMapBean(symbol: String): CoinMapBean = findCoinMapBySymbol(symbol)

    /**
     * coin币精度，默认 2
     */
    fun getCoinPrecision(coinName: String): Int {
        // 2 is used when the coin is absent from the cached coin list.
        var showPointNumber = 2
        val coinBean = lookup.findCoinBean(coinName)
        if (coinBean != null) {
            showPointNumber = coinBean.showPrecision
        }
        return showPointNumber
    }

    /** Shown precision of a coin (the coin list's showPrecision, 2 when the coin is unknown). */
    fun getPrecision(coinName: String?): Int = getCoinPrecision(coinName ?: "")

    /** A string kept in the public_info store (e.g. "show_unit"), null when absent. */
    fun getString(key: String): String? = store.decodeString(key)

    /** The cache itself (the name the liked-coins list reaches it by). */
    val coinMarketCache: CoinMarketCache
        get() = this

    /** The cached coin list, by coin name. */
    fun getCoinMap(): HashMap<String, CoinBean> = lookup.coinList

    /** findCoinBean on the instance (the contract asset list calls it so); its own JVM name beside the static form. */
    @JvmName("findCoinBeanOf")
    fun findCoinBean(coinName: String): CoinBean? = lookup.findCoinBean(coinName)

    /** The pair the trade screen opens on before the user picks one: the saved current pair. */
    fun getDefaultCoinMap(): CoinMapBean = currentCoinMap

    // Read as a property and as getColorSelected() (the settings screen), so the getter goes by another JVM name.
    @get:JvmName("colorSelectedValue")
    val colorSelected: Int
        get() = store.decodeInt("color_selected", 0)

    fun getColorSelected(): Int = colorSelected

    /**
     * 当前选择的币对
     */
    @get:JvmName("currentCoinMapValue")
    val currentCoinMap: CoinMapBean
        get() {
            // Defaults to "BTC/USDT" when unset. Removing "/" and lower-casing turns "BTC/USDT"
            // into "btcusdt", the form that pair symbols are matched against.
            val coinMap = store.decodeString("current_coin_map", "BTC/USDT") ?: "/"
            val symbol = coinMap.replace("/", "").toLowerCase()
            return findCoinMapBySymbol(symbol)
        }
    fun getCurrentCoinMap(): CoinMapBean = currentCoinMap

    // Callers use the property and the isShowAssetView()/setShowAssetView() forms, so the property's
    // accessors go by other JVM names. The asset screens store their "balances hidden" flag here
    // (ToggleHideAssetListener), which isHideBalance() reads back.
    @get:JvmName("showAssetViewValue")
    @set:JvmName("showAssetViewValue")
    var isShowAssetView: Boolean
        get() = store.decodeBool("show_asset_view", false)
        set(showAssetView) {
            store.encode("show_asset_view", showAssetView)
        }

    fun isShowAssetView(): Boolean = isShowAssetView

    fun setShowAssetView(showAssetView: Boolean) {
        isShowAssetView = showAssetView
    }

    fun isHideBalance(): Boolean = isShowAssetView

    fun isAssetHidden(): Boolean = isShowAssetView
    // Kotlin reads themeMode and also calls getThemeMode(), so the property's getter goes by another
    // JVM name and getThemeMode() is the function Java and Kotlin share.
    @get:JvmName("themeModeValue")
    val themeMode: Int
        get() = store.decodeInt("theme_mode", 0)

    fun getThemeMode(): Int = themeMode
    val appUploadImgType: String
        get() = store.decodeString("app_upload_img_type", "0") ?: "0"
    @get:JvmName("defaultThemeValue")
    val isDefaultTheme: Boolean
        get() = themeMode == 0

    fun isDefaultTheme(): Boolean = isDefaultTheme

    /** Theme 0 is the light one (MalFinanceApp forces night mode off for it). */
    fun isLightTheme(): Boolean = isDefaultTheme

    /** Whether the status bar takes dark text: true on the light theme. */
    fun getStatusBarColor(): Boolean = isDefaultTheme
    val isSmsSafetynetRecaptchaEnabled: Boolean
        get() = store.decodeBool("is_enable_sms_safetynet_recaptcha", false)

    /**
     * 根据币名查找币对 symbol，依次查找 BTC、USDT、ETH 区，再查找其他行情区
     */
    fun findMarketSymbol(coinName: String): String {
        /**
         * USDT -> btcusdt
         */
        if (coinName == "USDT") {
            // USDT returns btcusdt without reading the cache.
            return "btcusdt"
        }
        var symbol = ""
        // Decoded here only to test for an empty cache; each findSymbol call decodes "market"
        // again.
        val marketStr = store.decodeString("market", "")
        val marketWithCoinMap2: HashMap<String, HashMap<String, CoinMapBean>> = if (TextUtils.isEmpty(marketStr)) {
            HashMap()
        } else {
            val marketMapType = MarketMapTypeToken().type
            val gson = Gson()
            gson.fromJson(marketStr, marketMapType)
        }
        if (!marketWithCoinMap2.isEmpty()) {
            // Zones are tried as BTC, then USDT, then ETH, and the first non-empty result wins.
            symbol = findSymbol(coinName, "BTC")
            if (TextUtils.isEmpty(symbol)) {
                symbol = findSymbol(coinName, "USDT")
                if (TextUtils.isEmpty(symbol)) {
                    symbol = findSymbol(coinName, "ETH")
                    if (TextUtils.isEmpty(symbol)) {
                        // Remaining zones follow HashMap iteration order, so when a coin is in
                        // several of them, which symbol wins is not fixed.
                        val marketWithCoinMapCache = LinkedHashMap<String, HashMap<String, CoinMapBean>>()
                        for ((key, value) in marketWithCoinMap2) {
                            if (key != "BTC" && key != "USDT" && key != "ETH") {
                                marketWithCoinMapCache[key] = value
                            }
                        }
                        for ((key) in marketWithCoinMapCache) {
                            symbol = findSymbol(coinName, key)
                            if (!TextUtils.isEmpty(symbol)) {
                                return symbol
                            }
                        }
                    }
                }
            }
        }
        return symbol
    }

    @get:JvmName("depthTypeValue")
    val isDepthType: Boolean
        get() = store.decodeBool("depth_type", true)

    /** true: the horizontal depth layout on the trade tab, false: the vertical one. */
    fun isDepthType(): Boolean = isDepthType

    /**
     * 根据币名，区名找币对 symbol
     * @param coinName 币名
     * @param market 行情区
     */
    fun findSymbol(coinName: String, market: String): String {
        // Returns "" when the cache is empty, the zone is missing, or no pair contains the coin.
        var symbol = ""
        val marketStr = store.decodeString("market", "")
        val marketWithCoinMap2: HashMap<String, HashMap<String, CoinMapBean>> = if (TextUtils.isEmpty(marketStr)) {
            HashMap()
        } else {
            val marketMapType = MarketMapTypeToken().type
            val gson = Gson()
            gson.fromJson(marketStr, marketMapType)
        }
        if (!marketWithCoinMap2.isEmpty()) {
            val set = marketWithCoinMap2.keys
            if (set.contains(market)) {
                val coinMap2 = marketWithCoinMap2[market]
                if (coinMap2 != null && !coinMap2.isEmpty()) {
                    // The coin may be either side of a pair, and with no break the last matching
                    // key in iteration order wins.
                    for (k in coinMap2.keys) {
                        // Keys must have the form "A/B". A key without "/" has no index 1, and the
                        // split throws.
                        val coinA = k.split("/")[0]
                        val coinB = k.split("/")[1]
                        if (coinName == coinA) {
                            symbol = coinMap2[k]!!.symbol!!
                        } else if (coinName == coinB) {
                            symbol = coinMap2[k]!!.symbol!!
                        }
                    }
                }
            }
        }
        return symbol
    }

    /**
     * The lookup as callers type it (CoinMarketCache.CoinMarketLookup); app.market.coin.CoinMarketLookup,
     * the shared [lookup], is the one kind there is.
     */
    abstract class CoinMarketLookup {
        /** The coin of that name from the cached coin list, null when absent. */
        abstract fun findCoinBean(coinName: String): CoinBean?

        companion object {
            /**
             * The defaults form of CoinMarketLookup.filterByNewcoinFlag, as a caller names it: bit 0
             * of mask set means the flag was not given (0).
             */
            @JvmStatic
            fun filterByNewcoinFlag(lookup: app.market.coin.CoinMarketLookup, newcoinFlag: Int, mask: Int): ArrayList<CoinMapBean> =
                lookup.filterByNewcoinFlag(if (mask and 1 != 0) 0 else newcoinFlag)
        }
    }

    companion object {
        /**
         * 单例
         */
        private var current: CoinMarketCache? = null

        /** The shared cache as a property (never null: reading it creates it, as getInstance does). */
        @get:JvmName("instanceValue")
        @set:JvmName("setInstanceValue")
        var instance: CoinMarketCache
            get() = getInstance()
            set(value) {
                current = value
            }

        /** The shared cache, created (and its public-info fetch started) on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(): CoinMarketCache {
            return current ?: CoinMarketCache().also { current = it }
        }

        /**
         * Shared by all instances; store is the MMKV instance with id public_info that backs every
         * getter here.
         */
        @JvmField val lookup = app.market.coin.CoinMarketLookup()
        @JvmField var themeModeLiveData = MutableLiveData<Int>()
        @JvmField var colorSelectedLiveData = MutableLiveData<Int>()

        /**
         * 本地缓存 MMKV（public_info）
         */
        @JvmField val store: MMKV = MMKV.mmkvWithID("public_info")

        /** The public_info store as the settings screens write it (e.g. "color_selected"). */
        @JvmField val config: MMKV = store

        /** The companion, as Java callers name it. */
        @JvmField val INSTANCE: Companion = this

        // Other names callers use for the public_info store.
        @JvmStatic val mmkv: MMKV get() = store
        @JvmStatic val kv: MMKV get() = store
        @JvmStatic val preferences: MMKV get() = store

        /** The shared cache (the name Java callers and a few screens use for getInstance). */
        @JvmStatic fun lookup(): CoinMarketCache = getInstance()
        @JvmStatic fun get(): CoinMarketCache = getInstance()
        @JvmStatic fun getLookup(): app.market.coin.CoinMarketLookup = lookup

        /** OTC ("otcOpen" = "1"), as a property and as a call. */
        @JvmStatic @get:JvmName("otcOpenValue") val isOtcOpen: Boolean get() = lookup.isOtcOpen
        @JvmStatic fun isOtcOpen(): Boolean = lookup.isOtcOpen

        /** The black list is a P2P (OTC) feature, so its entry is offered while OTC is open. */
        @JvmStatic fun isBlackListEnabled(): Boolean = lookup.isOtcOpen

        /** Finance and option products, open for the app language ("financeOpen"/"optionOpen"). */
        @JvmStatic fun isFinanceOpen(): Boolean = lookup.isFinanceOpen
        @JvmStatic fun isOptionOpen(): Boolean = lookup.isOptionOpen

        /** Keeps the push token (an empty one leaves the saved token). */
        @JvmStatic fun setFirebaseToken(token: String?) = lookup.setFirebaseToken(token)

        /** The withdrawal lock after a security change (public/index update_safe_withdraw). */
        @JvmStatic fun getConfig(): com.garvarex.exchange.new_version.bean.SafeWithdrawBea = lookup.safeWithdraw

        @JvmStatic fun findCoinBean(coinName: String): CoinBean? = lookup.findCoinBean(coinName)
        @JvmStatic fun getMarketSort(): ArrayList<String> = lookup.marketSort
        @JvmStatic fun getKlineScale(): ArrayList<String> = lookup.klineScales
        @JvmStatic fun getDefaultKlineScales(): ArrayList<String> = lookup.defaultKlineScales
        @JvmStatic fun getCoinMapsByBase(marketType: String?): ArrayList<CoinMapBean> = lookup.getCoinMapsByBase(marketType)
    }

    /** The type the settings screens hold [lookup] by: it hands out the shared cache. */
    interface Accessor {
        fun getInstance(): CoinMarketCache
    }

    /** Market settings as the pair picker reads them (CoinMarketCache.CoinConfig). */
    object CoinConfig {
        /** Market zone titles in display order (a new list each time). */
        @JvmStatic fun getMarketNames(): ArrayList<String> = lookup.marketSort

        /** This object, as the colour setting reaches it. */
        @JvmStatic fun getInstance(): CoinConfig = this

        /** The stored rise/fall colour row ("color_selected"): 0 global, 1 China. */
        fun getSelectedColor(): Int = store.decodeInt("color_selected", 0)
    }
}
