/*
 * Shows the user's asset accounts as a horizontal card strip above a tabbed ViewPager of detail
 * pages, with one card, tab and page per account. initView always adds the spot account and adds
 * the P2P account when CoinMarketCache.isOtcOpen() is true. It links the strip and the pager so
 * that scrolling either one moves the other. onResume and the eye toggle call loadAccountInfo,
 * which fills the first card, stores the account in SymbolsCache and posts it to the first page.
 * When P2P is on, loadAccountInfo then chains a request handled by MyAssetCallback. selectedIndex
 * is the position that the pager, the strip and the host activity all write.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager.widget.ViewPager
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.fund.AccountInfo
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.adapter.OTCMyAssetHeatAdapter
import com.garvarex.exchange.otc.bean.OTCMyAssetBean
import com.garvarex.exchange.ui.adapter.MarketPageAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.api.ApiManager
import app.network.gson.BaseObserver
import app.contract.bean.ContractAccountInfoBean
import app.market.coin.CoinMarketCache
import app.market.coin.LoginManager
import app.market.coin.SymbolsCache
import app.asset.address.BalanceCallback
import app.asset.address.MyAssetCallback
import app.asset.address.ToggleHideAssetListener
import app.main.core.util.StringUtil
import e.l.a.h
import e.l.a.l
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_new_version_myasset.*

class NewVersionMyAssetFragment : LazyLoadBaseFragment() {
    // Set from CoinMarketCache in initView. It decides whether a second card, tab and page exist
    // and whether loadAccountInfo requests OTC assets.
    var p2pEnabled = false
    var contractEnabled = false
    var adapter: OTCMyAssetHeatAdapter? = null
    var assetData: ContractAccountInfoBean? = null

    //资产数据对象
    var assetBeans: ArrayList<OTCMyAssetBean>? = ArrayList()
    // Survives view rebuilds. initView only creates pages for tab indexes not yet present, so a
    // recreated view reuses the existing page fragments.
    var fragments: ArrayList<Fragment> = ArrayList(3)
    var tabTitles: ArrayList<String> = ArrayList()
    var hideBalance = true
    var tabTags: ArrayList<String> = ArrayList()
    var titleHidden: Boolean = false
    // The current tab index. onPageSelected, selectTab and the host activity write it, and it is
    // re-applied to the pager and strip after each account load.
    var selectedIndex = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_version_myasset
    }

    override fun setupLayout() {
        super.setupLayout()
        val statusBar = h.x(this)
        statusBar.t(CoinMarketCache.getInstance().isLightTheme(), 0.2f)
        statusBar.l()
    }


    override fun initData() {
        // Retains this fragment instance across configuration changes, so fields such as fragments
        // and assetBeans outlive the recreated view.
        setRetainInstance(true)
        arguments?.getInt("choose_index", 0)
    }

    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    // Re-reads the hidden flag before redrawing the cards, then reloads account data only when the
    // session is valid.
    fun onBalanceVisibilityChanged() {
        hideBalance = CoinMarketCache.getInstance().isHideBalance()
        adapter?.notifyDataSetChanged()
        if (StringUtil.isSessionValid(LoginManager.getInstance())) {
            loadAccountInfo()
        }
    }

    // The asset screen's eye toggle calls this after storing the new "hidden" flag.
    fun refreshData() = onBalanceVisibilityChanged()

    fun selectTab(index: Int) {
        // An index of -1 leaves the current tab unchanged.
        if (index == -1) {
            return
        }
        selectedIndex = index
        vp_otc_asset?.setCurrentItem(selectedIndex)
    }

    //===================================== initView ======================================
    override fun initView() {
        mTlTabs.setupWithViewPager(vp_otc_asset)
        hideBalance = CoinMarketCache.getInstance().isHideBalance()
        p2pEnabled = CoinMarketCache.isOtcOpen()
        // With contractEnabled false here, the contract card, tab and page below are not created,
        // and loadAccountInfo skips its contract branch.
        contractEnabled = false

        //定义假数据
        assetBeans?.clear()
        // Index 0 is always the spot account, which loadAccountInfo later updates in place.
        assetBeans?.add(OTCMyAssetBean(getString(R.string.otc_bibi_account), "BTC", "0"))
        if (p2pEnabled) {
            assetBeans?.add(OTCMyAssetBean(getString(R.string.p2p_account), "BTC", "0"))
        }
        if (contractEnabled) {
            assetBeans?.add(OTCMyAssetBean(getString(R.string.balance_contract_account), "BTC", "0"))
        }
        if (titleHidden) {
            rl_title_layout?.visibility = View.GONE
        }
        // Titles and tags are rebuilt in the same order as the cards, so card i, tab i and page i
        // refer to the same account. Example: with P2P on, index 1 is the p2p_account card, the
        // "fabi" tag and the second page.
        tabTitles.clear()
        tabTags.clear()
        tabTitles.add(getString(R.string.otc_bibi_account))
        tabTags.add("bibi")
        if (p2pEnabled) {
            tabTitles.add(getString(R.string.p2p_account))
            tabTags.add("fabi")
        }
        if (contractEnabled) {
            tabTitles.add(getString(R.string.balance_contract_account))
            tabTags.add("contract")
        }
        // The loop starts at the current fragments count. A first run with P2P on creates pages 0
        // and 1; a later run with both present creates none. Each page receives its title, tag and
        // position as arguments.
        for (i in fragments.size until tabTitles.size) {
            val fragment: Fragment = NewVersionAssetOptimizeDetailFragment()
            val bundle = Bundle()
            bundle.putString("tab_title", tabTitles[i])
            bundle.putString("tab_tag", tabTags[i])
            bundle.putInt("tab_position", i)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        adapter = OTCMyAssetHeatAdapter(assetBeans!!)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        activity_my_asset_rv?.layoutManager =
            layoutManager
        activity_my_asset_rv?.adapter = adapter
        val snapHelper: SnapHelper = PagerSnapHelper()
        // If the strip view is missing, initView returns here, and the pager, its listener and the
        // eye button are left unset.
        activity_my_asset_rv?.let {
            snapHelper.attachToRecyclerView(it)
        } ?: return

        activity_my_asset_rv
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Records the first fully visible card; RecyclerView.NO_POSITION (-1) is
                    // stored when no card is fully visible.
                    firstVisible =
                        (activity_my_asset_rv.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When the strip comes to rest, the pager moves to the recorded card. That
                    // fires onPageSelected, which smooth-scrolls the strip to the same position.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE ->                             //当停止滑动时将ViewPager滑动到显示的fragment页
                            vp_otc_asset
                                ?.setCurrentItem(firstVisible)
                        else -> {
                        }
                    }
                }

                var firstVisible: Int = 0
            })
        val adapter: MarketPageAdapter =
            MarketPageAdapter(childFragmentManager, tabTitles.toList(), fragments)
        vp_otc_asset?.adapter = adapter
        // Keeps every page in memory instead of the default of one on each side, so switching tabs
        // does not recreate detail pages.
        vp_otc_asset?.offscreenPageLimit =
            tabTitles.size
        vp_otc_asset?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Handles the pager-to-strip direction of the link and keeps selectedIndex current for
            // the next account load.
            override fun onPageSelected(position: Int) {
                selectedIndex = position
                activity_my_asset_rv
                    ?.smoothScrollToPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        iv_hide_asset.setOnClickListener(ToggleHideAssetListener(this))
        if (CoinMarketCache.getInstance().isHideBalance()) {
            iv_hide_asset?.setImageResource(R.mipmap.asset_eye_open)
        } else {
            iv_hide_asset?.setImageResource(R.mipmap.asset_eye_close)
        }
    }

    //===================================== onDestroyView ======================================
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, but only while the session is valid.
        if (StringUtil.isSessionValid(LoginManager.getInstance())) {
            loadAccountInfo()
        }
    }

    fun loadAccountInfo() {
        (activity as? NewBaseActivity)?.showProgressDialog()
        ApiManager.getInstance()!!
                .getAccountInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        BaseObserver<Any>() {
                    override fun handleErrorCode(code: Int, msg: String?) {
                        super.handleErrorCode(code, msg)
                        (activity as? NewBaseActivity)?.dismissProgressDialog()
                        l.j1(
                                MalFinanceApp.appContext,
                                msg
                        )
                    }

                    override fun onSuccess(data: Any?) {
                        val accountInfo = data as AccountInfo?
                        (activity as? NewBaseActivity)?.dismissProgressDialog()
                        // Stops when the response is null or the view is gone, since the steps
                        // below touch the pager and the strip.
                        if (accountInfo == null || vp_otc_asset == null || activity_my_asset_rv == null) {
                            return
                        }
                        SymbolsCache.getInstance()!!.saveAccountInfo(accountInfo)
                        // Only the first card is updated from this response; other cards are not
                        // changed here.
                        assetBeans?.get(0)?.let {
                            it.totalBalance = accountInfo.totalBalance
                            it.totalBalanceSymbol = accountInfo.totalBalanceSymbol
                            it.totalFiatBalance = accountInfo.totalFiatBalance
                            it.totalFiatBalanceSymbol = accountInfo.totalFiatBalanceSymbol
                        }
                        vp_otc_asset?.setCurrentItem(selectedIndex)
                        activity_my_asset_rv?.smoothScrollToPosition(selectedIndex)
                        // P2P takes precedence: when both flags are on, only the OTC request is
                        // sent here.
                        if (p2pEnabled) {
                            (activity as? NewBaseActivity)?.showProgressDialog()
                            ApiManager.getInstance()!!
                                    .getOtcAssets()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            MyAssetCallback(this@NewVersionMyAssetFragment)
                                    )
                        } else if (contractEnabled) {
                            refreshAssets(this@NewVersionMyAssetFragment)

                        }
                        // The cast relies on page 0 being a NewVersionAssetOptimizeDetailFragment,
                        // which initView ensures. postValue then hands the account to that page's
                        // LiveData.
                        refreshAdapter()
                        (fragments[0] as NewVersionAssetOptimizeDetailFragment).accountLiveData.postValue(
                                accountInfo
                        )

                    }
                })
    }

    // Member form of the companion's refreshAssets, as MyAssetCallback calls it.
    fun refreshAssets() = refreshAssets(this)

    override fun isDataLoaded(): Boolean {
        return true
    }

    companion object {
        /**
         * Requests the contract coins and passes the fragment to BalanceCallback to handle the
         * result.
         */
        fun refreshAssets(fragment: NewVersionMyAssetFragment) {
            ApiManager.getInstance()!!
                    .getContractCoins()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            BalanceCallback(fragment)
                    )
        }
    }
}
