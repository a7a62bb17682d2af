/*
 * Builds the market screen as a ViewPager of tabs: a LikesFragment tab at index 0 followed by one
 * tab per market title from CoinMarketCache.lookup.getMarketSort(). initData fills titles and
 * fragments in step, LikesFragment at index 0 and MarketTrendFragment everywhere else. initView
 * hands both lists to a MarketPageAdapter, links the TabLayout and picks the starting page from
 * the stored likes. onLazyLoad and onFragmentVisibleChange do nothing.
 */
package com.garvarex.exchange.new_version.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.ui.activity.CoinMapActivity
import com.garvarex.exchange.ui.adapter.MarketPageAdapter
import com.garvarex.exchange.ui.fragment.LikesFragment
import com.tencent.mmkv.MMKV
import app.market.coin.CoinMarketCache
import app.util2.AppUtils
import java.io.ByteArrayInputStream

class NewVersionMarketFragment : LazyLoadBaseFragment() {
    val fragments: ArrayList<Fragment> = ArrayList()
    var titles: ArrayList<String> = ArrayList<String>()

    override fun initData() {
        this.titles = CoinMarketCache.lookup.getMarketSort()
        // title of the first tab, which shows the liked coins
        if (!this.titles.contains(getString(R.string.market_tab_favorites))) {
            this.titles.add(0, getString(R.string.market_tab_favorites))
        }
        val size = this.titles.size
        // Every tab gets the arguments "market_name" (its title) and "cur_index" (its position).
        for (i in 0 until size) {
            if (i == 0) {
                val title = titles[i]
                val likesFragment = LikesFragment()
                val bundle = Bundle()
                bundle.putString("market_name", title)
                bundle.putInt("cur_index", i)
                likesFragment.arguments = bundle
                this.fragments.add(likesFragment)
            } else {
                val title2 = titles[i]
                val fragment = MarketTrendFragment()
                val bundle2 = Bundle()
                bundle2.putString("market_name", title2)
                bundle2.putInt("cur_index", i)
                fragment.arguments = bundle2
                this.fragments.add(fragment)
            }
        }
    }

    override fun initView() {
        this.fragments.size
        this.view?.findViewById<ImageView?>(R.id.iv_search)
        this.view?.findViewById<ImageView?>(R.id.iv_search)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                // requireContext throws if the fragment is not attached when the search icon is
                // clicked.
                val intent = Intent(this@NewVersionMarketFragment.requireContext(), CoinMapActivity::class.java)
                intent.putExtra("type", "add_coin_map")
                this@NewVersionMarketFragment.requireContext().startActivity(intent)
            }
        })
        // Uses the titles and fragments filled by initData; if they are still empty, the pager has
        // no pages.
        this.view?.findViewById<ViewPager?>(R.id.vp_market)?.adapter =
            MarketPageAdapter(this.childFragmentManager, titles, fragments)
        val s = MMKV.f().e("like", "")
        @Suppress("UNCHECKED_CAST")
        val likesMap: LinkedHashMap<String, CoinMapBean> = if (TextUtils.isEmpty(s)) {
            LinkedHashMap()
        } else {
            Base64.decode(s, Base64.DEFAULT).let {
                AppUtils.deserialize(ByteArrayInputStream(it)) as LinkedHashMap<String, CoinMapBean>
            }
        }

        // With no likes the pager opens on page 1, the first market tab, instead of the favorites
        // tab; otherwise it opens on page 0.
        if (likesMap.isEmpty()) {
            this.view?.findViewById<ViewPager?>(R.id.vp_market)?.currentItem = 1
        } else {
            this.view?.findViewById<ViewPager?>(R.id.vp_market)?.currentItem = 0
        }
        this.view?.findViewById<TabLayout?>(R.id.mTlMarket)
            ?.setupWithViewPager(this.view?.findViewById<ViewPager?>(R.id.vp_market))
        try {
            this.view?.findViewById<ViewPager?>(R.id.vp_market)?.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    this@NewVersionMarketFragment.view?.findViewById<ViewPager?>(R.id.vp_market)?.currentItem =
                        position
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_version_market
    }

    override fun onLazyLoad() {
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
    }
}
