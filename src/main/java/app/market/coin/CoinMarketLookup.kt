/*
 * Reads the public configuration kept in the shared public_info MMKV store, plus the coin list
 * kept by SymbolsCache, and turns the stored JSON into typed values with Gson. Each getter decodes
 * again on every call, so results are new objects, and changing them writes nothing back. Missing
 * keys give defaults: empty maps and lists, default beans, false flags, or the eight built-in
 * K-line intervals. Pair lists are flattened from the zone to pair map and sorted by sort, and
 * coin lists are filtered by otcOpen. Calls that need the cache itself go through
 * CoinMarketCache's shared instance, whose creation sends the public/index request.
 */
package app.market.coin

import android.text.TextUtils
import app.util.AppLanguageUtils
import com.google.gson.Gson
import com.garvarex.exchange.bean.coin.CoinBean
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.bean.NewLogoBean
import com.garvarex.exchange.new_version.bean.SafeWithdrawBea
import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * 读取本地缓存的行情、币种等公共配置
 */
class CoinMarketLookup : CoinMarketCache.CoinMarketLookup(), CoinMarketCache.Accessor {

    /**
     * 返回所有行情区中的币对，按 sort 排序
     */
    val allCoinMaps: ArrayList<CoinMapBean>
        get() {
            // Every zone's pairs go into one list, and nothing removes duplicates, so a pair
            // listed under two zones is added twice.
            val allCoinMap = ArrayList<CoinMapBean>()
            for (coinMap in marketWithCoinMap2.values) {
                for ((_, value) in coinMap) {
                    allCoinMap.add(value)
                }
            }
            // Ordered by each pair's sort value; the sort is stable, so pairs with equal sort keep
            // the order the maps gave them.
            allCoinMap.sortWith(CoinMapSortComparator())
            return allCoinMap
        }

    /**
     * 按 newcoinFlag 过滤所有币对，默认 0
     */
    fun filterByNewcoinFlag(i: Int = 0): ArrayList<CoinMapBean> {
        // Each call decodes and sorts the whole market map again, and the result keeps that sort
        // order; e.g. i = 1 keeps only pairs whose newcoinFlag is 1, and no match gives an empty
        // list.
        val allCoinMap = allCoinMaps
        val outMap = ArrayList<CoinMapBean>()
        for (bean in allCoinMap) {
            if (bean.newcoinFlag == i) {
                outMap.add(bean)
            }
        }
        return outMap
    }

    /**
     * 根据币名查找 CoinBean
     */
    override fun findCoinBean(coinName: String): CoinBean? {
        // Scans every entry instead of indexing; map keys are unique, so at most one entry
        // matches, and an absent name or an empty list leaves null.
        var coinBeanReturn: CoinBean? = null
        val coinList = coinList
        val coinListKeySet = coinList.entries
        if (!coinList.isEmpty()) {
            for ((coinNameGet, value) in coinListKeySet) {
                if (coinNameGet == coinName) {
                    coinBeanReturn = value
                }
            }
        }
        return coinBeanReturn
    }

    /**
     * 本地缓存的币种列表
     */
    val coinList: HashMap<String, CoinBean>
        get() {
            // SymbolsCache is created here on first use so that its shared preferences can be
            // read.
            if (SymbolsCache.instance == null) {
                SymbolsCache.instance = SymbolsCache()
            }
            val symbolsCache = SymbolsCache.instance!!
            // The stored text is a JSON map of coin name to CoinBean; empty or absent text gives
            // an empty map, which findCoinBean and the OTC lists treat as no coins.
            val coinListStr = symbolsCache.sharedPreferences.getString("coinList", "")
            return if (TextUtils.isEmpty(coinListStr)) {
                HashMap()
            } else {
                val coinBeanMapType = CoinBeanMapTypeToken().type
                val gson = Gson()
                gson.fromJson(coinListStr, coinBeanMapType)
            }
        }

    /**
     * 根据行情区查找币对 CoinMapBean
     * @param marketType 行情区，如`btc`
     */
    fun getCoinMapsByBase(marketType: String?): ArrayList<CoinMapBean> {
        val coinMaps2 = ArrayList<CoinMapBean>()
        var base: String? = null
        val marketWithCoinMap2 = marketWithCoinMap2
        // The zone is looked up upper-cased, so "btc" finds the "BTC" zone; a null or empty
        // marketType, or an empty market map, returns an empty list.
        if (marketType != null) {
            base = marketType.toUpperCase()
        }
        if (!TextUtils.isEmpty(base) && !marketWithCoinMap2.isEmpty()) {
            val coinMap2: HashMap<String, CoinMapBean>? = marketWithCoinMap2[base!!]
            // An unknown zone gives an empty list; the pairs come in the zone map's iteration
            // order.
            if (coinMap2 != null) {
                for ((key, value) in coinMap2) {
                    coinMaps2.add(value)
                }
            }
            for (coinMapBean in coinMaps2) {
                coinMapBean.sort
            }
        }
        return coinMaps2
    }

    /**
     * 单例 CoinMarketCache
     */
    @get:JvmName("instanceValue")
    val instance: CoinMarketCache
        get() {
            // Reading CoinMarketCache.instance creates the shared cache on first use, and that
            // creation sends the public/index request.
            if (CoinMarketCache.instance == null) {
                CoinMarketCache.instance = CoinMarketCache()
            }
            return CoinMarketCache.instance!!
        }

    /**
     * Implements Accessor, so holders of that interface get the same shared cache.
     */
    override fun getInstance(): CoinMarketCache = instance

    // Other names screens use for the shared cache; each makes sure it exists (its creation sends
    // the public/index request).
    val marketCache: CoinMarketCache
        get() = instance

    fun coinMapStore(): CoinMarketCache = instance

    fun load(): CoinMarketCache = instance

    /** Asks the server for public/index again, so the cached coins and markets are brought up to date. */
    fun refreshCoins() {
        // Returns without waiting for the reply; the getters here see new values only once the
        // reply has been stored.
        instance.requestPublicInfo()
    }

    /** Shown precision of a coin (2 when the coin is unknown). */
    fun getPrecision(coinName: String?): Int = instance.getCoinPrecision(coinName ?: "")

    /** The coin of that name from the cached coin list, null when absent. */
    fun findCoin(coinName: String): CoinBean? = findCoinBean(coinName)

    /** The cached coin list, by coin name. */
    fun getAllCoins(): HashMap<String, CoinBean> = coinList

    /** The pairs of one market zone (e.g. "USDT"). */
    fun getMarketCoins(marketName: String?): ArrayList<CoinMapBean> = getCoinMapsByBase(marketName)

    /** Market zone -> pairs, as public/index stored them. */
    fun getMarketWithCoinMap(): HashMap<String, HashMap<String, CoinMapBean>> = marketWithCoinMap2

    /** The rise/fall colour choice, observed by the price lists. */
    val colorSelectedLiveData: MutableLiveData<Int>
        get() = CoinMarketCache.colorSelectedLiveData

    /**
     * K一分钟，五分钟...
     */
    val klineScales: ArrayList<String>
        get() {
            // With nothing cached, the result is the eight defaults, "1min" first.
            var klineScaleList = ArrayList<String>()
            klineScaleList.add("1min")
            klineScaleList.add("5min")
            klineScaleList.add("15min")
            klineScaleList.add("30min")
            klineScaleList.add("60min")
            klineScaleList.add("1day")
            klineScaleList.add("1week")
            klineScaleList.add("1month")
            val klineScaleStr = CoinMarketCache.store.decodeString("klineScale", "")
            if (!TextUtils.isEmpty(klineScaleStr)) {
                val gson = Gson()
                // Gson fills the list from the cached JSON array, which replaces the defaults
                // entirely instead of merging with them.
                klineScaleList = gson.fromJson(klineScaleStr, ArrayList<String>()::class.java)
                // Inserted at the front of a cached list, e.g. cached ["5min","1day"] gives
                // ["1min","5min","1day"].
                klineScaleList.add(0, "1min")
            }
            return klineScaleList
        }

    /**
     * k 线间隔时间：默认 1分钟，5分钟，15分钟，30分钟，1小时，1天，1周，1个月；
     * 有缓存时取缓存，首位再插入 1min
     */
    val defaultKlineScales: ArrayList<String>
        get() {
            // Gives the same result as klineScales: the eight defaults, or the cached list with
            // "1min" put first.
            var klineScaleList = ArrayList<String>()
            klineScaleList.add("1min")
            klineScaleList.add("5min")
            klineScaleList.add("15min")
            klineScaleList.add("30min")
            klineScaleList.add("60min")
            klineScaleList.add("1day")
            klineScaleList.add("1week")
            klineScaleList.add("1month")
            val klineScaleStr = CoinMarketCache.store.decodeString("klineScale", "")
            if (!TextUtils.isEmpty(klineScaleStr)) {
                val gson = Gson()
                klineScaleList = gson.fromJson(klineScaleStr, ArrayList<String>()::class.java)
                // A cached list of n intervals yields n + 1 entries, with "1min" at index 0.
                klineScaleList.add(0, "1min")
            }
            return klineScaleList
        }

    /**
     * 行情区 -> 币对，缓存于 public_info 的 market
     */
    val marketWithCoinMap2: HashMap<String, HashMap<String, CoinMapBean>>
        get() {
            // Maps a zone name to (pair name such as "BTC/USDT" to pair);
            // CoinMarketCache.findSymbol splits those pair names on "/". Each read decodes a
            // private copy, and an absent key gives an empty map.
            val marketStr = CoinMarketCache.store.decodeString("market", "")
            val marketWithCoinMap2: HashMap<String, HashMap<String, CoinMapBean>> = if (TextUtils.isEmpty(marketStr)) {
                HashMap()
            } else {
                val marketMapType = MarketMapTypeToken().type
                val gson = Gson()
                gson.fromJson(marketStr, marketMapType)
            }
            return marketWithCoinMap2
        }
    fun getNewLogo(): NewLogoBean = newLogo

    /**
     * The getter goes by another JVM name so it doesn't clash with getNewLogo().
     */
    @get:JvmName("newLogoValue")
    val newLogo: NewLogoBean
        get() {
            // Absent text, or JSON that Gson decodes to null, gives an empty NewLogoBean, so
            // callers never get null.
            val newLogoBeanStr = CoinMarketCache.store.decodeString("app_logo_list_new", "")
            val newLogoBean: NewLogoBean = if (TextUtils.isEmpty(newLogoBeanStr)) {
                NewLogoBean()
            } else {
                val gson = Gson()
                val newLogoBeanGet = gson.fromJson(newLogoBeanStr, NewLogoBean::class.java)
                newLogoBeanGet ?: NewLogoBean()
            }
            return newLogoBean
        }
    /** Names of the coins open for OTC (the OTC home tabs). */
    fun getOtcCoins(): ArrayList<String> = otcCoinNames

    /**
     * The getter goes by otcCoinBeans on the JVM, which leaves getOtcCoins free for the name list.
     */
    @get:JvmName("otcCoinBeans")
    val otcCoins: ArrayList<CoinBean>
        get() {
            // Works on a copy of the coin list's values, sorted by sort when there are at least
            // two, and then keeps those with otcOpen == 1 in that order.
            val coinData = ArrayList<CoinBean>(coinList.values)
            val otcCoinData = ArrayList<CoinBean>()
            if (coinData.size > 1) {
                coinData.sortWith(OtcCoinSortComparator())
            }
            for (bean in coinData) {
                if (bean.otcOpen == 1) {
                    otcCoinData.add(bean)
                }
            }
            return otcCoinData
        }
    val otcCoinNames: ArrayList<String>
        get() {
            val coinDatas = ArrayList<String>()
            // Reads the coin list through the shared lookup; names come out in sort order, e.g. A
            // (sort 2, otcOpen 1), B (sort 1, otcOpen 1) and C (sort 0, otcOpen 0) give [B, A].
            val allCoinData: ArrayList<CoinBean> = ArrayList<CoinBean>(CoinMarketCache.lookup.coinList.values)
            if (allCoinData.size > 1) {
                allCoinData.sortWith(CoinNameSortComparator())
            }
            for (i in 0 until allCoinData.size) {
                if (allCoinData[i].otcOpen == 1) {
                    coinDatas.add(allCoinData[i].name)
                }
            }
            return coinDatas
        }

    /**
     * 缓存的 update_safe_withdraw
     */
    val safeWithdraw: SafeWithdrawBea
        get() {
            // With nothing cached, the value defaults to SafeWithdrawBea("0", "0").
            val safeVerifyBeaStr = CoinMarketCache.store.decodeString("update_safe_withdraw", "")
            var safeVerifyBea: SafeWithdrawBea
            safeVerifyBea = if (TextUtils.isEmpty(safeVerifyBeaStr)) {
                SafeWithdrawBea("0", "0")
            } else {
                val gson = Gson()
                gson.fromJson(safeVerifyBeaStr, SafeWithdrawBea::class.java)
            }
            return safeVerifyBea
        }
    fun getMarketSort(): ArrayList<String> = marketSort

    /** The quote units the order filters offer: the market zones, in display order. */
    val commissionedUnits: ArrayList<String>
        get() = marketSort

    /**
     * The getter goes by another JVM name so it doesn't clash with getMarketSort();
     * commissionedUnits and CoinConfig reach the same list.
     */
    @get:JvmName("marketSortValue")
    val marketSort: ArrayList<String>
        get() {
            // Zone titles in display order; the list is empty when nothing is cached.
            val marketSortStr = CoinMarketCache.store.decodeString("marketSort", "")
            val str: ArrayList<String> = if (TextUtils.isEmpty(marketSortStr)) {
                ArrayList()
            } else {
                val gson = Gson()
                gson.fromJson(marketSortStr, ArrayList<String>()::class.java)
            }
            return str
        }

    val isFinanceOpen: Boolean
        get() {
            // Both conditions must hold: "financeOpen" equals "1", and the app language appears in
            // "financeOpenLanguage", a comma-separated list matched ignoring case. E.g. "en,zh"
            // with the app in English gives true, while a missing list splits into one empty
            // entry.
            val open = CoinMarketCache.store.decodeString("financeOpen") == "1"
            if (open) {
                val financeOpenLanguage = CoinMarketCache.store.decodeString("financeOpenLanguage")
                val financeLanguagArr = (financeOpenLanguage ?: "").split(',')
                for (finnaceMap in financeLanguagArr) {
                    // The app's language setting is turned into a Locale and only its language
                    // code is compared, so the region plays no part.
                    val lan: Locale = AppLanguageUtils.convertToLocale(
                        MalFinanceApp.appContext,
                        AppLanguageUtils.getAppLanguage(MalFinanceApp.appContext)
                    )
                    val lans = lan.language
                    if (lans.equals(finnaceMap, true)) {
                        return true
                    }
                }
            }
            return false
        }

    /**
     * The getter goes by otcOpenValue so it doesn't clash with the isOtcOpen() function.
     */
    @get:JvmName("otcOpenValue")
    val isOtcOpen: Boolean
        get() {
            // Only the exact string "1" counts; an absent key gives false.
            val open = CoinMarketCache.store.decodeString("otcOpen") == "1"
            return open
        }

    fun isOtcOpen(): Boolean = isOtcOpen

    /** The P2P (OTC) tab of the fiat screen is offered when OTC is open. */
    val isP2pEnabled: Boolean
        get() = isOtcOpen

    /**
     * Where the fiat quick-trade switch ("is_enable_fiat_quick_trade", written from public/index)
     * is kept: the public_info store.
     */
    val quickTradeConfig: MMKV?
        get() = CoinMarketCache.store

    val isOptionOpen: Boolean
        get() {
            // Same rule as isFinanceOpen, using the "optionOpen" flag and the "optionOpenLanguage"
            // list.
            val open = CoinMarketCache.store.decodeString("optionOpen") == "1"
            if (open) {
                val financeOpenLanguage = CoinMarketCache.store.decodeString("optionOpenLanguage")
                val financeLanguagArr = (financeOpenLanguage ?: "").split(',')
                for (finnaceMap in financeLanguagArr) {
                    val lan: Locale = AppLanguageUtils.convertToLocale(
                        MalFinanceApp.appContext,
                        AppLanguageUtils.getAppLanguage(MalFinanceApp.appContext)
                    )
                    val lans = lan.language
                    if (lans.equals(finnaceMap, true)) {
                        return true
                    }
                }
            }
            return false
        }

    fun setFirebaseToken(firebaseToken: String?) {
        // A null or empty token leaves any saved "firebase_token" as it was.
        if (firebaseToken != null && firebaseToken.length != 0) {
            CoinMarketCache.store.encode("firebase_token", firebaseToken)
        }
    }

}
