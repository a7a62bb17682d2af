/*
 * Hosts the fiat trading area: a TabLayout bound to a ViewPager whose pages are quick trade, fiat
 * swap and bank deposit, plus a P2P trading page in front when the P2P flag in CoinMarketCache is
 * on. The companion's tab indices are recomputed from that flag in initView before the titles and
 * adapter are built. getItem, the page listener, the click handler and onLazyVisible all compare
 * positions against those indices, so tabTitles and the indices must stay in the same order.
 * Selecting the P2P page may show a KYC prompt chosen by the user's authLevel, and selecting quick
 * trade shows a service-upgrade dialog when a stored preference turns it off. The adapter keeps
 * the P2P fragment in otcTradingFragment so the filter button can toggle that page's screening
 * panel.
 */
package com.garvarex.exchange.fiat.fragment

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.fiat.activity.FiatRecordActivity
import com.garvarex.exchange.new_version.activity.otcTrading.NewOTCOrdersActivity
import com.garvarex.exchange.new_version.fragment.NewVersionOTCTradingFragment
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView
import com.garvarex.exchange.ui.activity.InnerBrowserActivity
import com.timmy.tdialog.TDialog
import app.verify.dialog.ExchangeDialogs.Companion.OptionalConfirmClickListener
import app.verify.dialog.PickerCloseClickListener
import app.verify.dialog.ExchangeDialogs.Companion.TitleContentBinder
import app.verify.dialog.TitleMessageBinder
import app.market.coin.CoinMarketCache
import app.market.coin.LoginManager
import app.api.ApiManager
import app.fiat.buy.CustomerSupportCallback
import app.fiat.buy.FiatPageSwitchCallback
import app.fiat.buy.FiatPageSwitchListener
import app.fiat.buy.FiatPageVerifyListener
import app.fiat.buy.FiatVerifyPageListener
import app.keyboard.KeyboardHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_fiat.*

/**
 * 法币
 *
 */
class FiatFragment : LazyLoadBaseFragment() {

    var tabAdapter: FiatTabAdapter? = null
    // Set by FiatTabAdapter whenever it creates or reattaches the P2P page. With P2P off no such
    // page exists, so this stays null and the filter click returns at once.
    var otcTradingFragment: NewVersionOTCTradingFragment? = null
    // Supplies both the page titles and, through getCount, the page count. initView fills it with
    // 4 entries with P2P on or 3 with it off.
    var tabTitles: MutableList<String> = mutableListOf()
    // The customer service click does nothing while this is empty, as it is when the fragment is
    // created.
    @JvmField var customerServiceUrl = ""

    companion object {
        var defaultTabIndex = 0 // 默认tab索引
        var quickTradeIndex = 0 // 快速交易的index
        /**
         * The fiat swap page. onLazyVisible moves users whose authLevel is not 1 from the P2P page
         * to this tab.
         */
        @JvmField var authTabIndex = 1

        /** The tabs OpenPageHandler opens: the swap tab, and the quick-trade tab a payment result returns to. */
        @JvmField var tabSwap = 1
        @JvmField var tabBack = 0
        /** The bank deposit page (BankCardRechargeFragment), after the fiat page; OpenPageHandler opens it. */
        @JvmField var tabDeposit = 2

        /**
         * Runs once, when the companion is first used, so the indices have values even before any
         * view is built.
         */
        init {
            setTabIndices()
        }

        /**
         * With P2P on the tabs are 0 = P2P, 1 = quick trade, 2 = fiat; with it off they are 0 = quick
         * trade, 1 = fiat; the bank deposit page follows the fiat page. These indices must match the
         * order of tabTitles and getItem, so they are set again each time the tabs are built: the P2P
         * flag comes with public/index, which may arrive after this class is first used.
         */
        fun setTabIndices() {
            // With P2P on this gives auth 2, quick 1, default 0, swap 2, back 1, deposit 3; with
            // it off it gives auth 1, quick 0, default 0, swap 1, back 0, deposit 2.
            authTabIndex = if (CoinMarketCache.lookup.isP2pEnabled) 2 else 1
            quickTradeIndex = if (CoinMarketCache.lookup.isP2pEnabled) 1 else 0
            defaultTabIndex = if (CoinMarketCache.lookup.isP2pEnabled) 0 else quickTradeIndex
            tabSwap = authTabIndex
            tabBack = quickTradeIndex
            tabDeposit = authTabIndex + 1
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_fiat
    }


    // Nothing to load here; all setup happens in initView.
    override fun initData() {
    }

    override fun initView() {
        // Runs before the titles and adapter are built, so getItem and the listeners see indices
        // that match the current P2P flag.
        setTabIndices()
        // The order of these titles must match setTabIndices and getItem: P2P first if enabled,
        // then quick trade, fiat and bank deposit.
        tabTitles = if (CoinMarketCache.lookup.isP2pEnabled)
            arrayListOf(
                getString(R.string.p_2_p),
                getString(R.string.quick_trade),
                getString(R.string.fiat),
                getString(R.string.fiat_bank_deposit)
            )
        else
            arrayListOf(
                getString(R.string.quick_trade),
                getString(R.string.fiat),
                getString(R.string.fiat_bank_deposit)
            )
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        tabAdapter = FiatTabAdapter(childFragmentManager)
        mVpContent.adapter = tabAdapter
        // A limit of count minus one keeps every page alive while the user swipes, for example 3
        // with four tabs.
        mVpContent.offscreenPageLimit = tabTitles.size - 1

        // The tab labels come from FiatTabAdapter.getPageTitle, so the tabs follow tabTitles.
        mTlTabs.setupWithViewPager(mVpContent)

        val apiManager = ApiManager.getInstance()
        // The request runs on the io scheduler and its result reaches CustomerSupportCallback on
        // the main thread.
        apiManager.getCustomerSupport()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CustomerSupportCallback(this)
            )

        mTlTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Hides any open keyboard when the user taps a tab.
                KeyboardHelper.hideKeyboard(hostContext as Activity)
            }

        })
        mVpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The filter icon is hidden first; only the P2P branch below shows it again.
                KeyboardHelper.hideKeyboard(hostContext as Activity)
                mIvFilter.visibility = View.GONE
                // Position 0 is the P2P page only when P2P is on; with it off, position 0 is quick
                // trade and goes to the next branch.
                if (CoinMarketCache.lookup.isP2pEnabled && position == 0) { // otc
                    val auth = LoginManager.getInstance().userInfo.authLevel
                    var titleText = ""
                    var descText = ""
                    var btnText = ""
                    var clickListener: PickerCloseClickListener? = null
                    // 根据认证状态弹出对应的实名认证提示
                    when (auth) {
                        // Level 0 is the under-review prompt, whose confirm button switches page;
                        // levels 2 and 3 ask the user to verify.
                        0 -> {
                            titleText = getString(R.string.kyc_tip_under_review_title)
                            descText = getString(R.string.kyc_tip_under_review_desc)
                            btnText = getString(R.string.confirm)
                            clickListener = PickerCloseClickListener(FiatPageSwitchListener(this@FiatFragment))
                        }
                        2 -> {
                            titleText = getString(R.string.kyc_tip_failed_title)
                            descText = getString(R.string.kyc_tip_failed_desc)
                            btnText = getString(R.string.authenticate_now)
                            clickListener = PickerCloseClickListener(FiatVerifyPageListener(this@FiatFragment))
                        }
                        3 -> {
                            titleText = getString(R.string.kyc_tip_not_certified_title)
                            descText = getString(R.string.kyc_tip_not_certified_desc)
                            btnText = getString(R.string.authenticate_now)
                            clickListener = PickerCloseClickListener(FiatPageVerifyListener(this@FiatFragment))
                        }
                    }
                    // Only levels 0, 2 and 3 set a listener, so any other level, 1 included, shows
                    // no dialog.
                    if (clickListener != null) {
                        val context = hostContext
                        TDialog.Builder((context as AppCompatActivity).supportFragmentManager)
                            .setLayoutRes(R.layout.dialog_fiat_kyc_tip)
                            .setScreenWidthAspect(context, 0.9f)
                            .setDimAmount(0.8f)
                            .setGravity(Gravity.CENTER)
                            .setTag("TDialog")
                            .addOnClickListener(R.id.mIvClose, R.id.mTvConfirm)
                            .setCancelableOutside(true)
                            .setOnViewClickListener(clickListener)
                            .setOnBindViewListener(TitleMessageBinder(titleText, descText, btnText))
                            .create()
                            .show()
                    }
                    // The filter is shown on the P2P page whether or not a dialog appeared.
                    mIvFilter.visibility = View.VISIBLE
                } else if (position == quickTradeIndex) {
                    //判断是否开启了法币首页快速交易
                    CoinMarketCache.lookup.quickTradeConfig ?: throw NullPointerException()
                    val isFiatQuickTrade =
                        CoinMarketCache.preferences.getInt("is_enable_fiat_quick_trade", 1)
                    if (isFiatQuickTrade == 0) {
                        //关闭状态
                        val activity = hostActivity
                        val title = getString(R.string.service_upgrade)
                        val content = getString(R.string.service_upgrade_desc)
                        // Not cancelable by touching outside; the user must tap mTvClose, and the
                        // click goes to FiatPageSwitchCallback.
                        TDialog.Builder((activity as AppCompatActivity).supportFragmentManager)
                            .setLayoutRes(R.layout.dialog_service_upgrade)
                            .setScreenWidthAspect(activity, 0.9f)
                            .setDimAmount(0.8f)
                            .setGravity(Gravity.CENTER)
                            .setTag("TDialog")
                            .addOnClickListener(R.id.mTvClose)
                            .setCancelableOutside(false)
                            .setOnViewClickListener(
                                OptionalConfirmClickListener(FiatPageSwitchCallback(this@FiatFragment))
                            )
                            .setOnBindViewListener(TitleContentBinder(title, content))
                            .create()
                            .show()
                    }
                }
            }
        })


        //添加点击事件
        mIvFilter.setOnClickListener(FiatClickHandler(0, this))
        mIvRecord.setOnClickListener(FiatClickHandler(1, this))
        mAvCustomerService.setDragViewOnClickListener(FiatClickHandler(2, this))
        // defaultTabIndex is 0 in both modes, so the pager opens on the P2P page or, with P2P off,
        // on quick trade.
        mVpContent.currentItem = defaultTabIndex
    }

    // The action code picks the behavior: 0 toggles the P2P screening panel, 1 opens the order
    // records for the current tab, and 2 opens customer service.
    class FiatClickHandler(private val action: Int, private val fiatFragment: FiatFragment) : View.OnClickListener {

        override fun onClick(v: View) {
            when (action) {
                0 -> {
                    // 筛选弹窗的显示与隐藏
                    val otcFragment = fiatFragment.otcTradingFragment ?: return
                    // The panel is found inside the P2P fragment's own view. A null view or
                    // missing panel leaves screeningView null.
                    val screeningView =
                        otcFragment.view?.findViewById<ScreeningPopupWindowView>(R.id.spw_layout)
                    if (screeningView != null && screeningView.visibility == View.VISIBLE) {
                        screeningView.visibility = View.GONE
                    } else {
                        screeningView?.visibility = View.VISIBLE
                        // The panel's initData runs only the first time it is opened, then
                        // needInitScreening stays false.
                        if (otcFragment.needInitScreening) {
                            otcFragment.needInitScreening = false
                            screeningView?.initData()
                        }
                    }
                }
                1 -> {
                    // 订单
                    val tabIndex: Int = fiatFragment.mVpContent.currentItem
                    // quickTradeIndex is checked before position 0, so with P2P off tab 0 opens
                    // the quick-trade records with index_tab 1.
                    if (tabIndex == quickTradeIndex) {
                        // 快速交易
                        val context = fiatFragment.hostContext
                        val intent = Intent(
                            context, FiatRecordActivity::class.java
                        )

                        intent.putExtra("index_tab", 1)
                        context.startActivity(intent)
                    } else if (tabIndex == 0) {
                        // Reached only with P2P on, when tab 0 is the P2P page.
                        NewOTCOrdersActivity.start(fiatFragment.hostContext)
                    } else {
                        // The fiat and bank deposit tabs both open FiatRecordActivity with
                        // index_tab 0.
                        val context = fiatFragment.hostContext
                        val intent = Intent(
                            context, FiatRecordActivity::class.java
                        )
                        intent.putExtra("index_tab", 0)
                        context.startActivity(intent)
                    }
                }
                2 -> {
                    // 联系人工客服
                    if (fiatFragment.customerServiceUrl.isNotEmpty()) {
                        //跳转到联系人工客服界面
                        InnerBrowserActivity.start(
                            fiatFragment.hostContext,
                            fiatFragment.getString(R.string.customer),
                            fiatFragment.customerServiceUrl
                        )
                    }
                }

            }
        }
    }


    // Only acts with P2P on. If the pager is on the P2P page, users whose authLevel is not 1 are
    // moved to the fiat tab. Level 1 stays, with the filter shown. On every other tab the filter
    // is hidden.
    override fun onLazyVisible() {
        if (CoinMarketCache.lookup.isP2pEnabled) {
            if (mVpContent.currentItem == 0) {
                val auth: Int = LoginManager.getInstance().userInfo.authLevel
                //已经定位在法币 OTC 模块
                if (auth != 1) {
                    mVpContent.currentItem = authTabIndex
                    mIvFilter.visibility = View.GONE
                } else {
                    mVpContent.currentItem = 0
                    mIvFilter.visibility = View.VISIBLE
                }
            } else {
                mIvFilter.visibility = View.GONE
            }
        }
    }


    fun selectTab(position: Int) {
        //防止数组越界
        if (position < tabTitles.size) {
            // A position at or past the tab count, such as 3 with P2P off, falls back to
            // defaultTabIndex.
            mVpContent?.setCurrentItem(position, true)
        } else {
            mVpContent?.setCurrentItem(defaultTabIndex, true)
        }
    }


    /**
     * [FiatFragment] 的Adapter
     *
     * @param fragmentManager FragmentManager
     */
    inner class FiatTabAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * The count follows tabTitles, so it changes only when initView rebuilds that list.
         */
        override fun getCount(): Int = tabTitles.size

        override fun getPageTitle(position: Int): CharSequence = tabTitles[position]

        /**
         * The base class may return a fragment already held by the fragment manager without
         * calling getItem, so the P2P fragment is captured here as well.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            if (item is NewVersionOTCTradingFragment) otcTradingFragment = item
            return item
        }

        /**
         * Called only when the adapter has no fragment for that position yet. otcTradingFragment
         * is also set in instantiateItem, so a page the manager reuses still sets it.
         */
        override fun getItem(position: Int): Fragment {
            // Checked first because with P2P off tabDeposit is 2, which the branch below would
            // otherwise turn into a FiatSwapFragment. With P2P on, positions 0, 1 and 2 give the
            // P2P page, quick trade and fiat swap.
            if (position == tabDeposit) return BankCardRechargeFragment()
            return if (CoinMarketCache.lookup.isP2pEnabled) {
                if (position == 0) {
                    otcTradingFragment = NewVersionOTCTradingFragment()
                    otcTradingFragment!!
                } else {
                    if (position == quickTradeIndex) {
                        QuickTradeFragment.newInstance()
                    } else {
                        FiatSwapFragment()
                    }
                }
            } else {
                if (position == quickTradeIndex) {
                    QuickTradeFragment.newInstance()
                } else {
                    FiatSwapFragment()
                }
            }
        }

    }

}
