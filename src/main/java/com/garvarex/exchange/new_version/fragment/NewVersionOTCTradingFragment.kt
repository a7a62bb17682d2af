/*
 * Hosts the BUY and SELL advert pages in one pager and keeps the Buy/Sell labels coloured to
 * match. Page changes from swiping and from setBuySide both end in showSide, and the screening
 * panel's listener receives this fragment. dataList is refilled by OtcTradingCallback2 on every
 * resume and read by the child pages through their parent.
 */
package com.garvarex.exchange.new_version.fragment

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.api.ApiManager
import app.market.coin.LoginManager
import app.trade.listener.OtcFilterListener
import app.trade.listener.OtcTradingCallback2
import com.garvarex.exchange.R
import com.garvarex.exchange.base.BaseFragment
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.OtcTradingClickListener

/**
 * The P2P tab of the fiat screen: a Buy/Sell switch over two advert pages (index 0 BUY, 1 SELL),
 * the screening panel (spw_layout) whose choices reload both pages, and the user's open receiving
 * methods in [dataList] for the sell-side checks.
 */
class NewVersionOTCTradingFragment : BaseFragment() {

    /** Set until the screening panel has been filled once (FiatFragment's filter icon does it). */
    @JvmField var needInitScreening = true
    @JvmField var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Cleared at the start of each reload, so it is empty until the reply arrives.
     */
    @JvmField var dataList: ArrayList<Any?> = ArrayList()

    override fun getLayoutId(): Int = R.layout.fragment_new_version_otc_trading

    override fun initData() {
    }

    override fun initView() {
        // The list is rebuilt on every view creation; index 0 is BUY and 1 is SELL, matching
        // showSide.
        fragments.clear()
        fragments.add(FragmentNewOtcTradingDetail.newInstance("BUY"))
        fragments.add(FragmentNewOtcTradingDetail.newInstance("SELL"))
        val pager = getCachedView(R.id.vp_otchomepage) as ViewPager
        // Only the visible page is resumed; the other stays started.
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Swipes reach here; page 0 colours Buy as active.
                showSide(position == 0)
            }
        })
        getCachedView(R.id.tv_buy)?.setOnClickListener(OtcTradingClickListener(0, this))
        getCachedView(R.id.tv_sell)?.setOnClickListener(OtcTradingClickListener(1, this))
        val screening = getCachedView(R.id.spw_layout) as ScreeningPopupWindowView
        screening.setInitView(1)
        screening.setTradingListener(OtcFilterListener(this))
        // The pager starts on page 0, so Buy is shown active from the start.
        showSide(true)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the methods, so the child pages' sell check sees the latest list.
        loadPayments()
    }

    /** Reloads the user's open receiving methods into [dataList] (logged-in users only). */
    fun loadPayments() {
        // When logged out, dataList keeps what it already held.
        if (!LoginManager.getInstance().isLogin) return
        dataList.clear()
        ApiManager.getInstance().getPaymentList("1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OtcTradingCallback2(this))
    }

    /** Switches to the buy page (true) or the sell page (false). */
    fun setBuySide(buy: Boolean) {
        (getCachedView(R.id.vp_otchomepage) as ViewPager?)?.currentItem = if (buy) 0 else 1
        // Called as well because selecting the page already shown fires no page-selected event.
        showSide(buy)
    }

    private fun showSide(buy: Boolean) {
        // Skipped while detached from a context.
        val ctx = context ?: return
        val on = ContextCompat.getColor(ctx, R.color.mal_main_text)
        val off = ContextCompat.getColor(ctx, R.color.text_gray)
        (getCachedView(R.id.tv_buy) as TextView?)?.setTextColor(if (buy) on else off)
        (getCachedView(R.id.tv_sell) as TextView?)?.setTextColor(if (buy) off else on)
    }
}
