/*
 * Runs the app's main screen: a bottom navigation bar whose tab indices map one for one onto
 * mFragmentList, a drawer holding a market search pager and a contract picker, and the chores done
 * at start-up. onCreate builds the bar entries and the page list from the same PublicInfoManager
 * flags in the same order. switchFragment then shows mFragmentList[mCurPosition], hiding the page
 * shown before and adding each page only once. Tab requests come from intent extras
 * (handleTabIntent, also run from onNewIntent), EventBus events, activity results and the
 * companion LiveData. Several of these paths also post an OTCEventBus4AssetBean after 200 ms.
 * onResume refreshes user info and asks for the app version, and onDestroy closes the price socket
 * and unregisters from EventBus.
 */
package com.garvarex.exchange.ui.new_ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.chad.library.adapter.base.BaseQuickAdapter
import app.common.CommonUtils
import com.flyco.tablayout.SlidingTabLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.garvarex.exchange.R
import app.api.ApiManager
import app.api.SignatureUtil
import app.net.config.ServerAddresses
import app.network.gson.BaseObserver
import com.garvarex.exchange.bean.TradingBean
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.bean.coin.PopAdvertBean
import com.garvarex.exchange.fiat.fragment.FiatFragment
import app.core.shared.market.ContractFactory
import app.market.coin.LoginManager
import com.garvarex.exchange.manager.PublicInfoManager
import app.market.coin.SymbolsCache
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.activity.asset.NewVersionMyAssetFragment
import com.garvarex.exchange.new_version.adapter.SelectContractAdapter
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment
import com.garvarex.exchange.new_version.fragment.ContractFragment
import com.garvarex.exchange.new_version.fragment.NewVersionHomepageFragment
import com.garvarex.exchange.new_version.fragment.NewVersionMarketFragment
import com.garvarex.exchange.new_version.fragment.SearchCoinFragment
import com.garvarex.exchange.new_version.fragment.SearchLikesFragment
import com.garvarex.exchange.otc.bean.OTCEventBus4AssetBean
import app.contract.bean.ContractBean
import com.garvarex.exchange.ui.activity.BinaryOptionActivity
import com.garvarex.exchange.ui.activity.FinanceActivity
import com.garvarex.exchange.ui.adapter.MarketPageAdapter
import com.garvarex.exchange.ui.dialog.PopAdvertDialogFragment
import app.ui.callbacks.SharedListHolder
import app.ui.main.listeners.BottomTabListener
import app.ui.main.listeners.PermissionResultConsumer
import app.ui.main.listeners.PlaceholderHolder
import app.ui.main.listeners.PriceSocketClient
import app.ui.main.listeners.SearchTextWatcher
import app.ui.main.listeners.TokenCompleteListener
import app.ui.main.listeners.UpdateCheckCallback
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.util.AppLanguageUtils
import app.util.MmkvStore
import app.verify.dialog.ImageToggleBinder
import app.verify.dialog.ImageToggleClickHandler
import com.tencent.mmkv.MMKV
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment
import e.f.a.d
import e.g.a.a.g
import e.g.a.a.t
import e.t.a.e_2
import m2.a.a.a.g.f
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import java.net.URI
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

class MainActivity : NewBaseActivity() {
    companion object {
        /**
         * Holder for search text, also reached as searchKeyLiveData. Because it lives in the
         * companion, it outlives any single MainActivity and is shared by every screen that reads
         * it.
         */
        @JvmField var textLiveData = MutableLiveData<String>()
        /**
         * The observer set up in onCreate hands every value posted here to the bottom bar and
         * unwraps it with !!, so posting null throws. It is also reached as tabIndexLiveData.
         */
        @JvmField var tabPositionLiveData = MutableLiveData<Int>()
        /**
         * When true, the search box, market tabs and pager are shown and rv_contract is hidden.
         * When false or null, the reverse happens and setupContractList rebuilds the contract
         * adapter.
         */
        var searchModeLiveData = MutableLiveData<Boolean>()
        /** The same live data under the names the pair-detail screen uses (tab switch, search text). */
        val tabIndexLiveData get() = tabPositionLiveData
        val searchKeyLiveData get() = textLiveData

        @JvmField
        val TAG: String = MainActivity::class.java.simpleName
        // The same tag under the name Kotlin callers read.
        val logTag: String get() = TAG

        /** Java form of openTab with its default: bit 0 of mask set means no listener. */
        @JvmStatic
        fun `openTab$default`(activity: MainActivity, listener: ((Boolean) -> Unit)?, mask: Int) =
            activity.switchFragment(if (mask and 1 != 0) null else listener)

        /**
         * Starts MainActivity with no extras, so handleTabIntent reads tab_position as 0 and only
         * records index 0 without switching.
         */
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent()
            intent.setClass(context, MainActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * A tab_position of 3 makes handleTabIntent call switchToFiatTab, which then selects
         * fiatTabIndex inside FiatFragment. For example, launchWithFiatTab(ctx, 1) opens the fiat
         * tab on its sub-tab 1.
         */
        @JvmStatic
        fun launchWithFiatTab(context: Context, fiatTabIndex: Int) {
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("tab_position", 3)
                putExtra("tab_position_fiat", fiatTabIndex)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created and connected in onCreate, then closed and set to null in onDestroy, so it is null
     * outside that span.
     */
    @JvmField var mSocketClient: u2.b.e.a? = null

    /**
     * Time in ms of the last back press that showed the exit hint. It stays 0 until then, so the
     * first press always shows the hint.
     */
    private var mBackPress: Long = 0
    // BottomTabListener writes the field curPosition; this class reads it as mCurPosition.
    @JvmField var curPosition = 0
    /**
     * Index into mFragmentList and also the index handed to the bottom bar. switchFragment throws
     * if it falls outside mFragmentList.
     */
    private var mCurPosition: Int
        get() = curPosition
        set(value) { curPosition = value }
    /**
     * Holds the last popup advert dialog shown from onCreate.
     */
    private var popDialog: PopAdvertDialogFragment? = null
    /**
     * Set to supportFragmentManager in onCreate. switchFragment reaches it through ?., so no
     * transaction is made before that point.
     */
    private var fragmentManager: FragmentManager? = null
    lateinit var mAdapter: SelectContractAdapter
    /**
     * Tab pages in bottom-bar order. The list must keep the same count and order as menuItems,
     * because one index picks both the bar entry and the page.
     */
    private var mFragmentList: MutableList<Fragment> = mutableListOf()

    /**
     * Fragments that switchFragment has already added once. A fragment in this list is never added
     * again.
     */
    private var shownFragments = mutableListOf<Fragment>() // 记录已添加过的Fragment
    /**
     * Bottom-bar entries, rebuilt in onCreate with one entry per mFragmentList page.
     */
    private var menuItems = mutableListOf<d>()

    // 主界面Fragment
    private val homepageFragment = NewVersionHomepageFragment()
    /**
     * Given an empty Bundle at construction, so its arguments are non-null from the start.
     */
    private val marketFragment = NewVersionMarketFragment().apply { arguments = Bundle() }
    private val tradeFragment = CVCTradeFragment()
    private val contractFragment = ContractFragment()
    private val fiatFragment = FiatFragment()
    private val myAssetFragment = NewVersionMyAssetFragment()
    private val placeholderFragment = Fragment() // 期权入口占位
    private val hiddenFragment = Fragment() // 理财入口占位
    /**
     * Starts as a bare Fragment that is never added. The first switchFragment reads it as the page
     * to hide and then replaces it.
     */
    private var currentFragment: Fragment = Fragment() // 当前显示的Fragment

    /**
     * Read once when the activity is constructed. Every adapter that setupContractList builds
     * wraps this same list.
     */
    @JvmField val contractList = ContractFactory.getContractList()

    /** 资产Fragment显示后要选中的子Tab，-1 表示无 */
    private var pendingTabPosition = -1

    /**
     * OTC coin carried in OTCEventBus4AssetBean. switchTab fills it when empty, and the 1125 and
     * 2298 activity results overwrite it.
     */
    private var selectedCoin = "" // otc币种

    /**
     * Market pager titles, parallel to fragments: titles[i] names fragments[i].
     */
    private var titles: MutableList<String> = ArrayList() // 正常排序

    private val fragments = ArrayList<Fragment>()

    override fun isStatusBarTintEnabled() = false

    /**
     * Position 3 is intercepted. With finance open it starts FinanceActivity, otherwise with
     * options open it starts BinaryOptionActivity, and only when neither is open does the index go
     * to the bottom bar. Every other position goes straight to the bar. The follow-up events below
     * still run after an activity has been launched.
     */
    fun switchTab(position: Int, isFreshAsset: Boolean) {
        if (PublicInfoManager.isFinanceOpen && position == 3) {
            val intent = Intent(this, FinanceActivity::class.java)
            intent.putExtra("URL", ServerAddresses.financeUrl)
            intent.putExtra("QUERY", "")
            startActivity(intent)
        } else if (PublicInfoManager.isOptionOpen && position == 3) {
            val intent = Intent(this, BinaryOptionActivity::class.java)
            intent.putExtra("URL", ServerAddresses.binaryOptionUrl)
            intent.putExtra("QUERY", "")
            startActivity(intent)
        } else {
            findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container).e(position, true)
        }
        // Position 2 announces the kline view with a TradingBean(1, "kline") event.
        if (position == 2) {
            EventBus.getDefault().post(TradingBean(1, "kline"))
        } else if (position == 3) {
            // Falls back to the first OTC market. At least one OTC market must therefore exist
            // when position 3 is chosen with no coin set yet.
            if (selectedCoin.isEmpty()) {
                selectedCoin = PublicInfoManager.getOTCMarkets()[0]
            }
            // The asset event is posted 200 ms later. isFreshAsset passes through unchanged to the
            // subscribers.
            Handler().postDelayed({
                EventBus.getDefault().post(OTCEventBus4AssetBean(selectedCoin, isFreshAsset))
            }, 200)
        }
    }

    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.ly_drawer)
        // An open drawer absorbs the back press and nothing else happens.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            return
        }
        // Two presses within 2000 ms exit. A press at 10,000 ms shows the hint and stores that
        // time. A press at 11,500 ms gives 1,500, which is not over 2,000, so the activity exits.
        // A press after more than 2 s starts the cycle again.
        val gotoMainTime = System.currentTimeMillis() - mBackPress
        if (gotoMainTime > 2 * 1000) {
            val hint = getString(R.string.atuhor_exit_again)
            CommonUtils.showToast(MalFinanceApp.appContext, hint)
            mBackPress = System.currentTimeMillis()
            return
        } else {
            // The login token is blanked before finishing, so after leaving this way LoginManager
            // holds an empty token.
            LoginManager.getInstance().token = ""
            super.onBackPressed()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The Firebase token request reports its result to TokenCompleteListener.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompleteListener.INSTANCE)
        // Инициализация контрактов
        setupContractList()
        // URI throws if the configured address is not a valid URI. The client connects at once and
        // lives until onDestroy.
        mSocketClient = PriceSocketClient(this, URI(ServerAddresses.contractSocketAddress))
        mSocketClient!!.connect()
        titles.clear()
        fragments.clear()
        // Replaces the cleared list with PublicInfoManager.marketSort. The custom-zone title is
        // inserted at index 0 only when it is missing, so page 0 is always the custom-zone page.
        titles = PublicInfoManager.marketSort
        if (!titles.contains(getString(R.string.market_text_customZone))) {
            titles.add(0, getString(R.string.market_text_customZone))
        }
        StringBuilder("==titles====")
            .append(titles).toString()
        // Page 0 becomes a SearchLikesFragment and each later page a SearchCoinFragment with its
        // own index. For example, titles [A, B, C] give one likes page and two coin pages, with
        // indices 1 and 2.
        titles.size.let {
            for (item in 0 until it) {
                if (item == 0) {
                    fragments.add(SearchLikesFragment.newInstance(titles[item], item))
                } else {
                    fragments.add(SearchCoinFragment.newInstance(titles[item], item))
                }
            }
        }
        findViewById<ViewPager>(R.id.vp_market)?.adapter =
            MarketPageAdapter(
                supportFragmentManager,
                titles,
                fragments
            )
        findViewById<ViewPager>(R.id.vp_market)?.setCurrentItem(0)
        // The offscreen limit equals the page count, so every market page stays alive while others
        // are selected.
        findViewById<ViewPager>(R.id.vp_market)?.offscreenPageLimit = fragments.size
        findViewById<ViewPager>(R.id.vp_market)?.adapter?.notifyDataSetChanged()
        findViewById<SlidingTabLayout>(R.id.tl_market)?.setViewPager(findViewById<ViewPager>(R.id.vp_market))

        findViewById<ViewPager>(R.id.vp_market)?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Writes the selected index into that page's arguments as cur_index. Pages whose
            // arguments are null are skipped.
            override fun onPageSelected(position: Int) {
                findViewById<ViewPager>(R.id.vp_market)?.setCurrentItem(position)
                val arg = fragments[position].arguments
                arg?.putInt("cur_index", position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // 判断是否有自选币对
        val keyResult = MMKV.f().e(
            "like",
            ""
        )
        // An empty keyResult gives an empty favourites map. Otherwise the value is Base64 text
        // that is decoded and read back as a Java-serialized LinkedHashMap of CoinMapBean.
        val likeMap: LinkedHashMap<String, CoinMapBean>
        likeMap = if (TextUtils.isEmpty(keyResult)) {
            LinkedHashMap()
        } else {
            val encoded = Base64.decode(keyResult, Base64.DEFAULT)
            val byteArrayIS = ByteArrayInputStream(encoded)
            ObjectInputStream(byteArrayIS).readObject() as LinkedHashMap<String, CoinMapBean>
        }
        // With no favourites, the pager opens on page 1, the first page after the custom zone.
        if (ArrayList(likeMap.values).isEmpty()) {
            findViewById<ViewPager>(R.id.vp_market)?.setCurrentItem(1)
        }
        PublicInfoManager.allCoinMaps
        // The drawer is locked closed, so swiping does not open it and code has to open it
        // explicitly.
        findViewById<DrawerLayout>(R.id.ly_drawer)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        findViewById<DrawerLayout>(R.id.ly_drawer)?.addDrawerListener(object :
            DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                g.a(this@MainActivity)
            }
        })

        fragmentManager = supportFragmentManager
        // 创建底部菜单项列表
        menuItems = mutableListOf()
        menuItems.add(d(getString(R.string.home), R.drawable.ic_home))
        menuItems.add(d(getString(R.string.pv_market), R.drawable.ic_market))
        menuItems.add(d(getString(R.string.new_nav_item_trade), R.drawable.ic_chart))
        menuItems.add(d(getString(R.string.fiat), R.drawable.ic_contract)) // the fiat page (P2P, quick trade, fiat, deposit)
        // 根据配置动态添加菜单项
        if (PublicInfoManager.isFinanceOpen) {
            menuItems.add(d(getString(R.string.prvlist_titile), R.drawable.ic_conti_index)) // 理财
            menuItems.add(d(getString(R.string.new_menu_bottomnavi_asset), R.drawable.ic_mine)) // 资产
        } else if (PublicInfoManager.isOptionOpen) {
            menuItems.add(d(getString(R.string.new_nav_item_option), R.drawable.ic_trade))
            menuItems.add(d(getString(R.string.new_menu_bottomnavi_asset), R.drawable.ic_mine))
        } else {
            if (PublicInfoManager.isOtcOpen) {
                // With OTC open the fiat tab keeps index 3 and the futures tab follows at 4 (where
                // ContractSelectClickListener and selectAssetTab expect it).
                menuItems.add(d(getString(R.string.new_nav_item_futures), R.drawable.ic_contract))
                menuItems.add(
                    d(
                        getString(R.string.new_menu_bottomnavi_asset),
                        R.drawable.ic_mine
                    )
                )
            } else {
                menuItems.add(d(getString(R.string.new_menu_bottomnavi_asset), R.drawable.ic_mine))
            }
        }

        // EventBus refuses to register the same subscriber twice, so this check keeps a repeated
        // call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val bottomNavigation: AHBottomNavigation? = findViewById(R.id.bottom_navigation_bar_container)
        val accentColor = bottomNavigation?.getAccentColor()
        findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container)?.setForceTint(true)
        // Bound to this activity's lifecycle, so updates stop once the activity is destroyed.
        tabPositionLiveData.observe(this@MainActivity) { position ->
            run {
                findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container)?.e(
                    position!!,
                    true
                )
            }
        }
        searchModeLiveData.observe(this@MainActivity) { boolean ->
            run {
                if (boolean == true) {
                    findViewById<EditText>(R.id.et_search)?.visibility = View.VISIBLE
                    findViewById<SlidingTabLayout>(R.id.tl_market)?.visibility = View.VISIBLE
                    findViewById<ViewPager>(R.id.vp_market)?.visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_contract).visibility = View.GONE
                } else {
                    findViewById<EditText>(R.id.et_search)?.visibility = View.GONE
                    findViewById<SlidingTabLayout>(R.id.tl_market)?.visibility = View.GONE
                    findViewById<ViewPager>(R.id.vp_market)?.visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_contract).visibility = View.VISIBLE
                    // Leaving search mode rebuilds the contract adapter from contractList.
                    setupContractList()
                }
            }
        }

        // 按顺序添加子项Fragment到Fragment集合
        mFragmentList.add(homepageFragment)
        mFragmentList.add(marketFragment)
        mFragmentList.add(tradeFragment)
        mFragmentList.add(fiatFragment)

        // 根据配置动态添加Fragment
        if (PublicInfoManager.isFinanceOpen) {
            mFragmentList.add(hiddenFragment) // 理财
            mFragmentList.add(myAssetFragment)
        } else if (PublicInfoManager.isOptionOpen) {
            mFragmentList.add(placeholderFragment) // 期权
            mFragmentList.add(myAssetFragment) // 资产
        } else {
            if (PublicInfoManager.isOtcOpen) {
                mFragmentList.add(contractFragment) // 合约
                mFragmentList.add(myAssetFragment) // 资产
            } else {
                // 资产
                mFragmentList.add(myAssetFragment)
            }
        }
        // Typing in the drawer's search box is handled by SearchTextWatcher.
        findViewById<EditText>(R.id.et_search)?.addTextChangedListener(SearchTextWatcher())

        val navigation = findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container)
        navigation.h.addAll(menuItems)
        navigation.c()
        // 启用标题显示
        findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container).setTitleState(
            AHBottomNavigation.TitleState.ALWAYS_SHOW
        )
        // Both title sizes get 10 sp converted to pixels with the display metrics read from g. A
        // scaled density of 3 gives 30 px.
        findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container).apply {
            // 设置标题字体大小
            this.J = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, this.g.displayMetrics)
            this.K = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, this.g.displayMetrics)
            c()  // 重新加载配置
        }
        // 选中当前Tab
        findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container).e(
            mCurPosition,
            true
        )
        findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container).setDefaultBackgroundResource(R.color.color_navi_bg)
        findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container).setItemDisableColor(
            ContextCompat.getColor(
                MalFinanceApp.getAppContext(),
                R.color.color_7E879F
            )
        )
        // Shows mFragmentList[mCurPosition] before handleTabIntent runs, so on a fresh start this
        // is index 0, the homepage.
        switchFragment()

        findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container).setOnTabSelectedListener(
            BottomTabListener(this@MainActivity)
        )

        SharedListHolder.getInstance().items.add(PlaceholderHolder())

        // The service is looked up by this literal class name. Renaming or moving
        // RefreshRateService needs this string changed too, or startService is called on every
        // creation.
        if (!CommonUtils.isServiceRunning(
                this,
                "com.garvarex.exchange.ui.new_ui.main.RefreshRateService"
            )
        ) {
            this@MainActivity.startService(
                Intent(
                    this@MainActivity,
                    RefreshRateService::class.java
                )
            )
        }

        // Advert settings are stored as JSON under popAdvert. With nothing stored, a default
        // PopAdvertBean is used, and the popup appears only if its enable is true.
        val store = PublicInfoManager.store
        val string = store.e("popAdvert", "")
        var popAdvertBean: PopAdvertBean
        if (TextUtils.isEmpty(string)) {
            popAdvertBean = PopAdvertBean()
        } else {
            val gson = Gson()
            popAdvertBean = gson.fromJson(string, PopAdvertBean::class.java)
        }
        // beginAt and endAt are parsed as yyyy-MM-dd HH:mm:ss in the device's default time zone. A
        // ParseException leaves its flag false, and then no popup appears.
        if (popAdvertBean.enable) {
            var isStart = false
            try {
                val startTime = popAdvertBean.beginAt
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val min = sdf.parse(startTime!!)!!.time
                val now = Date(System.currentTimeMillis()).time
                if (now >= min) {
                    isStart = true
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (isStart) {
                // isEnd becomes true while the current time is at or before endAt, meaning the
                // advert window is still open.
                var isEnd = false
                try {
                    val endTime = popAdvertBean.endAt
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val max = sdf.parse(endTime!!)!!.time
                    val now = Date(System.currentTimeMillis()).time
                    if (now <= max) {
                        isEnd = true
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                if (isEnd) {
                    // A new advert id resets the stored display count to 0 and records that id, so
                    // each advert gets its own count.
                    if (popAdvertBean.id != SymbolsCache.getInstance().prefs.getString("show_pop_id", "")) {
                        SymbolsCache.getInstance().prefs.edit().putInt("show_pop_number", 0).apply()
                        SymbolsCache.getInstance().prefs.edit().putString("show_pop_id", popAdvertBean.id!!)
                            .apply()
                    }

                    // The count is raised before showing. With number "3", the popup shows on the
                    // first three qualifying launches, and the fourth reads 3, which is not below
                    // 3.
                    val showPopNumber = SymbolsCache.getInstance().prefs.getInt("show_pop_number", 0)
                    if (showPopNumber < popAdvertBean.number!!.toInt()) {
                        SymbolsCache.getInstance().prefs.edit()
                            .putInt("show_pop_number", showPopNumber + 1).apply()
                        val mPopAdvertDialogFragment = PopAdvertDialogFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("pop", popAdvertBean)
                        mPopAdvertDialogFragment.arguments = bundle
                        popDialog = mPopAdvertDialogFragment
                        mPopAdvertDialogFragment.show(supportFragmentManager, "")
                    }
                }
            }
        }
        // Applies the launch intent's tab after the default page has been shown above.
        handleTabIntent()

        var languageDialogShown = false
        // The language dialog appears only while key_is_choose_language_dialog_opened is unset,
        // and the flag is stored right after the dialog is shown.
        if (!MmkvStore.getBoolean("key_is_choose_language_dialog_opened", false)) {
            showChooseLanguageDialog()
            MmkvStore.putBoolean("key_is_choose_language_dialog_opened", true)
            languageDialogShown = true
        }
        // 语言选择弹窗未弹出时才申请通知权限
        if (!languageDialogShown && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isNotifyOpen = NotificationManagerCompat.from(this).areNotificationsEnabled()
            if (!isNotifyOpen) {
                val rxPermission = e_2(this)
                rxPermission.a(Manifest.permission.POST_NOTIFICATIONS).subscribe(
                    PermissionResultConsumer.INSTANCE
                )
            }
        }
    }

    /**
     * selectedLanguage is a single IntRef shared by the bind and click handlers and seeded with
     * the current language index, so both see the same current choice. listener passes a language
     * index to AppLanguageUtils.switchLanguage.
     */
    private fun showChooseLanguageDialog() {
        val listener: (Int) -> Unit = { lanNum ->
            AppLanguageUtils.switchLanguage(this@MainActivity, lanNum, true)
        }
        val selectedLanguage = Ref.IntRef()
        selectedLanguage.element = AppLanguageUtils.getLanguageIndex(this)
        val dialogManager = supportFragmentManager
        // The width is 90% of the value from BaseDialogFragment.l(this), truncated, so 1080 gives
        // 972. Only a positive result is applied.
        val width = (BaseDialogFragment.l(this) * 0.9f).toInt()
        // 弹窗中可点击的语言选项
        val clickIds = intArrayOf(R.id.iv_english_choose_language, R.id.iv_arabic_choose_language, R.id.tv_confirm_choose_language)
        val bindListener = ImageToggleBinder(selectedLanguage)
        val clickListener = ImageToggleClickHandler(selectedLanguage, listener)
        val dialog = TDialog()
        val controller = dialog.d
        controller.fragmentManager = dialogManager
        controller.layoutRes = R.layout.dialog_choose_language
        if (width > 0) {
            controller.width = width
        }
        controller.dimAmount = 0.8f
        controller.gravity = Gravity.CENTER
        controller.tag = "showChooseLanguageDialog"
        controller.ids = clickIds
        controller.isCancelableOutside = true
        controller.onViewClickListener = clickListener
        controller.onBindViewListener = bindListener
        controller.onDismissListener = null
        controller.dialogAnimationRes = 0
        controller.onKeyListener = null
        // A layout resource or a dialog view must be set before showing. layoutRes is assigned a
        // few lines above.
        if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
            throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
        }
        // If neither width nor height is positive, the width falls back to 600.
        if (controller.width <= 0 && controller.height <= 0) {
            controller.width = 600
        }
        dialog.m()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The socket is closed after the base teardown and the reference dropped.
        mSocketClient?.close()
        mSocketClient = null
        //注销eventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread. Event 1001 hands index 2 to the bottom bar. Event 1002 starts
     * MainActivity with tab_position 3 and fiat sub-tab 0, then 200 ms later posts an asset event
     * with event.content and a forced refresh. Other positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TradingBean) {

        if (event.position == 1001) {
            findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container).e(
                2,
                true
            )
        }

        if (event.position == 1002) {
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtra("tab_position", 3)
                putExtra("tab_position_fiat", 0)
            }
            startActivity(intent)

            val isFreshAsset = true
            val mHandler = Handler(Looper.getMainLooper())
            mHandler.postDelayed(Runnable {
                val assetEvent = OTCEventBus4AssetBean(event.content, isFreshAsset)
                EventBus.getDefault().post(assetEvent)
            }, 200)
        }

    }

    // 不保存实例状态
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Only RESULT_OK results change the tab or the coin. After that, every result, OK or not, is
     * passed on to each fragment attached to supportFragmentManager.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request 0 moves the bar to index 2 and announces the kline view, the same as
                // switchTab(2).
                0 -> {
                    findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container).e(
                        2,
                        true
                    )
                    val eventBus = EventBus.getDefault()
                    eventBus.post(TradingBean(1, "kline"))
                }
                // Request 11 reloads user info, shows the current page again and hands the same
                // index back to the bar.
                11 -> {
                    loadUserInfo()
                    switchFragment()
                    findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container).e(
                        mCurPosition,
                        true
                    )
                }
                1125 -> {
                    // A missing intent or extra gives an empty coin, which is still posted.
                    val stringExtra = data?.getStringExtra("selected_coin") ?: ""
                    selectedCoin = stringExtra
                    EventBus.getDefault().post(OTCEventBus4AssetBean(selectedCoin, true))
                }
                // Request 2298 takes the coin from MYASSETACTIVITY_COIN, moves the bar to index 2
                // and posts the asset event 200 ms later.
                2298 -> {
                    val stringExtra = data?.getStringExtra("MYASSETACTIVITY_COIN") ?: ""
                    selectedCoin = stringExtra
                    findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container).e(
                        2,
                        true
                    )
                    Handler().postDelayed(Runnable {
                        EventBus.getDefault()
                            .post(OTCEventBus4AssetBean(selectedCoin, true))
                    }, 200)
                }
            }
        }

        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent, so handleTabIntent reads its extras
        // instead of the original launch extras.
        setIntent(intent)
        handleTabIntent()
    }

    /**
     * Runs on every resume, so the keyboard check, the user-info refresh and the version query all
     * repeat each time the screen returns.
     */
    @SuppressLint("CheckResult")
    public override fun onResume() {
        super.onResume()
        // 软键盘弹出时将其收起
        val decorView = window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        // delta is the gap between the window bottom and the visible frame bottom. When it is no
        // larger than f.p() plus t.b(), delta is stored in g.a as the baseline and the keyboard
        // height is 0. Otherwise the keyboard height is delta minus that baseline: delta 900 with
        // a stored 120 gives 780, which leads to g.a(this).
        val delta = Math.abs(decorView.bottom - rect.bottom)
        val barHeight = t.b()
        val keyboardHeight: Int
        if (delta <= f.p() + barHeight) {
            g.a = delta
            keyboardHeight = 0
        } else {
            keyboardHeight = delta - g.a
        }
        if (keyboardHeight > 0) {
            g.a(this)
        }

        loadUserInfo()

        val apiManager = ApiManager.getInstance()
        // The query parameters are signed in place before the version request, and the result goes
        // to UpdateCheckCallback.
        val params = apiManager.buildParams(false)
        val appApi = apiManager.appApi
        SignatureUtil.sign(params)
        appApi.getAppVersion(params)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(UpdateCheckCallback(this@MainActivity))

    }

    /**
     * Does nothing when logged out. On success, a non-null UserInfoData is saved through
     * LoginManager, and errors go to BaseObserver's handler.
     */
    @SuppressLint("CheckResult")
    fun loadUserInfo() {
        if (LoginManager.getInstance().isLogin) {
            val call = ApiManager.getInstance().userInfo
            call.subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(object : BaseObserver<Any>() {
                    override fun onSuccess(data: Any?) {
                        val userInfo: UserInfoData? = data as UserInfoData?
                        if (userInfo != null) {
                            LoginManager.getInstance().saveUserInfo(userInfo)
                        }
                    }

                    override fun handleErrorCode(errorCode: Int, msg: String?) {
                        super.handleErrorCode(errorCode, msg)
                    }
                })
        }
    }

    /**
     * tab_position defaults to 0. Value 3 opens the fiat tab on tab_position_fiat, which defaults
     * to FiatFragment.defaultTabIndex. Value 2 finds the CVCTradeFragment index, switches to it
     * and then hands the index to the bar. Any other value only sets mCurPosition, with no switch
     * made here.
     */
    fun handleTabIntent() {
        mCurPosition = intent.getIntExtra("tab_position", 0)
        when (mCurPosition) {
            3 -> {
                switchToFiatTab(
                    intent.getIntExtra(
                        "tab_position_fiat",
                        FiatFragment.defaultTabIndex
                    )
                )
            }
            2 -> {
                mFragmentList.forEachIndexed { index, fragment ->
                    if (fragment is CVCTradeFragment) {
                        mCurPosition = index
                        switchFragment {
                            findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container).e(
                                mCurPosition,
                                true
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new adapter over contractList on every call and binds it to rv_contract. Each item
     * must be a ContractBean, because the click cast has no fallback.
     */
    fun setupContractList() {
        mAdapter = SelectContractAdapter(contractList)
        val listener: BaseQuickAdapter.OnItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, com.chad.library.adapter.base.BaseViewHolder>?, view: View?, position: Int) {

                // A click closes the drawer, posts the chosen contract to
                // ContractFragment.contractLiveData, then selects its contractId in
                // ContractFactory.
                findViewById<DrawerLayout>(R.id.ly_drawer)?.closeDrawer(GravityCompat.START)
                val data = adapter?.data?.get(position) as ContractBean

                ContractFragment.contractLiveData.postValue(data)
                ContractFactory.select(data.contractId, true)
            }
        }
        mAdapter.setOnItemClickListener(listener)
        findViewById<RecyclerView>(R.id.rv_contract)?.adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_contract)?.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_contract))
        findViewById<RecyclerView>(R.id.rv_contract)?.setHasFixedSize(true)
        mAdapter.setEmptyView(R.layout.empty_crtivo)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 切换到资产Tab，资产Fragment显示后选中其中的指定子Tab。
     *
     * @param mainAssetTabIndex 资产页中要选中的子Tab位置
     */
    fun selectAssetTab(mainAssetTabIndex: Int) {
        // Stored for switchFragment, which hands it to the asset page when it lands on the asset
        // index and then resets it to -1.
        pendingTabPosition = mainAssetTabIndex
        // The index matches where onCreate placed myAssetFragment: 5 when finance, options or OTC
        // is open, otherwise 4.
        when {
            PublicInfoManager.isFinanceOpen -> {
                findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container)?.e(
                    5,
                    true
                )
            }
            PublicInfoManager.isOptionOpen -> {
                findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container)?.e(
                    5,
                    true
                )
            }
            PublicInfoManager.isOtcOpen -> {
                findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container)?.e(
                    5,
                    true
                )
            }
            else -> {
                findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container)?.e(
                    4,
                    true
                )
            }
        }
    }

    fun switchToFiatTab(fiatTabIndex: Int) {
        // As onCreate builds the list, FiatFragment is always at index 3. If the page was added
        // before, its sub-tab is selected at once. On a first add the transaction is committed
        // asynchronously, so selection waits 200 ms.
        mFragmentList.forEachIndexed { index, fragment ->
            if (fragment is FiatFragment) {
                mCurPosition = index
                switchFragment { isAddedBefore ->
                    findViewById<AHBottomNavigation>(R.id.bottom_navigation_bar_container).e(
                        mCurPosition,
                        true
                    )
                    if (isAddedBefore) {
                        (currentFragment as? FiatFragment)?.selectTab(fiatTabIndex)
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            (currentFragment as? FiatFragment)?.selectTab(fiatTabIndex)
                        }, 200)
                    }
                }
            }
        }
    }

    // 切换Fragment，listener 的参数表示Fragment之前是否已添加
    fun switchFragment(listener: ((Boolean) -> Unit)? = null) {
        // The local currentFragment shadows the field, which keeps the previous page until it is
        // updated after the transaction. mFragmentList[mCurPosition] throws for an index outside
        // the list.
        val lastFragment = currentFragment
        val currentFragment = mFragmentList[mCurPosition]
        val transaction = fragmentManager?.beginTransaction()

        // isAdd stays true only for a fragment already added. The listener gets false for any
        // fragment not added, including one already in shownFragments, for which no transaction is
        // made.
        var isAdd = true
        // 当前Fragment尚未添加
        if (!currentFragment.isAdded) {
            // 如果shownFragments中不包含当前Fragment
            if (!shownFragments.contains(currentFragment)) { // 先移除可能残留的实例，再添加
                // This removal uses its own transaction and runs at once, before the add below is
                // queued, so any instance the manager still holds is removed ahead of the add.
                fragmentManager?.beginTransaction()?.remove(currentFragment)
                    ?.commitNowAllowingStateLoss()
                // 将当前Fragment添加到已添加Fragment的集合
                shownFragments.add(currentFragment)
                // 切换显示Fragment
                transaction
                    ?.hide(lastFragment)
                    ?.add(R.id.flContent, currentFragment, currentFragment.javaClass.name)
                    ?.commitAllowingStateLoss()
            }
            isAdd = false
        } else { // 切换显示Fragment
            // Pages that are already added are only hidden and shown, so their views and state
            // stay as they were.
            transaction
                ?.hide(lastFragment)
                ?.show(currentFragment)
                ?.commitAllowingStateLoss()
            // Index 0 is always homepageFragment, so this cast holds. It copies isShowAssetView
            // into assetHidden and refreshes.
            if (mCurPosition == 0) {
                val homoVC = (currentFragment as NewVersionHomepageFragment)

                homoVC.assetHidden = PublicInfoManager.instance.isShowAssetView
                homoVC.refreshAssetVisibility()
            }

            // The asset index is 5 under any of the three flags and 4 otherwise, matching
            // onCreate, so the cast to NewVersionMyAssetFragment holds at that index.
            if (PublicInfoManager.isFinanceOpen) {
                if (mCurPosition == 5) {
                    (currentFragment as NewVersionMyAssetFragment).onBalanceVisibilityChanged()
                }
            } else if (PublicInfoManager.isOptionOpen) {
                if (mCurPosition == 5) {
                    (currentFragment as NewVersionMyAssetFragment).onBalanceVisibilityChanged()
                }
            } else if (PublicInfoManager.isOtcOpen) {
                if (mCurPosition == 5) {
                    (currentFragment as NewVersionMyAssetFragment).onBalanceVisibilityChanged()
                }
            } else {
                if (mCurPosition == 4) {
                    (currentFragment as NewVersionMyAssetFragment).onBalanceVisibilityChanged()
                }
            }
        }

        // The field is updated before the listener runs, so switchToFiatTab's listener reads the
        // new page.
        this.currentFragment = currentFragment
        listener?.invoke(isAdd)

        // On the asset page the pending sub-tab goes to selectTab and is reset to -1, so a request
        // applies only once. With nothing pending, selectTab receives -1.
        if (PublicInfoManager.isFinanceOpen) {
            if (mCurPosition == 5) {
                (currentFragment as NewVersionMyAssetFragment).selectTab(pendingTabPosition)
                pendingTabPosition = -1
            }
        } else if (PublicInfoManager.isOptionOpen) {
            if (mCurPosition == 5) {
                (currentFragment as NewVersionMyAssetFragment).selectTab(pendingTabPosition)
                pendingTabPosition = -1
            }
        } else if (PublicInfoManager.isOtcOpen) {
            if (mCurPosition == 5) {
                (currentFragment as NewVersionMyAssetFragment).selectTab(pendingTabPosition)
                pendingTabPosition = -1
            }
        } else {
            if (mCurPosition == 4) {
                (currentFragment as NewVersionMyAssetFragment).selectTab(pendingTabPosition)
                pendingTabPosition = -1
            }
        }
    }
}
