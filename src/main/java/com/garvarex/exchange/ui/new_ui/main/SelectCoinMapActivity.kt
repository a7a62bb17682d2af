/*
 * Builds a tabbed coin picker with one CoinMapFragment per market name from CoinMarketCache, plus
 * a favourites page put first. Each fragment is given its market name and the current symbol from
 * the intent extra curSymbol. The pages go into a ViewPager through MarketPageAdapter, and the
 * TabLayout is linked to that pager. Favourites are read from the MMKV key like, stored as a
 * Base64 string of a serialized LinkedHashMap, and when that map is empty the pager opens on the
 * second page. Selecting a page writes its index back into that fragment's arguments.
 */
package com.garvarex.exchange.ui.new_ui.main

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.ui.adapter.MarketPageAdapter
import com.garvarex.exchange.ui.fragment.CoinMapFragment
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.tencent.mmkv.MMKV
import app.market.coin.CoinMarketCache
import app.market.coin.SymbolsCache
import app.util2.AppUtils
import kotlinx.android.synthetic.main.activity_select_coin_map.*
import java.io.ByteArrayInputStream

import com.garvarex.exchange.R
class SelectCoinMapActivity : NewBaseActivity() {

    private val simpleName: String = SelectCoinMapActivity::class.java.simpleName
    val fragments: ArrayList<Fragment> = ArrayList<Fragment>()
    var titles: ArrayList<String> = ArrayList<String>()
    lateinit var curSymbol: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.garvarex.exchange.R.layout.activity_select_coin_map)
        var tmpCoin = intent.getStringExtra("curSymbol")
        // Without the extra, the activity stops here, leaving only the bare layout and curSymbol
        // uninitialized.
        if (tmpCoin == null) return else curSymbol = tmpCoin

        // A missing or empty value means no favourites; otherwise Base64.decode throws
        // IllegalArgumentException on malformed input, and the cast throws ClassCastException if
        // the stored object is not a LinkedHashMap.
        var likeStrCache = MMKV.defaultMMKV().decodeString("like", "")
        var likeCoins: LinkedHashMap<String, CoinMapBean>
        if (TextUtils.isEmpty(likeStrCache)) {
            likeCoins = LinkedHashMap<String, CoinMapBean>()
        } else {
            val imageAsBytes: ByteArray =
                Base64.decode(likeStrCache, Base64.DEFAULT)
            likeCoins =
                AppUtils.deserialize(ByteArrayInputStream(imageAsBytes)) as LinkedHashMap<String, CoinMapBean>
        }
        val likeSize = likeCoins.size
        StringBuilder().append("==marketName====")
            .append(SymbolsCache.getInstance().symbols).toString()
        titles = CoinMarketCache.CoinConfig.getMarketNames()
        // the favourites page always comes first
        if (!titles.contains(getString(R.string.market_tab_favorites))) {
            // If the list already holds the favourites title at another index it is not moved, so
            // index 0 is favourites only when the title was absent or already first.
            titles.add(0, getString(R.string.market_tab_favorites))
        }
        AppUtils.newBuilderString("==titles====").append(titles)
            .toString()

        // Arguments are fixed per index, so fragments[i] always matches titles[i]; for example,
        // titles [favourites, A, B] give three fragments whose cur_market_name is favourites, A
        // and B.
        for (i in titles.indices) {
            var pageTitle = titles[i]
            var mCoinMapFragment = CoinMapFragment()
            var bundle = Bundle()
            bundle.putString("cur_market_name", pageTitle)
            bundle.putString("cur_coin", curSymbol)
            mCoinMapFragment.arguments = bundle
            fragments.add(mCoinMapFragment)
        }
        // Six or more titles make the tabs scroll; five or fewer share the tab bar width.
        if (titles.size > 5) {
            tl_market.setTabMode(TabLayout.MODE_SCROLLABLE)
        } else {
            tl_market.setTabMode(TabLayout.MODE_FIXED)
        }
        for (i in titles.indices) {
            tl_market.addTab(tl_market.newTab().setText(titles[i]))
        }
        val mMarketPageAdapter = MarketPageAdapter(supportFragmentManager, titles, fragments)
        vp_market.adapter = mMarketPageAdapter

        // Read again under the same decoding rules as above; only whether the map is empty matters
        // here.
        likeStrCache = MMKV.defaultMMKV().decodeString("like", "")
        var likeCoins2: LinkedHashMap<String, CoinMapBean>
        if (TextUtils.isEmpty(likeStrCache)) {
            likeCoins2 = LinkedHashMap<String, CoinMapBean>()
        } else {
            val imageAsBytes: ByteArray =
                Base64.decode(likeStrCache, Base64.DEFAULT)
            likeCoins2 =
                AppUtils.deserialize(ByteArrayInputStream(imageAsBytes)) as LinkedHashMap<String, CoinMapBean>
        }
        // Index 1 relies on favourites being at index 0, so an empty favourites map opens the
        // first market page instead.
        if (likeCoins2.isEmpty()) {
            vp_market.currentItem = 1
        } else {
            vp_market.currentItem = 0
        }
        // ViewPager treats any limit below 1 as 1, so the pages next to the current one are still
        // kept.
        vp_market.offscreenPageLimit = 0
        tl_market.setupWithViewPager(vp_market)
        vp_market.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

                // Setting the item that is already current does not fire onPageSelected again, so
                // this call does not recurse.
                vp_market.setCurrentItem(position)

                var fragment = fragments[position]

                // The bundle was attached when the fragment was built, so it is updated in place;
                // the safe call skips only if the arguments were cleared.
                fragment.arguments?.putInt("cur_index", position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    companion object {
        @JvmStatic
        fun getMaxCoinCount(): Int {
            return 1000
        }
    }
}
