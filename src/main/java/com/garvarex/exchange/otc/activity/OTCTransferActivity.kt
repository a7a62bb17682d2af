/*
 * Builds a tabbed transfer screen with one OTCTransferFragment page per coin that is open for the
 * chosen mode. onCreate reads the title, balances, type and mode flag from the Intent, sorts the
 * cached coin list and filters it into tabTitles. It then creates one fragment per title and binds
 * both lists to a ViewPager and TabLayout through MarketPageAdapter. The page listener keeps
 * position and currentTitle in step with the visible tab. start always launches with an empty
 * balance list and isBibao false.
 */
package com.garvarex.exchange.otc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.market.coin.CoinMarketCache
import app.otc.callback.CoinSortComparator
import app.common.CommonUtils
import com.google.android.material.tabs.TabLayout
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.DepositAssetBean
import com.garvarex.exchange.otc.fragment.OTCTransferFragment
import com.garvarex.exchange.ui.adapter.MarketPageAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import unnamed.OtcTransferClickListener

class OTCTransferActivity : NewBaseActivity() {

    var position = 0
    @JvmField var isBibao = false
    /**
     * fragments and tabTitles are parallel: page i shows fragment i under title i.
     */
    var fragments: ArrayList<Fragment> = ArrayList(5)
    var tabTitles: ArrayList<String> = ArrayList()
    @JvmField var currentTitle = ""
    /**
     * When isBibao is true, entry i supplies the balances for the i-th filtered tab. This list
     * must therefore follow tabTitles' order and have at least as many entries.
     */
    var totalBalance: ArrayList<DepositAssetBean.DepositCoinMap> = ArrayList()
    var otcType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_transfer)

        if (intent != null) {
            // Missing extras fall back to empty strings, an empty list and false, so a bare Intent
            // still builds a screen.
            currentTitle = intent.getStringExtra("otc_transfer_otc") ?: ""
            totalBalance = intent.getParcelableArrayListExtra("totalBalance") ?: ArrayList()
            otcType = intent.getStringExtra("otc_transfer_is_otc") ?: ""
            isBibao = intent.getBooleanExtra("otc_transfer_is_bibao",false)
        }
        val coinList = ArrayList(CoinMarketCache.instance.getCoinMap().values)
        // Sorting is skipped for zero or one coin, where the order cannot change.
        if (coinList.size > 1) {
            CommonUtils.sortList(coinList, CoinSortComparator())
        }
        val coinSize = coinList.size

        for (i in 0 until coinSize) {
                // isBibao selects the filter: in that mode the string depositOpen must equal "1",
                // otherwise the integer otcOpen must be 1. For example, coins A, B, C with
                // depositOpen "1", "0", "1" give tabs [A, C].
                if(isBibao) {
                    if (TextUtils.equals("1",coinList[i].depositOpen)) {
                        tabTitles.add(coinList[i].name)
                    }
                }
                else {
                    if (coinList[i].otcOpen==1) {
                        tabTitles.add(coinList[i].name)
                    }
                }
        }

        for (i in 0 until tabTitles.size) {
            if(isBibao)
            // Both balance fields go through CommonUtils.toDecimal and reach the fragment as
            // strings. The other mode passes empty strings instead.
            fragments.add(OTCTransferFragment.newInstance(tabTitles[i],i,otcType,isBibao,CommonUtils.toDecimal(totalBalance[i].totalBalance).toString(),CommonUtils.toDecimal(totalBalance[i].exchangeNormal).toString()))
            else
                fragments.add(OTCTransferFragment.newInstance(tabTitles[i],i,otcType,isBibao,"",""))
        }

        // MODE_FIXED with GRAVITY_FILL spreads all tabs evenly across the bar width without
        // scrolling.
        findViewById<TabLayout>(R.id.tl_symbols).setTabMode(TabLayout.MODE_FIXED)
        findViewById<TabLayout>(R.id.tl_symbols).setTabGravity(TabLayout.GRAVITY_FILL)
        val adapter = MarketPageAdapter(supportFragmentManager, tabTitles.toList(), fragments)
        findViewById<ViewPager>(R.id.vp_transfer).setAdapter(adapter)
        findViewById<ViewPager>(R.id.vp_transfer).setCurrentItem(0)
        findViewById<ViewPager>(R.id.vp_transfer).setOffscreenPageLimit(0)
        // setupWithViewPager builds the tabs from the pager's adapter and keeps tab and page
        // selection in sync both ways.
        findViewById<TabLayout>(R.id.tl_symbols).setupWithViewPager(findViewById<ViewPager>(R.id.vp_transfer))

        for (i in 0 until tabTitles.size) {
            // Jumps to the tab whose title equals the requested symbol. With no match the pager
            // stays on page 0; every match calls setCurrentItem, so the last one wins.
            if (TextUtils.equals(currentTitle, tabTitles[i])) {
                findViewById<ViewPager>(R.id.vp_transfer).setCurrentItem(i)
            }
        }

        findViewById<ViewPager>(R.id.vp_transfer).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The qualified this@ is needed because the parameter shadows the field position. A
            // position outside tabTitles sets currentTitle to an empty string instead of throwing.
            override fun onPageSelected(position: Int) {
                this@OTCTransferActivity.position = position
                currentTitle = if (position < tabTitles!!.size) {
                    tabTitles[this@OTCTransferActivity.position]
                } else {
                    ""
                }
            }

        })

        // The back button, the second right icon and the right text share OtcTransferClickListener
        // and are told apart by indices 0, 1 and 2.
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener(OtcTransferClickListener(0, this))

        findViewById<ImageView>(R.id.iv_right2nd).setOnClickListener(OtcTransferClickListener(1, this))

        findViewById<TextView>(R.id.tv_righttext).setOnClickListener(OtcTransferClickListener(2, this))


    }

    companion object {

        @JvmStatic
        fun start(context: Context, symbol: String, type: String) {
            val intent = Intent(context, OTCTransferActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelableArrayList("totalBalance", ArrayList<DepositAssetBean.DepositCoinMap>())
            bundle.putString("otc_transfer_otc", symbol)
            bundle.putString("otc_transfer_is_otc", type)
            bundle.putBoolean("otc_transfer_is_bibao",false)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
