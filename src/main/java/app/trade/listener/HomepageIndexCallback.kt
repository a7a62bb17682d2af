/*
 * Applies the homepage index response to NewVersionHomepageFragment. While the fragment's
 * unitHidden flag is true, one pass builds the market tabs, pager and notice ticker. Later passes
 * only refresh the notice ticker. Every non-null response then rebuilds the function shortcut row,
 * the banners and the paged center-service grid. Errors and null data fall back to the adverts
 * held in cachedAdverts. The fragment's tabTitles and curTypeList are parallel lists: tab i pairs
 * title i with type key i.
 */
package app.trade.listener

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.leverage.SnackbarHelper
import app.network.gson.BaseObserver
import app.support.BundleHelper
import app.common.CommonUtils
import com.flyco.tablayout.SlidingTabLayout
import com.gcssloop.widget.PagerGridLayoutManager
import com.gcssloop.widget.PagerGridSnapHelper
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.newhomepage.HomepageIndexBean
import com.garvarex.exchange.new_version.fragment.HomepageTabPageListener
import com.garvarex.exchange.new_version.fragment.NewVersionHomepageFragment
import com.garvarex.exchange.new_version.view.HomeFuncItemView
import com.garvarex.exchange.ui.adapter.MarketPageAdapter
import com.garvarex.exchange.ui.adapter.NewHomePageServiceAdapter
import com.garvarex.exchange.ui.fragment.NewHomeDetailFragment
import com.garvarex.exchange.widget.VerticalTextview4ChainUp
import com.garvarex.exchange.widget.WrapContentViewPager
import kotlin.jvm.internal.Ref

/**
 * cachedAdverts is read, never written, here. It supplies banners whenever the response has none,
 * is null, or fails.
 */
class HomepageIndexCallback(
    private val fragment: NewVersionHomepageFragment,
    private val cachedAdverts: Ref.ObjectRef<List<HomepageIndexBean.CmsAdvertList>>
) : BaseObserver<Any>() {

    /**
     * Banners from the cache are set before the snackbar, so an error still leaves a banner list
     * in place.
     */
    override fun handleErrorCode(code: Int, msg: String?) {
        super.handleErrorCode(code, msg)
        fragment.setBannerData(cachedAdverts.element)
        SnackbarHelper.showSnackbar(fragment.activity?.window?.decorView, msg, true)
    }

    override fun onSuccess(t: Any?) {
        val data = t as HomepageIndexBean?
        if (fragment.isDetached || NewVersionHomepageFragment.activityOf(fragment).isFinishing) return

        if (data != null) {
            // The flag is cleared before the lifecycle checks below. If those checks abort, tab
            // setup is skipped and not retried until unitHidden is set true again.
            if (fragment.unitHidden) {
                fragment.unitHidden = false
                // Market tabs are built once, and only while the host activity is alive
                run initMarketTabs@{
                    // The labeled run confines these early exits to tab setup. The function row,
                    // banners and services further down still run.
                    if (fragment.activity == null || fragment.activity!!.isFinishing) return@initMarketTabs
                    if (fragment.activity == null || fragment.activity!!.isDestroyed
                        || !fragment.isAdded
                    ) return@initMarketTabs

                    fragment.tabTitles.clear()
                    fragment.fragments.clear()

                    // Only the exact string "1" enables a tab. For example, rising "1", falling
                    // "0" and deal "1" give two tabs: trade_profit4 with "rasing" and trade_deal
                    // with "deal".
                    if (data.risingListIsOpen == "1") {
                        fragment.tabTitles.add(fragment.context?.getString(R.string.trade_profit4) ?: "")
                        fragment.curTypeList.add("rasing")
                    }
                    if (data.fallingListIsOpen == "1") {
                        fragment.tabTitles.add(fragment.context?.getString(R.string.trade_lose4) ?: "")
                        fragment.curTypeList.add("falling")
                    }
                    if (data.dealListIsOpen == "1") {
                        fragment.tabTitles.add(fragment.context?.getString(R.string.trade_deal) ?: "")
                        fragment.curTypeList.add("deal")
                    }

                    // Non-empty notices fill the ticker. Styling and the click listener are
                    // applied only on the first load, while the timer message is sent every time.
                    // An empty list hides the whole advertising layout instead.
                    if (data.noticeInfoList.size != 0) {
                        (fragment.findCachedView(R.id.vtc_advertising) as VerticalTextview4ChainUp?)?.setTextList(fragment.getNoticeTitles(data.noticeInfoList))
                        if (fragment.isFirstLoad) {
                            fragment.isFirstLoad = false
                            (fragment.findCachedView(R.id.vtc_advertising) as VerticalTextview4ChainUp?)?.apply {
                                val textColor = ContextCompat.getColor(fragment.getHostContext(), R.color.text_black)
                                itemTextSize = 12f
                                itemPadding = 0
                                itemTextColor = textColor
                            }
                            (fragment.findCachedView(R.id.vtc_advertising) as VerticalTextview4ChainUp?)?.setTextStillTime(3000)
                            (fragment.findCachedView(R.id.vtc_advertising) as VerticalTextview4ChainUp?)?.setAnimTime(100)
                            (fragment.findCachedView(R.id.vtc_advertising) as VerticalTextview4ChainUp?)?.setOnItemClickListener(NoticeClickListener(fragment, data))
                        }
                        (fragment.findCachedView(R.id.vtc_advertising) as VerticalTextview4ChainUp?)?.timerHandler?.sendEmptyMessage(0)
                    } else {
                        (fragment.findCachedView(R.id.ll_advertising_layout) as LinearLayout?)?.visibility = View.GONE
                    }

                    (fragment.findCachedView(R.id.iv_hide_asset) as ImageView?)?.setOnClickListener(ToggleClickListener(fragment))

                    // Each tab gets its own NewHomeDetailFragment whose arguments carry
                    // market_name, cur_type and cur_index i. The non-null cast throws if
                    // fragment_market is not in the cache.
                    for (i in 0 until fragment.tabTitles.size) {
                        fragment.fragments.add(NewHomeDetailFragment().apply {
                            viewPager = fragment.findCachedView(R.id.fragment_market) as WrapContentViewPager
                            arguments = BundleHelper.makeBundle("market_name", fragment.tabTitles[i], "cur_type", fragment.curTypeList[i]).apply {
                                putInt("cur_index", i)
                            }
                        })
                    }

                    // offscreenPageLimit equals the tab count, so the pager retains every tab page
                    // instead of recreating them on swipes.
                    val marketAdapter = MarketPageAdapter(fragment.childFragmentManager, fragment.tabTitles, fragment.fragments)
                    (fragment.findCachedView(R.id.fragment_market) as WrapContentViewPager?)?.adapter = marketAdapter
                    (fragment.findCachedView(R.id.fragment_market) as WrapContentViewPager).offscreenPageLimit = fragment.tabTitles.size
                    (fragment.findCachedView(R.id.stl_homepage_list) as SlidingTabLayout?)?.setViewPager(fragment.findCachedView(R.id.fragment_market) as WrapContentViewPager? ?: return@initMarketTabs)

                    // A failure while adding the page listener is printed and does not stop the
                    // callback.
                    try {
                        (fragment.findCachedView(R.id.fragment_market) as WrapContentViewPager?)?.addOnPageChangeListener(HomepageTabPageListener(fragment))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // On later responses only the ticker text is refreshed and its timer restarted. An
                // empty list hides the layout, and both checks test the same size.
                if (data.noticeInfoList.size != 0) {
                    (fragment.findCachedView(R.id.vtc_advertising) as VerticalTextview4ChainUp?)?.setTextList(fragment.getNoticeTitles(data.noticeInfoList))
                } else {
                    (fragment.findCachedView(R.id.ll_advertising_layout) as LinearLayout?)?.visibility = View.GONE
                }

                if (data.noticeInfoList.size != 0) {
                    (fragment.findCachedView(R.id.vtc_advertising) as VerticalTextview4ChainUp?)?.timerHandler?.sendEmptyMessage(0)
                } else {
                    (fragment.findCachedView(R.id.ll_advertising_layout) as LinearLayout?)?.visibility = View.GONE
                }
            }

            // Handle func list
            val funcList = data.homeFuncList
            (fragment.findCachedView(R.id.ll_func) as LinearLayoutCompat?)?.removeAllViews()
            // The row was emptied just above, so repeated responses rebuild it rather than append
            // duplicates. An empty list hides it.
            if (funcList.isEmpty()) {
                (fragment.findCachedView(R.id.ll_func) as LinearLayoutCompat?)?.visibility = View.GONE
            } else {
                (fragment.findCachedView(R.id.ll_func) as LinearLayoutCompat?)?.visibility = View.VISIBLE
                // Each target string maps to a fixed icon, label and listener, and unknown targets
                // add nothing. For example, ["kyc_page", "other"] yields one item.
                for (funcBean in funcList) {
                    // The guides and invitation items receive funcBean in their listeners, while
                    // the kyc and otc items receive only the fragment.
                    when (funcBean.target) {
                        "kyc_page" -> {
                            val funcItemView = HomeFuncItemView(fragment.getHostContext()).apply {
                                setIconAndText(R.mipmap.icon_homerealname, R.string.new_str_real_name)
                                setOnClickListener(RealNameClickListener(fragment))
                            }
                            (fragment.findCachedView(R.id.ll_func) as LinearLayoutCompat?)?.addView(funcItemView)
                        }
                        "otc_page" -> {
                            val funcItemView = HomeFuncItemView(fragment.getHostContext()).apply {
                                setIconAndText(R.mipmap.icon_home_c2c, R.string.new_str_c2c_trade)
                                setOnClickListener(HomepageTradeClickListener(fragment))
                            }
                            (fragment.findCachedView(R.id.ll_func) as LinearLayoutCompat?)?.addView(funcItemView)
                        }
                        "guides_page" -> {
                            val funcItemView = HomeFuncItemView(fragment.getHostContext()).apply {
                                setIconAndText(R.mipmap.icon_home_new_coin, R.string.str_newbie_guide)
                                setOnClickListener(HomeFuncClickListener(funcBean, fragment))
                            }
                            (fragment.findCachedView(R.id.ll_func) as LinearLayoutCompat?)?.addView(funcItemView)
                        }
                        "invitation_page" -> {
                            val funcItemView = HomeFuncItemView(fragment.getHostContext()).apply {
                                setIconAndText(R.mipmap.icon_homeaward, R.string.award_mine)
                                setOnClickListener(HomeFuncWebClickListener(funcBean, fragment))
                            }
                            (fragment.findCachedView(R.id.ll_func) as LinearLayoutCompat?)?.addView(funcItemView)
                        }
                    }
                }
            }

            // Handle banners
            if (data.cmsAppAdvertList.size > 0) {
                // Response banners replace the cached set only when at least one is present.
                fragment.setBannerData(data.cmsAppAdvertList)
            } else {
                fragment.setBannerData(cachedAdverts.element)
            }

            // Handle app data / center service
            if (data.cmsAppDataList.size > 0) {
                val appDataList = data.cmsAppDataList
                if (appDataList.size > 1) {
                    // Sorting is skipped for a single item.
                    CommonUtils.sortList(appDataList, CmsAppSortComparator())
                }
                // The fragment's list is refilled in place, so holders of that list object see the
                // new items.
                fragment.appDataList.clear()
                fragment.appDataList.addAll(appDataList)

                // A new layout manager is built on every response, and a PageIndicatorListener is
                // assigned to its v.
                fragment.pagerLayoutManager = PagerGridLayoutManager(1, 4, 1).apply {
                    v = PageIndicatorListener(fragment)
                }
                // The page controller shows only past four items: five items show it, four hide
                // it.
                if (appDataList.size > 4) {
                    (fragment.findCachedView(R.id.rl_controller) as LinearLayout?)?.visibility = View.VISIBLE
                } else {
                    (fragment.findCachedView(R.id.rl_controller) as LinearLayout?)?.visibility = View.GONE
                }

                val gridSnapHelper = PagerGridSnapHelper()
                // The snap helper is attached only while the list has no fling listener, which
                // skips attaching on later responses. A missing list view returns from onSuccess
                // here.
                if ((fragment.findCachedView(R.id.recycler_center_service) as RecyclerView?)?.onFlingListener == null) {
                    gridSnapHelper.attachToRecyclerView(fragment.findCachedView(R.id.recycler_center_service) as RecyclerView? ?: return)
                }
                // The click listener receives the same appDataList the adapter displays, so
                // positions line up.
                fragment.serviceAdapter = NewHomePageServiceAdapter(appDataList).apply {
                    setOnItemClickListener(HomepageItemClickListener(fragment, appDataList))
                }

                (fragment.findCachedView(R.id.recycler_center_service) as RecyclerView?)?.layoutManager = fragment.pagerLayoutManager
                (fragment.findCachedView(R.id.recycler_center_service) as RecyclerView?)?.adapter = fragment.serviceAdapter
            } else {
                (fragment.findCachedView(R.id.recycler_center_service_layout) as LinearLayout?)?.visibility = View.GONE
            }
        } else {
            // A null payload only restores the cached banners. Tabs, notices, the function row and
            // services stay as they were.
            fragment.setBannerData(cachedAdverts.element)
        }
    }
}
