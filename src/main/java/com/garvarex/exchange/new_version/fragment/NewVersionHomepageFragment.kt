/*
 * Drives the app's home page: when the lazy-loaded fragment becomes visible it reads cached flags,
 * sends the signed homepage index request and, for a logged-in user, the balance request, and
 * shows or hides the login, fiat, contract and OTC sections. Callbacks and listeners outside this
 * class write into its public fields (balance texts, popup, market tab lists) and call
 * refreshAssetVisibility and setBannerData. A banner tap opens a fixed fiat page, an in-app
 * browser behind a login check, or a native route that dispatchRoute maps from its first part to a
 * screen, a tab switch or a snackbar message.
 */
package com.garvarex.exchange.new_version.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.api.ApiManager
import app.api.SignatureUtil
import app.net.config.ServerAddresses
import app.market.coin.CoinMarketCache
import app.market.coin.LoginManager
import app.market.coin.SymbolsCache
import app.client.core.manager.login.LoginValid
import app.trade.listener.AccountBalanceCallback
import app.trade.listener.HomeScrollListener
import app.trade.listener.HomepageIndexCallback
import app.leverage.SnackbarHelper
import app.util.AppLanguageUtils
import app.util.call.CallTask
import com.gcssloop.widget.PagerGridLayoutManager
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.bean.newhomepage.HomepageIndexBean
import com.garvarex.exchange.fiat.activity.FiatTradeActivity
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity
import com.garvarex.exchange.new_version.activity.asset.NewVersionTransferActivity
import com.garvarex.exchange.new_version.activity.otcTrading.NewOTCOrdersActivity
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity
import com.garvarex.exchange.new_version.adapter.HomeBannerAdapter
import com.garvarex.exchange.new_version.bean.NewLogoBean
import com.garvarex.exchange.new_version.popup.HomePageAssetCoinPopup
import com.garvarex.exchange.otc.activity.MyAssetActivity
import com.garvarex.exchange.otc.activity.PaymentMethodActivity
import com.garvarex.exchange.ui.activity.InnerBrowserActivity
import com.garvarex.exchange.ui.adapter.NewHomePageServiceAdapter
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import com.garvarex.exchange.ui.new_ui.main.PersonalInfoActivity
import com.garvarex.exchange.util.clasp.SingleCall
import com.youth.banner.indicator.RoundLinesIndicator
import com.youth.banner.listener.OnBannerListener
import e.l.a.c
import e.l.a.h
import e.l.a.l
import kotlinx.android.synthetic.main.new_fragment_home.*
import unnamed.HomeClickListener
import java.util.Locale
import java.util.TreeMap
import kotlin.jvm.internal.Ref

/**
 * 新版本首页
 */
class NewVersionHomepageFragment : LazyLoadBaseFragment() {

    /**
     * Static accessors let listener classes reach the fragment's host context and activity through
     * the fragment instance.
     */
    companion object {
        /** The host context of [fragment], as the homepage listeners use it. */
        @JvmStatic
        fun contextOf(fragment: NewVersionHomepageFragment): android.content.Context = fragment.hostContext

        /** The host activity of [fragment]. */
        @JvmStatic
        fun activityOf(fragment: NewVersionHomepageFragment): android.app.Activity = fragment.hostActivity
    }

    var serviceAdapter: NewHomePageServiceAdapter? = null
    /**
     * otcOpen is copied from CoinMarketCache on each visible pass and gates the OTC sections and
     * the otc_account route; on the same pass contractOpen is reset to false and fiatOpen is set
     * to true.
     */
    var otcOpen = false
    var contractOpen = false
    var fiatOpen = false

    @JvmField
    var pagerLayoutManager: PagerGridLayoutManager? = null
    /**
     * Created lazily by AssetUnitClickListener on the first unit tap and then reused.
     */
    var assetCoinPopup: HomePageAssetCoinPopup? = null
    @JvmField var logoBean: NewLogoBean? = null

    /**
     * curTypeList and fragments are parallel lists indexed by market page position;
     * MarketPageChangeListener reads both at the selected index.
     */
    var curTypeList: ArrayList<String> = ArrayList()
    val fragments = ArrayList<Fragment>()
    var tabTitles: ArrayList<String> = ArrayList()
    var isFirstLoad = true

    var appDataList = ArrayList<HomepageIndexBean.CmsAppData>()
    override fun getLayoutId(): Int {
        return R.layout.new_fragment_home
    }

    @JvmField var pageCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val bar = h.x(this)
        bar.o.t = false
        bar.t(CoinMarketCache.lookup.getInstance().getStatusBarColor(), 0.2f)
        val params: c = bar.o
        val mode = params.G
        params.F = false
        params.G = mode
        bar.x = false
        bar.l()
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Wires the scroll listener and the click listeners, giving each HomeClickListener a distinct
     * index from 0 to 4 together with this fragment, then loads the cached logo and picks the lock
     * icon.
     */
    override fun initView() {
        ns_layout?.setOnScrollChangeListener(HomeScrollListener(this))

        iv_personal_logo?.setOnClickListener(HomeClickListener(0, this))
        ll_bb_layout?.setOnClickListener(HomeClickListener(1, this))
        ll_fiat_layout?.setOnClickListener(HomeClickListener(2, this))
        ll_contract_layout?.setOnClickListener(HomeClickListener(3, this))
        btn_otc_login?.setOnClickListener(HomeClickListener(4, this))

        // logoBean is dereferenced with !! on the next line, so getNewLogo must return a value
        // here or initView throws.
        logoBean = CoinMarketCache.lookup.getNewLogo()
        //logo地址加载
        if (!TextUtils.isEmpty(logoBean!!.logo_white)) l.I0(mContext, logoBean?.logo_black, iv_market_logo)
        //资产展示逻辑
        if (CoinMarketCache.lookup.getInstance().isShowAssetView()) {
            //资产显示
            iv_hide_asset?.setImageResource(R.mipmap.unlock)
        } else {
            //资产隐藏
            iv_hide_asset?.setImageResource(R.mipmap.lock)
        }
    }

    /**
     * assetHidden is overwritten from the cached asset-view flag in onLazyVisible, and
     * refreshAssetVisibility uses it to decide whether the unit labels show.
     */
    @JvmField var assetHidden = true
    var unitHidden = true

    override fun initData() {
    }

    /**
     * Runs when the lazy fragment becomes visible; flags, requests and visibilities are recomputed
     * here rather than in initData, which is empty.
     */
    override fun onLazyVisible() {
        assetHidden = CoinMarketCache.lookup.getInstance().isShowAssetView()
        refreshAssetVisibility()
        otcOpen = CoinMarketCache.lookup.isOtcOpen()
        fiatOpen = true
        //快捷OTC开放语言匹配
        if (CoinMarketCache.mmkv.decodeString("quickOTCOpen") == "1") {
            val languages = CoinMarketCache.mmkv.decodeString("quickOTCOpenLanguage") ?: ""
            for (language in languages.split(',')) {
                val locale = AppLanguageUtils.convertToLocale(
                    MalFinanceApp.appContext,
                    AppLanguageUtils.getAppLanguage(MalFinanceApp.appContext)
                )
                if (locale.language.equals(language, true)) break
            }
        }
        contractOpen = false
        //首页数据查询
        val initAdvertList = Ref.ObjectRef<List<HomepageIndexBean.CmsAdvertList>>()
        // A one-item default advert list is held in a Ref.ObjectRef, and HomepageIndexCallback
        // receives this holder together with the fragment.
        initAdvertList.element = l.g(HomepageIndexBean.CmsAdvertList(101, "diyi", "", "", "", 1, ""))
        val apiManager = obtainApiManager()
        // getBaseParams returns a TreeMap, so keys stay in sorted order; the timestamp is added
        // before the map is passed to SignatureUtil.sign.
        val params: TreeMap<String, String> = apiManager.getBaseParams(false)
        params["timestamp"] = System.currentTimeMillis().toString()
        val mainApi = apiManager.mainApi
        SignatureUtil.sign(params)
        // The signed map becomes the request body, and the response is delivered to
        // HomepageIndexCallback.
        mainApi.getHomepageIndex(apiManager.toRequestBody(params))
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(HomepageIndexCallback(this, initAdvertList))
        //资产查询
        val loginManager = LoginManager.getInstance()
        // Only a logged-in user gets the login block, the balance request and the fiat, contract
        // and OTC layout choices; otherwise only the login block is hidden.
        val logIn = loginManager.isLogin()
        if (logIn) {
            ic_login_layout?.visibility = View.VISIBLE
            if (fiatOpen) ll_fiat_layout.visibility = View.VISIBLE
            else ll_fiat_layout.visibility = View.GONE

            // The balance response goes to AccountBalanceCallback, which holds this fragment;
            // AssetUnitClickListener later reaches the fragment through that callback.
            obtainApiManager().getAccountBalance()
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(AccountBalanceCallback(this))
            if (otcOpen) {
                if (contractOpen) {
                    ll_contract_layout?.visibility = View.VISIBLE
                    v_bibi_line?.visibility = View.VISIBLE
                } else {
                    ll_contract_layout.visibility = View.GONE
                    v_bibi_line?.visibility = View.GONE
                    // v_line_asset is made INVISIBLE rather than GONE, so it keeps its layout
                    // space while the contract layout and bibi line are removed.
                    v_line_asset?.visibility = View.INVISIBLE
                }
            } else {
                v_bibi_line?.visibility = View.GONE
                v_line_asset?.visibility = View.INVISIBLE
                ll_contract_layout?.visibility = View.GONE
            }
        } else {
            ic_login_layout?.visibility = View.GONE
        }
    }

    // 单例双重校验获取
    private fun obtainApiManager(): ApiManager {
        // The instance is checked again inside the lock on ApiManager's class, so a thread that
        // waited for the lock uses the instance created meanwhile instead of making another.
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        return ApiManager.instance!!
    }

    override fun onLazyUnload() {
        // On unload an empty message with what set to 1 goes to the advertising view's timer
        // handler, if the view and handler both exist.
        vtc_advertising?.timerHandler?.sendEmptyMessage(1)
    }

    //资产展示刷新
    fun refreshAssetVisibility() {
        // The unit chosen in AssetUnitClickListener is read from "show_unit", with "USDT" used
        // when nothing was stored; the fiat entry selects fiatBalanceText, and any other unit
        // selects tokenBalanceText.
        val showUnit = CoinMarketCache.mmkv.decodeString("show_unit") ?: "USDT"

        var text = ""
        if (showUnit == getString(R.string.fiat)) {
            // 显示法币单位，资产数量用法币资产
            text = fiatBalanceText
        } else {
            text = tokenBalanceText
        }

        // If the asset views are null, for example after the view is destroyed, the method returns
        // before changing anything.
        val hideAssetView = iv_hide_asset ?: return
        val assetView = tv_asset ?: return
        l.v0(assetHidden, hideAssetView, assetView, text)

        // The fiat line uses fiatAssetText; if either of its views is null, the ?: return leaves
        // the whole method, so the unit labels below keep their previous visibility.
        if (fiatOpen) l.v0(assetHidden, iv_hide_asset ?: return, tv_fiat_asset ?: return, fiatAssetText)
        // The three unit labels follow assetHidden: true removes them with GONE, and false shows
        // them.
        if (assetHidden) {
            tv_asset_unit.visibility = View.GONE
            tv_fiat_asset_unit.visibility = View.GONE
            tv_contract_asset_unit.visibility = View.GONE
        } else {
            tv_asset_unit.visibility = View.VISIBLE
            tv_fiat_asset_unit.visibility = View.VISIBLE
            tv_contract_asset_unit.visibility = View.VISIBLE
        }
    }

    //banner视图数据展示
    fun setBannerData(todayList: List<HomepageIndexBean.CmsAdvertList>) {

        // Both lists are rebuilt from todayList, so bannerImageUrls and bannerAdverts share
        // indices; the click handler relies on this to map a banner position to its advert.
        bannerAdverts.clear()
        bannerImageUrls.clear()
        bannerAdverts.addAll(todayList)
        for (item in todayList) {
            bannerImageUrls.add(item.imageUrl)
        }
        // With no adverts the banner is not configured or started, but both lists have still been
        // cleared.
        if (bannerImageUrls.isEmpty()) {
            return
        }

        banner_looper?.apply {
            addBannerLifecycleObserver(this@NewVersionHomepageFragment)
            setIndicator(RoundLinesIndicator(mContext))
            setIndicatorGravity(1)
            // The layout's Banner has no type arguments, and the library's setAdapter returns the
            // banner (so Kotlin offers no writable adapter property): the adapter and the click
            // listener are set through typed views of it.
            @Suppress("UNCHECKED_CAST")
            (banner_looper as com.youth.banner.Banner<String, HomeBannerAdapter>).setAdapter(HomeBannerAdapter(mContext, bannerImageUrls))
            @Suppress("UNCHECKED_CAST")
            (banner_looper as com.youth.banner.Banner<Any, *>).setOnBannerListener(object : OnBannerListener<Any> {
                override fun OnBannerClick(data: Any, position: Int) {
                    // A position beyond the current adverts is ignored, so a tap after the list
                    // has shrunk does not throw.
                    if (bannerAdverts.size <= position) return
                    val advert: HomepageIndexBean.CmsAdvertList = bannerAdverts.get(position)
                    val httpUrl = advert.httpUrl
                    val nativeUrl = advert.nativeUrl
                    // Routing order: an http URL containing the fixed fiat path opens
                    // FiatTradeActivity with the fiat URL, an empty SIDE and a PATH; an empty http
                    // URL falls through to the native route; any other URL opens the in-app
                    // browser.
                    if (httpUrl.contains("mfiat.exchange.example/fil6")) {
                        //跳转到法币界面
                        val context = mContext
                        val intent = Intent(context, FiatTradeActivity::class.java)
                        intent.putExtra("URL", ServerAddresses.fiatUrl)
                        intent.putExtra("SIDE", "")
                        intent.putExtra("PATH", "fil6")
                        context.startActivity(intent)
                    } else if (TextUtils.isEmpty(httpUrl)) {
                        if (!TextUtils.isEmpty(nativeUrl)) {
                            // The native URL is split on "?", so "coinmap_trading?btcusdt" becomes
                            // ["coinmap_trading", "btcusdt"]: the first part picks the route and
                            // the second is its argument; without a "?" the list has one element.
                            val navUrl = nativeUrl.split("?")
                            dispatchRoute(navUrl)
                        }
                    } else {
                        // Opening the browser is wrapped as a CallTask on the shared SingleCall,
                        // which is cleared first and given a LoginValid check before doCall is
                        // invoked.
                        val call = SingleCall.getInstance()
                        val task = object : CallTask() {
                            override fun call() {
                                InnerBrowserActivity.start(
                                    mContext,
                                    "", httpUrl
                                )
                            }
                        }
                        call.clear()
                        call.callUnit.action = task
                        call.addValid(LoginValid(mContext))
                        call.doCall()
                    }
                }
            })
            // start() is called only after the adapter and the click listener are in place.
            start()
        }
    }

    //跳转分类
    fun dispatchRoute(urlParts: List<String>) {
        // userInfo is read once before the switch and may be null; real_name asserts it with !!
        // only after its login check passes, and collection_way checks it for null.
        val userInfo: UserInfoData? = LoginManager.getInstance().getUserInfo()
        // Routes on the first part of the path; a key not listed here does nothing, and routes
        // wrapped in LoginManager.checkLogin continue only when it returns true.
        when (urlParts[0]) {
            ("coinmap_details") -> {
                // getOrNull stops a missing symbol part from throwing; an empty or missing symbol
                // shows a fixed snackbar message instead of opening details.
                if (!TextUtils.isEmpty(urlParts.getOrNull(1))) {
                    val intent = Intent(context, MarketDetail4Activity::class.java)
                    val symbol: String = urlParts[1]
                    // Pair names from every market are collected and compared with the symbol
                    // after removing "/" and lowercasing, so "BTC/USDT" matches "btcusdt"; the
                    // first match wins, and with no match the name extra is an empty string.
                    val names = CoinMarketCache.lookup.getMarketWithCoinMap().values.toList()
                    val entries: ArrayList<String> = ArrayList<String>()
                    for (i in names.indices) {
                        entries.addAll(names[i].keys)
                    }
                    var name = ""
                    for (i in entries.indices) {
                        if (symbol == entries[i].replace("/", "").lowercase(Locale.getDefault())) {
                            name = entries[i]
                            break
                        }
                    }
                    intent.putExtra("name", name)
                    intent.putExtra("symbol", urlParts[1])
                    activity?.startActivityForResult(intent, 0)
                } else {
                    val v: View? = activity?.window?.decorView

                    SnackbarHelper.showSnackbar(v, "\u7f51\u7edc\u5f02\u5e38", true)
                }
            }
            //C2C卖出
            ("otc_sell") -> {
                // The switchTab and selectAssetTab calls in these routes cast the host to
                // MainActivity, which throws ClassCastException under any other activity.
                if (LoginManager.checkLogin(this, true)) {
                    if (CoinMarketCache.lookup.isOtcOpen()) {
                        (activity as MainActivity).switchTab(3, false)
                    } else {
                        val v: View? = activity?.window?.decorView

                        SnackbarHelper.showSnackbar(v, l.U(R.string.otc_not_open), true)
                    }
                }
            }
            //币币账户
            ("coin_account") -> {
                if (LoginManager.checkLogin(this, true)) {
                    MyAssetActivity.start(mContext)
                    (activity as MainActivity).selectAssetTab(0)
                }
            }
            //C2C买入
            ("otc_buy") -> {
                if (LoginManager.checkLogin(this, true)) {
                    if (CoinMarketCache.lookup.isOtcOpen()) {
                        (activity as MainActivity).switchTab(3, true)
                    } else {
                        val v: View? = activity?.window?.decorView

                        SnackbarHelper.showSnackbar(v, l.U(R.string.otc_not_open), true)
                    }
                }
            }
            ("real_name") -> {
                if (LoginManager.checkLogin(this, true)) {
                    // Auth levels 0 and 1 both show the same KYC-first message; level 2 opens
                    // PersonalInfoActivity after a second login check, level 3 opens real-name
                    // certification, and any other level does nothing.
                    if (0 == userInfo!!.authLevel) {
                        val v: View? = activity?.window?.decorView

                        SnackbarHelper.showSnackbar(v, l.U(R.string.kyc_required_first), true)
                        return
                    }
                    if (1 == userInfo.authLevel) {
                        val v: View? = activity?.window?.decorView

                        SnackbarHelper.showSnackbar(v, l.U(R.string.kyc_required_first), true)
                        return
                    }
                    if (2 == userInfo.authLevel) {
                        if (LoginManager.checkLogin(this, true)) {
                            val intent = Intent(activity, PersonalInfoActivity::class.java)
                            startActivity(intent)
                        }
                        return
                    }
                    if (3 == userInfo.authLevel) {
                        RealNameCertificationActivity.start(mActivity)
                    }
                }
            }
            //法币账户
            ("otc_account") -> {
                if (LoginManager.checkLogin(this, true)) {
                    if (CoinMarketCache.lookup.isOtcOpen()) {
                        // OTC must be open both in the cache and in the otcOpen field copied on
                        // the last visible pass; if the cache says open but the field is false,
                        // nothing happens.
                        if (otcOpen) {
                            (activity as MainActivity).selectAssetTab(1)
                        }
                    } else {
                        val v: View? = activity?.window?.decorView

                        SnackbarHelper.showSnackbar(v, l.U(R.string.otc_not_open), true)
                    }
                }
            }
            ("coinmap_market") -> {
                (activity as MainActivity).switchTab(1, true)
            }
            //币币交易
            ("coinmap_trading") -> {
                if (!TextUtils.isEmpty(urlParts.getOrNull(1))) {
                    // SymbolsCache is created on demand before the symbol is saved with a second
                    // argument of 0; the trading tab opens whether or not a symbol was given.
                    if (SymbolsCache.instance == null) {
                        SymbolsCache.instance = SymbolsCache()
                    }
                    SymbolsCache.instance!!.saveTradeSymbol(urlParts[1], 0)
                }
                (activity as MainActivity).switchTab(2, true)

            }
            //邀请转发
            ("personal_invitation") -> {
                if (LoginManager.checkLogin(this, true)) {
                    val intent = Intent(activity, PersonalInfoActivity::class.java)
                    startActivity(intent)
                }
            }
            //支付方式
            ("collection_way") -> {
                if (LoginManager.checkLogin(this, true)) {
                    // Only authLevel 1 opens payment methods; a null userInfo or any other level
                    // shows the KYC message and returns.
                    if (userInfo != null && 1 == userInfo.authLevel) {
                        PaymentMethodActivity.start(mContext)
                    } else {
                        val v: View? = activity?.window?.decorView

                        SnackbarHelper.showSnackbar(v, l.U(R.string.kyc_required_to_continue), true)
                        return
                    }
                }
            }
            //个人信息
            ("personal_information") -> {
                if (LoginManager.checkLogin(this, true)) {
                    val intent = Intent(activity, PersonalInfoActivity::class.java)
                    startActivity(intent) //个人信息页面
                }
            }
            //订单纪录
            ("order_record") -> {
                if (LoginManager.checkLogin(this, true)) {
                    if (CoinMarketCache.lookup.isOtcOpen()) {
                        NewOTCOrdersActivity.start(mContext)
                    } else {
                        val v: View? = activity?.window?.decorView

                        SnackbarHelper.showSnackbar(v, l.U(R.string.otc_not_open), true)
                    }
                }
            }
            //安全设置
            ("safe_set") -> {
                if (LoginManager.checkLogin(this, true)) {
                    val intent = Intent(activity, SafetySettingActivity::class.java)
                    startActivity(intent)
                }
            }
            //转账
            ("account_transfer") -> {
                if (LoginManager.checkLogin(this, true)) {
                    // The transfer screen always opens with the fixed values "transfer_bibi" and
                    // "BTC".
                    NewVersionTransferActivity.start(
                        mContext,
                        "transfer_bibi",
                        "BTC"
                    )
                }
            }
        }
    }

    /**
     * bannerImageUrls and bannerAdverts are rebuilt together by setBannerData and must stay
     * aligned by index.
     */
    var bannerImageUrls: MutableList<String> = ArrayList()
    var bannerAdverts = ArrayList<HomepageIndexBean.CmsAdvertList>()

    /**
     * Nothing in this class assigns these three texts; they start empty and are read by
     * refreshAssetVisibility and AssetUnitClickListener, so the asset lines show empty text until
     * they are set.
     */
    var tokenBalanceText: String = "" //币币账户资产
    var fiatBalanceText: String = "" //法币计价资产
    var fiatAssetText: String = "" //法币账户资产

    /**
     * Copies each notice title in list order; an empty list gives an empty result.
     */
    fun getNoticeTitles(notices: ArrayList<HomepageIndexBean.NoticeInfo>): ArrayList<String> {
        val array: ArrayList<String> = ArrayList()
        for (i in notices.indices) {
            val noticeInfo: HomepageIndexBean.NoticeInfo = notices.get(i)
            array.add(noticeInfo.title)
        }
        return array
    }
}
